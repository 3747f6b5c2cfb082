/*
 * Handles clicks for one entry of DashboardFragment.packageDescriptions in
 * PostpaidNolimitExtraFragment. Mode 0 opens a short deactivation question and mode 1 shows the
 * entry's description as a message. Other modes open a detailed dialog with the HTML-rendered
 * description. In both dialogs the confirming button gets a DeactivateClickListener for the same
 * index and the cancelling one a DialogDismissHandler.
 */
package app.postpaid;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;

import app.coroutine.DateFormatter;
import dialogs.DialogUtils;
import app.ui.components.DialogDismissHandler;

public final class PackageOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final PostpaidNolimitExtraFragment fragment;
    public final int index;

    /**
     * The second argument is the list index and the third the mode.
     */
    public PackageOptionClickListener(PostpaidNolimitExtraFragment frag, int id, int i) {
        this.mode = i;
        this.fragment = frag;
        this.index = id;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Dialog dialog2 = new Dialog(v.getContext());
                TextView title = (TextView) DateFormatter.inflateDialog(dialog2, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                String string2 = this.fragment.getResources().getString(R.string.deaktivacija_dokupa);
                // Slashes in the promo name become comma separators: "Extra/Net" shows as "Extra,
                // Net", placed after the prefix string and followed by "?".
                title.setText(string2 + " " + DashboardFragment.packageDescriptions.get(this.index).getPromoName().replace("/", ", ") + "?");
                Button btnOK = (Button) dialog2.findViewById(R.id.positive);
                btnOK.setVisibility(View.VISIBLE);
                Button btnNE = (Button) dialog2.findViewById(R.id.negative);
                btnNE.setVisibility(View.VISIBLE);
                // The index is passed on rather than the entry, so the deletion reads the list
                // again when confirmed.
                btnOK.setOnClickListener(new DeactivateClickListener(this.fragment, this.index, dialog2, 0));
                btnNE.setOnClickListener(new DialogDismissHandler(dialog2, 25));
                dialog2.show();
                return;
            case 1:
                // The description is shown as given, without the Html.fromHtml rendering used in
                // the detailed dialog.
                DialogUtils.showMessage(this.fragment.requireActivity(), DashboardFragment.packageDescriptions.get(this.index).getDescription(), true);
                return;
            default:
                Dialog dialogDeactivateDokup = new Dialog(v.getContext());
                TextView question = (TextView) DateFormatter.inflateDialog(dialogDeactivateDokup, 1, R.layout.dialog_activate_dokup, R.id.tw2);
                String string22 = this.fragment.getResources().getString(R.string.deaktivacija_dokupa);
                question.setText(string22 + " " + DashboardFragment.packageDescriptions.get(this.index).getPromoName().replace("/", ", ") + "?");
                Button positiveBtn = (Button) dialogDeactivateDokup.findViewById(R.id.positive);
                positiveBtn.setVisibility(View.VISIBLE);
                Button negativeBtn = (Button) dialogDeactivateDokup.findViewById(R.id.negative);
                negativeBtn.setVisibility(View.VISIBLE);
                // This layout's buttons get their labels set here, while the short dialog keeps
                // the labels from its layout.
                positiveBtn.setText(R.string.deaktiviraj);
                negativeBtn.setText(R.string.odustani);
                TextView textView = (TextView) dialogDeactivateDokup.findViewById(R.id.tw1);
                textView.setText(Html.fromHtml(DashboardFragment.packageDescriptions.get(this.index).getDescription()));
                dialogDeactivateDokup.findViewById(R.id.line).setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                positiveBtn.setOnClickListener(new DeactivateClickListener(this.fragment, this.index, dialogDeactivateDokup, 1));
                negativeBtn.setOnClickListener(new DialogDismissHandler(dialogDeactivateDokup, 26));
                dialogDeactivateDokup.show();
                return;
        }
    }
}
