package app.telecom.util;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked or the position
     *               of the item clicked.
     */
    @Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}

}
