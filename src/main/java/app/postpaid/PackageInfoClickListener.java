/*
 * Handles clicks on a package entry of PostpaidTopupFragment, reading the entry at position in
 * AccountData.subscriptionDescriptions. Mode 0 shows the description through
 * DialogUtils.showMessage. Mode 1 and every other mode build a deactivation question dialog, with
 * the positive button wired to ConfirmDeleteClickListener and the negative button to
 * DismissClickListener. Mode 1 uses the dialog_activate_dokup layout, relabels both buttons and
 * also shows the description as HTML under a divider. Other modes use dialog_deactivate and keep
 * that layout's own button texts.
 */
package app.postpaid;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;

import app.coroutine.DateFormatter;
import dialogs.DialogUtils;

public final class PackageInfoClickListener implements View.OnClickListener {
    public final PostpaidTopupFragment fragment;
    public final int mode;
    public final int position;

    /**
     * Arguments come as fragment, position, mode, so the second int is the mode.
     */
    public PackageInfoClickListener(PostpaidTopupFragment postpaidTopupFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = postpaidTopupFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DialogUtils.showMessage(this.fragment.getActivity(), AccountData.subscriptionDescriptions.get(this.position).getDescription(), true);
                return;
            case 1:
                PostpaidTopupFragment postpaidFragment = this.fragment;
                Dialog dialog = new Dialog(view.getContext());
                // The view returned by setupDialog is cast to TextView and takes the question
                // text.
                TextView textView = (TextView) DateFormatter.setupDialog(dialog, 1, R.layout.dialog_activate_dokup, R.id.tw2);
                Fragment baseFragment = postpaidFragment;
                String deactivationText = baseFragment.getResources().getString(R.string.deaktivacija_dokupa);
                StringBuilder nameText = new StringBuilder();
                nameText.append(" ");
                // The question is the deaktivacija_dokupa string, a space, the promo name with
                // each "/" replaced by ", ", and "?"; a promo name "A/B" gives " A, B?" after the
                // string.
                nameText.append(AccountData.subscriptionDescriptions.get(this.position).getPromoName().replace("/", ", "));
                nameText.append("?");
                textView.setText(new StringBuilder(String.valueOf(deactivationText)).append(nameText.toString()).toString());
                Button button = (Button) dialog.findViewById(R.id.positive);
                button.setVisibility(View.VISIBLE);
                Button button2 = (Button) dialog.findViewById(R.id.negative);
                button2.setVisibility(View.VISIBLE);
                button.setText(R.string.deaktiviraj);
                button2.setText(R.string.odustani);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tw1);
                // Html.fromHtml renders the description's markup as styled text; the divider and
                // this text view are made visible only in this mode.
                textView2.setText(Html.fromHtml(AccountData.subscriptionDescriptions.get(this.position).getDescription()));
                dialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                // The listeners differ by mode between the two dialogs: confirm 1 and dismiss 2
                // here, confirm 0 and dismiss 1 in the dialog_deactivate branch.
                button.setOnClickListener(new ConfirmDeleteClickListener(postpaidFragment, this.position, dialog, 1));
                button2.setOnClickListener(new DismissClickListener(dialog, 2));
                dialog.show();
                return;
            default:
                PostpaidTopupFragment postpaidFragment1 = this.fragment;
                Dialog dialog2 = new Dialog(view.getContext());
                TextView textView3 = (TextView) DateFormatter.setupDialog(dialog2, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                Fragment baseFragment2 = postpaidFragment1;
                String deactivationText2 = baseFragment2.getResources().getString(R.string.deaktivacija_dokupa);
                StringBuilder nameText2 = new StringBuilder();
                nameText2.append(" ");
                nameText2.append(AccountData.subscriptionDescriptions.get(this.position).getPromoName().replace("/", ", "));
                nameText2.append("?");
                textView3.setText(new StringBuilder(String.valueOf(deactivationText2)).append(nameText2.toString()).toString());
                Button button3 = (Button) dialog2.findViewById(R.id.positive);
                button3.setVisibility(View.VISIBLE);
                Button button4 = (Button) dialog2.findViewById(R.id.negative);
                button4.setVisibility(View.VISIBLE);
                button3.setOnClickListener(new ConfirmDeleteClickListener(postpaidFragment1, this.position, dialog2, 0));
                button4.setOnClickListener(new DismissClickListener(dialog2, 1));
                dialog2.show();
                return;
        }
    }
}
