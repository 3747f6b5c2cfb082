/*
 * Opens a confirmation dialog whose message names the package at the stored position, and wires
 * its two buttons. The positive button gets a DeletePackageClickListener for the same fragment and
 * position, and the negative button gets a DialogDismissHandler. The two branches build the same
 * dialog and differ only in the codes given to the button listeners: 0 and 27 for type 0, and 1
 * and 28 for any other type.
 */
package app.postpaid;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.coroutine.DateFormatter;
import app.ui.components.DialogDismissHandler;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;

public final class DeactivateDialogClickListener implements View.OnClickListener {
    public final int type;
    public final PostpaidSpecialFragment fragment;
    public final int position;

    /**
     * Note the argument order: position comes second and type third, the reverse of the field
     * order.
     */
    public DeactivateDialogClickListener(PostpaidSpecialFragment packagesFragment, int i, int i2) {
        this.type = i2;
        this.fragment = packagesFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PostpaidSpecialFragment packagesFragment = this.fragment;
        switch (this.type) {
            case 0:
                // A new Dialog is built on every click from the clicked view's context. The
                // question text is the deaktivacija_dokupa string, a space, the promo name with
                // each slash turned into a comma and space, then a question mark. For example, a
                // promo name of A/B gives the string followed by " A, B?". The position must still
                // index an entry in AppState.packageDescriptions.
                Dialog dialog = new Dialog(view.getContext());
                ((TextView) DateFormatter.inflateDialog(dialog, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja)).setText(packagesFragment.getResources().getString(R.string.deaktivacija_dokupa) + " " + AppState.packageDescriptions.get(this.position).getPromoName().replace("/", ", ") + "?");
                Button button = (Button) dialog.findViewById(R.id.positive);
                button.setVisibility(View.VISIBLE);
                Button button2 = (Button) dialog.findViewById(R.id.negative);
                button2.setVisibility(View.VISIBLE);
                button.setOnClickListener(new DeletePackageClickListener(packagesFragment, this.position, dialog, 0));
                button2.setOnClickListener(new DialogDismissHandler(dialog, 27));
                dialog.show();
                break;
            default:
                Dialog dialog2 = new Dialog(view.getContext());
                ((TextView) DateFormatter.inflateDialog(dialog2, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja)).setText(packagesFragment.getResources().getString(R.string.deaktivacija_dokupa) + " " + AppState.packageDescriptions.get(this.position).getPromoName().replace("/", ", ") + "?");
                Button button3 = (Button) dialog2.findViewById(R.id.positive);
                button3.setVisibility(View.VISIBLE);
                Button button4 = (Button) dialog2.findViewById(R.id.negative);
                button4.setVisibility(View.VISIBLE);
                button3.setOnClickListener(new DeletePackageClickListener(packagesFragment, this.position, dialog2, 1));
                button4.setOnClickListener(new DialogDismissHandler(dialog2, 28));
                dialog2.show();
                break;
        }
    }
}
