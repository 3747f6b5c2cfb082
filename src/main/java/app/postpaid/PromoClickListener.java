/*
 * Handles actions on the package at index in DashboardFragment.packageDescriptions. Kinds 0 and 1
 * show the plain deactivation dialog, with confirm modes 1 and 2 and cancel codes 23 and 24. Kind
 * 2 only shows the package description. Any other kind shows a richer dialog with the HTML
 * description, explicit button texts, confirm mode 0 and cancel code 22. Every confirm button ends
 * in DeleteSubscriptionClickListener2, whose kinds all send the same delete request, so the
 * dialogs differ in layout and text, not in effect.
 */
package app.postpaid;

import postpaid.PackagesFragment2;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.coroutine.DateFormatter;
import app.ui.components.DialogDismissHandler;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import dialogs.DialogUtils;

public final class PromoClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Position in the shared list, read again on every click; it must be in range then, or
     * List.get throws.
     */
    public final int index;
    public final PackagesFragment2 owner;

    /**
     * Argument order is fragment, index, then kind.
     */
    public PromoClickListener(PackagesFragment2 postpaidFragment2, int i, int i2) {
        this.kind = i2;
        this.owner = postpaidFragment2;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = new Dialog(view.getContext());
                TextView questionView = (TextView) DateFormatter.setupDialogView(dialog, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                // Slashes in the promo name become ", ", so "A/B" reads "A, B?" at the end of the
                // question.
                questionView.setText(this.owner.getResources().getString(R.string.deaktivacija_dokupa) + " " + DashboardFragment.packageDescriptions.get(this.index).getPromoName().replace("/", ", ") + "?");
                Button button = (Button) dialog.findViewById(R.id.positive);
                button.setVisibility(View.VISIBLE);
                Button button2 = (Button) dialog.findViewById(R.id.negative);
                button2.setVisibility(View.VISIBLE);
                
                // The index and this dialog are passed on, so the delete targets the named package
                // and closes this dialog.
                button.setOnClickListener(new DeleteSubscriptionClickListener2(this.owner,this.index,dialog,1));
                // The number passed to the cancel handler is the only difference from kind 1,
                // along with the confirm mode.
                button2.setOnClickListener(new DialogDismissHandler(dialog, 23));
                dialog.show();
                break;
            case 1:
                Dialog dialog2 = new Dialog(view.getContext());
                TextView questionView2 = (TextView) DateFormatter.setupDialogView(dialog2, 1, R.layout.dialog_deactivate, R.id.ostatak_pitanja);
                questionView2.setText(this.owner.getResources().getString(R.string.deaktivacija_dokupa) + " " + DashboardFragment.packageDescriptions.get(this.index).getPromoName().replace("/", ", ") + "?");
                Button button3 = (Button) dialog2.findViewById(R.id.positive);
                button3.setVisibility(View.VISIBLE);
                Button button4 = (Button) dialog2.findViewById(R.id.negative);
                button4.setVisibility(View.VISIBLE);

                // Mode 2, where kind 0 passes 1; the delete request itself is the same.
                button3.setOnClickListener(new DeleteSubscriptionClickListener2(this.owner,this.index,dialog2,2));
                button4.setOnClickListener(new DialogDismissHandler(dialog2, 24));
                dialog2.show();
                break;
            case 2:
                // This branch uses getActivity() as the context, where the other branches use the clicked
                // view's context.
                DialogUtils.showDescription(this.owner.getActivity(), DashboardFragment.packageDescriptions.get(this.index).getDescription(), true);
                break;
            default:
                Dialog dialog3 = new Dialog(view.getContext());
                // Uses the activation layout with tw2 as the question view, but the question text
                // is the same deaktivacija_dokupa string as kinds 0 and 1.
                TextView questionView3 = (TextView) DateFormatter.setupDialogView(dialog3, 1, R.layout.dialog_activate_dokup, R.id.tw2);
                questionView3.setText(this.owner.getResources().getString(R.string.deaktivacija_dokupa) + " " + DashboardFragment.packageDescriptions.get(this.index).getPromoName().replace("/", ", ") + "?");
                Button button5 = (Button) dialog3.findViewById(R.id.positive);
                button5.setVisibility(View.VISIBLE);
                Button button6 = (Button) dialog3.findViewById(R.id.negative);
                button6.setVisibility(View.VISIBLE);
                // Only this dialog sets its button texts; the plain deactivation dialogs keep
                // whatever their layout defines.
                button5.setText(R.string.deaktiviraj);
                button6.setText(R.string.odustani);
                TextView textView = (TextView) dialog3.findViewById(R.id.tw1);
                // The description is parsed as HTML, so its markup shows as styled text in tw1.
                textView.setText(Html.fromHtml(DashboardFragment.packageDescriptions.get(this.index).getDescription()));
                // The separator and the description view are made visible explicitly, because this
                // branch fills them.
                dialog3.findViewById(R.id.line).setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);

                // Mode 0 is passed here; it sends the same request as the other modes.
                button5.setOnClickListener(new DeleteSubscriptionClickListener2(this.owner,this.index,dialog3,0));
                button6.setOnClickListener(new DialogDismissHandler(dialog3, 22));

                dialog3.show();
                break;
        }
    }
}
