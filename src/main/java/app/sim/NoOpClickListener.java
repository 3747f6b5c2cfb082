/*
 * Click listener that does nothing when clicked.
 */
package app.sim;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {

    }
}
