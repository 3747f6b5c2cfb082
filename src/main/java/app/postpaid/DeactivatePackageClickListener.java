/*
 * Opens a confirmation dialog for deactivating one package of PostpaidFragment, identified by its
 * position in AppState.packageDescriptions. DateFormatter.setUpDialog prepares the dialog with
 * R.layout.dialog_deactivate and returns the question TextView. The positive button gets a
 * DeleteSubscriptionClickListener holding the same fragment, position and dialog, and the negative
 * button gets a dismiss handler. The two modes build the same dialog. They differ in the mode
 * handed to the delete listener (1 for mode 0, 0 otherwise) and in the dismiss handler class used.
 */
package app.postpaid;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import app.coroutine.DateFormatter;
import app.ui.components.DialogDismissHandler;

public final class DeactivatePackageClickListener implements View.OnClickListener {
    public final int mode;
    public final PostpaidFragment fragment;
    public final int position;

    public DeactivatePackageClickListener(PostpaidFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Dialog dialogDeaktiviraj = new Dialog(v.getContext());
                TextView ostatakPitanja = (TextView) DateFormatter.setUpDialog(dialogDeaktiviraj, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                // The question is the localized prefix, a space, the promo name with each "/"
                // turned into ", ", and a question mark; a promo name "A/B" gives "<prefix> A,
                // B?".
                ostatakPitanja.setText(this.fragment.getResources().getString(R.string.deaktivacija_dokupa) + " " + AppState.packageDescriptions.get(this.position).getPromoName().replace("/", ", ") + "?");
                Button positive = (Button) dialogDeaktiviraj.findViewById(R.id.positive);
                positive.setVisibility(View.VISIBLE);
                Button negative = (Button) dialogDeaktiviraj.findViewById(R.id.negative);
                negative.setVisibility(View.VISIBLE);
                // The listener gets the position, not the package itself, so the entry at that
                // index is what will be deleted when the user confirms.
                positive.setOnClickListener(new DeleteSubscriptionClickListener(this.fragment, this.position, dialogDeaktiviraj, 1));
                // Cancelling only closes the dialog; nothing is sent.
                negative.setOnClickListener(new DialogDismissHandler(dialogDeaktiviraj, 29));
                dialogDeaktiviraj.show();
                return;
            default:
                Dialog dialogDeaktiviraj2 = new Dialog(v.getContext());
                TextView ostatakPitanja2 = (TextView) DateFormatter.setUpDialog(dialogDeaktiviraj2, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                ostatakPitanja2.setText(this.fragment.getResources().getString(R.string.deaktivacija_dokupa) + " " + AppState.packageDescriptions.get(this.position).getPromoName().replace("/", ", ") + "?");
                Button positive2 = (Button) dialogDeaktiviraj2.findViewById(R.id.positive);
                positive2.setVisibility(View.VISIBLE);
                Button negative2 = (Button) dialogDeaktiviraj2.findViewById(R.id.negative);
                negative2.setVisibility(View.VISIBLE);
                // Mode is inverted here relative to the branch above: this listener's default mode
                // passes 0 to the delete listener.
                positive2.setOnClickListener(new DeleteSubscriptionClickListener(this.fragment, this.position, dialogDeaktiviraj2, 0));
                negative2.setOnClickListener(new DismissClickListener(dialogDeaktiviraj2, 0));
                dialogDeaktiviraj2.show();
                return;
        }
    }
}
