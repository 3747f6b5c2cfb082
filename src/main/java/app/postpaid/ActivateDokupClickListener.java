/*
 * Handles a click on a package card of the home screen in one of two modes fixed by kind. Kind 0
 * builds a confirmation dialog that names the package, renders its description as HTML and wires
 * the confirm button to an ActionClickListener and the cancel button to a DismissClickListener.
 * Any other kind only shows the description through DialogUtils, and only when it has visible
 * text. The fragment supplies resources and the activity, and the package description supplies
 * every text shown.
 */
package app.postpaid;

import home.HomeFragment;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.coroutine.DateFormatter;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import cards.ActionClickListener;
import dialogs.DialogUtils;

public final class ActivateDokupClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor: 0 opens the dialog, and every other value takes the
     * description-only branch.
     */
    public final int kind;
    public final PackageSubscriptionDescription description;
    /**
     * The home fragment that owns the card, despite the field's name, used for resources and the
     * activity.
     */
    public final HomeFragment type;

    public ActivateDokupClickListener(HomeFragment prepaidFragment, PackageSubscriptionDescription packageSubscriptionDescription, int i) {
        this.kind = i;
        this.type = prepaidFragment;
        this.description = packageSubscriptionDescription;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Dialog dialog = new Dialog(view.getContext());
                // The view returned by setupDialogView is cast to TextView and used as the
                // question line.
                TextView questionView = (TextView) DateFormatter.setupDialogView(dialog, 1, R.layout.dialog_activate_dokup, R.id.tw2);
                // The question is the resource string, a space, the promo name and "?". A null
                // promo name would be concatenated as the text "null".
                questionView.setText(this.type.getResources().getString(R.string.deaktivacija_dokupa_2) + " " + this.description.getPromoName() + "?");
                Button button = (Button) dialog.findViewById(R.id.positive);
                button.setVisibility(View.VISIBLE);
                Button button2 = (Button) dialog.findViewById(R.id.negative);
                button2.setVisibility(View.VISIBLE);
                button.setText(R.string.deaktiviraj);
                button2.setText(R.string.odustani);
                TextView descriptionView = (TextView) dialog.findViewById(R.id.tw1);
                // The description is parsed as HTML, so its tags show as styled text.
                descriptionView.setText(Html.fromHtml(this.description.getDescription()));
                dialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
                // The confirm action gets the same fragment, description and dialog instance, so
                // it works on the package named in the question.
                button.setOnClickListener(new ActionClickListener(this.type, this.description, dialog));
                button2.setOnClickListener(new DismissClickListener(dialog, 3));
                // The dialog is shown only after both buttons are wired, so no click can reach an
                // unset listener.
                dialog.show();
                break;
            default:
                // Only show the description when there is something to show
                if (this.description.getDescription() != null && !this.description.getDescription().trim().equals("")) {
                    // Because of trim(), a description of only spaces, such as "   ", counts as
                    // empty and opens nothing.
                    DialogUtils.showDescription(this.type.requireActivity(), this.description.getDescription(), true);
                }
                break;
        }
    }
}
