/*
 * Builds a deactivation confirmation dialog for the package at index in the shared
 * DashboardFragment.packageDescriptions list. Both kinds produce the same dialog and differ only
 * in the numbers handed on: the confirm button gets a DeletePackageClickListener2 with mode 0 or
 * 1, and the cancel button gets a DialogDismissHandler with 21 or 20. The index is read from the
 * list at click time, so it must still be in range then.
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

public final class DeactivateDokupClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Position in DashboardFragment.packageDescriptions; an index out of range makes List.get
     * throw IndexOutOfBoundsException on click.
     */
    public final int index;
    public final PostpaidUsageFragment owner;

    /**
     * Argument order is fragment, index, then kind, which is the reverse of the field order.
     */
    public DeactivateDokupClickListener(PostpaidUsageFragment postpaidUsageFragment, int i, int i2) {
        this.kind = i2;
        this.owner = postpaidUsageFragment;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = new Dialog(view.getContext());
                TextView questionView = (TextView) DateFormatter.setupDialogView(dialog, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                // Slashes in the promo name become ", ", so "A/B" shows as "A, B" before the "?".
                questionView.setText(this.owner.getResources().getString(R.string.deaktivacija_dokupa) + " " + DashboardFragment.packageDescriptions.get(this.index).getPromoName().replace("/", ", ") + "?");
                Button button = (Button) dialog.findViewById(R.id.positive);
                button.setVisibility(View.VISIBLE);
                Button button2 = (Button) dialog.findViewById(R.id.negative);
                button2.setVisibility(View.VISIBLE);
                // The index and this dialog are passed on so the confirm action targets the
                // package named in the question.
                button.setOnClickListener(new DeletePackageClickListener2(this.owner, this.index, dialog, 0));
                button2.setOnClickListener(new DialogDismissHandler(dialog, 21));
                dialog.show();
                break;
            // Every kind other than 0 takes this branch.
            default:
                Dialog dialog2 = new Dialog(view.getContext());
                TextView questionView2 = (TextView) DateFormatter.setupDialogView(dialog2, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                questionView2.setText(this.owner.getResources().getString(R.string.deaktivacija_dokupa) + " " + DashboardFragment.packageDescriptions.get(this.index).getPromoName().replace("/", ", ") + "?");
                Button button3 = (Button) dialog2.findViewById(R.id.positive);
                button3.setVisibility(View.VISIBLE);
                Button button4 = (Button) dialog2.findViewById(R.id.negative);
                button4.setVisibility(View.VISIBLE);
                // Mode 1 here where the kind-0 branch passes mode 0; the cancel handler likewise
                // gets 20 instead of 21.
                button3.setOnClickListener(new DeletePackageClickListener2(this.owner, this.index, dialog2, 1));
                button4.setOnClickListener(new DialogDismissHandler(dialog2, 20));
                dialog2.show();
                break;
        }
    }
}
