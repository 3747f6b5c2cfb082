/*
 * Opens a confirmation dialog when an offer row is tapped, instead of activating the offer
 * directly. Each branch casts owner to the fragment its type expects and builds a new Dialog with
 * the tapped view's context. It sets the question to a localized prefix followed by the promo name
 * of DashboardFragment.extraList at index, and shows both buttons. The positive button gets an
 * ActivateClickListener carrying the same owner, index, this dialog and the type matching that
 * owner. The negative button gets a DialogDismissHandler, and the dialog is shown last.
 */
package app.renlaza;

import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;

import app.postpaid.DashboardFragment;
import app.coroutine.DateFormatter;
import app.ui.components.DialogDismissHandler;

public final class OfferClickListener implements View.OnClickListener
{
    /**
     * Selects the owner cast and the wording of the question; the add-on and internet lists pass 0
     * and 1.
     */
    public final int type;
    public final androidx.fragment.app.Fragment owner;
    /**
     * Position of the tapped offer in DashboardFragment.extraList, read again at tap time rather
     * than copied when the row was built.
     */
    public final int index;

    /**
     * Argument order is index, type, fragment; ActivateClickListener takes its arguments in a
     * different order.
     */
    public OfferClickListener (int index, int type, androidx.fragment.app.Fragment fragment) {
        this.type = type;
        this.owner = fragment;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 expects an AddonListFragment, 1 an InternetListFragment, 2 a MinSmsOffersFragment
        // and 3 a OneToTwoDaysOffersFragment. Any other value expects a RenlazaListFragment. A
        // mismatched owner throws ClassCastException.
        switch (this.type) {
            case 0:
                AddonListFragment addonListFragment = (AddonListFragment) this.owner;
                // A fresh dialog is made on every tap, so nothing from an earlier tap carries
                // over.
                Dialog dialog1 = new Dialog(view.getContext());
                TextView txt_question1 = (TextView) DateFormatter.j(dialog1, 1, R.layout.dialog_deactivate,
                        R.id.ostatak_pitanja);
                // The promo name has every "/" turned into ", ": for example "5GB/30 dana" is
                // shown as "5GB, 30 dana".
                txt_question1.setText(addonListFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", "));
                if (addonListFragment.language.equals("en")) {
                    // For English the text is set again, overwriting the line above; the "/" swap
                    // runs before the word swaps, so "5GB/30 dana" becomes "5GB, 30 days".
                    txt_question1.setText(addonListFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", ").replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly").replaceFirst("mjesečno", "monthly").replaceFirst("dan", "day"));
                }
                Button positive1 = (Button) dialog1.findViewById(R.id.positive);
                // Both buttons are made visible explicitly before they get their labels and
                // listeners.
                positive1.setVisibility(View.VISIBLE);
                Button negative1 = (Button) dialog1.findViewById(R.id.negative);
                negative1.setVisibility(View.VISIBLE);
                positive1.setText(R.string.aktiviraj);
                negative1.setText(R.string.odustani);
                // Type 0 here matches ActivateClickListener's add-on branch, which casts the owner
                // back to AddonListFragment and dismisses dialog1 after sending.
                positive1.setOnClickListener(new ActivateClickListener(addonListFragment, this.index, dialog1, 0));
                // Each branch passes its own number to DialogDismissHandler: 1 here, then 2, 3, 4
                // and 7.
                negative1.setOnClickListener(new DialogDismissHandler(dialog1, 1));
                // Shown only after both listeners are set, so neither button can be tapped before
                // it is wired.
                dialog1.show();
                return;
            case 1:
                InternetListFragment internetListFragment = (InternetListFragment) this.owner;
                Dialog dialog2 = new Dialog(view.getContext());
                TextView txt_question2 = (TextView) DateFormatter.j(dialog2, 1, R.layout.dialog_deactivate,
                        R.id.ostatak_pitanja);
                txt_question2.setText(internetListFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", "));
                if (internetListFragment.language.equals("en")) {
                    // Unlike the add-on branch, internet offers also translate "do kraja mjeseca"
                    // to "until end of month", as the internet list rows do.
                    txt_question2.setText(internetListFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", ").replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly").replaceFirst("mjesečno", "monthly").replaceFirst("dan", "day").replaceFirst("do kraja mjeseca","until end of month"));
                }
                Button positive2 = (Button) dialog2.findViewById(R.id.positive);
                positive2.setVisibility(View.VISIBLE);
                Button negative2 = (Button) dialog2.findViewById(R.id.negative);
                negative2.setVisibility(View.VISIBLE);
                positive2.setText(R.string.aktiviraj);
                negative2.setText(R.string.odustani);
                // Type 1 matches ActivateClickListener's internet branch and its cast to
                // InternetListFragment.
                positive2.setOnClickListener(new ActivateClickListener(internetListFragment, this.index, dialog2, 1));
                negative2.setOnClickListener(new DialogDismissHandler(dialog2, 2));
                dialog2.show();
                return;
            case 2:
                MinSmsOffersFragment minSmsOffersFragment = (MinSmsOffersFragment) this.owner;
                Dialog dialog3 = new Dialog(view.getContext());
                TextView txt_question3 = (TextView) DateFormatter.j(dialog3, 1, R.layout.dialog_deactivate,
                        R.id.ostatak_pitanja);
                txt_question3.setText(minSmsOffersFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", "));
                if (minSmsOffersFragment.language.equals("en")) {
                    // The minutes and SMS branch uses the same English swaps as the internet
                    // branch, including the end-of-month phrase.
                    txt_question3.setText(minSmsOffersFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", ").replace("/", ", ").replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly").replaceFirst("mjesečno", "monthly").replaceFirst("dan", "day").replaceFirst("do kraja mjeseca","until end of month"));
                }
                Button positive3 = (Button) dialog3.findViewById(R.id.positive);
                positive3.setVisibility(View.VISIBLE);
                Button negative3 = (Button) dialog3.findViewById(R.id.negative);
                negative3.setVisibility(View.VISIBLE);
                positive3.setText(R.string.aktiviraj);
                negative3.setText(R.string.odustani);
                // Type 2 matches the MinSmsOffersFragment branch in ActivateClickListener.
                positive3.setOnClickListener(new ActivateClickListener(minSmsOffersFragment, this.index, dialog3, 2));
                negative3.setOnClickListener(new DialogDismissHandler(dialog3, 3));
                dialog3.show();
                return;
            case 3:
                OneToTwoDaysOffersFragment oneToTwoDaysOffersFragment = (OneToTwoDaysOffersFragment) this.owner;
                Dialog dialog4 = new Dialog(view.getContext());
                TextView txt_question4 = (TextView) DateFormatter.j(dialog4, 1, R.layout.dialog_deactivate,
                        R.id.ostatak_pitanja);
                txt_question4.setText(oneToTwoDaysOffersFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", "));
                if (oneToTwoDaysOffersFragment.language.equals("en")) {
                    // Same English swaps as the internet branch, applied to the one-to-two-days
                    // offers.
                    txt_question4.setText(oneToTwoDaysOffersFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", ").replace("/", ", ").replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly").replaceFirst("mjesečno", "monthly").replaceFirst("dan", "day").replaceFirst("do kraja mjeseca","until end of month"));
                }
                Button positive4 = (Button) dialog4.findViewById(R.id.positive);
                positive4.setVisibility(View.VISIBLE);
                Button negative4 = (Button) dialog4.findViewById(R.id.negative);
                negative4.setVisibility(View.VISIBLE);
                positive4.setText(R.string.aktiviraj);
                negative4.setText(R.string.odustani);
                // Type 3 matches the OneToTwoDaysOffersFragment branch in ActivateClickListener.
                positive4.setOnClickListener(new ActivateClickListener(oneToTwoDaysOffersFragment, this.index, dialog4, 3));
                negative4.setOnClickListener(new DialogDismissHandler(dialog4, 4));
                dialog4.show();
                return;
            default:
                RenlazaListFragment renlazaListFragment = (RenlazaListFragment) this.owner;
                Dialog dialog5 = new Dialog(view.getContext());
                TextView txt_question5 = (TextView) DateFormatter.j(dialog5, 1, R.layout.dialog_deactivate,
                        R.id.ostatak_pitanja);
                txt_question5.setText(renlazaListFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", "));
                if (renlazaListFragment.language.equals("en")) {
                    // This branch uses the shorter set of English swaps from the add-on branch,
                    // without the end-of-month phrase.
                    txt_question5.setText(renlazaListFragment.getResources().getString(R.string.da_li_ste_sigurni) + " " + DashboardFragment.extraList.get(this.index).getPromoName().replace("/", ", ").replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly").replaceFirst("mjesečno", "monthly").replaceFirst("dan", "day"));
                }
                Button positive5 = (Button) dialog5.findViewById(R.id.positive);
                positive5.setVisibility(View.VISIBLE);
                Button negative5 = (Button) dialog5.findViewById(R.id.negative);
                negative5.setVisibility(View.VISIBLE);
                positive5.setText(R.string.aktiviraj);
                negative5.setText(R.string.odustani);
                // Type 6 falls into ActivateClickListener's default branch, which casts to
                // RenlazaListFragment. Types 4 and 5 there expect other owner classes, so they must
                // not be used from this branch.
                positive5.setOnClickListener(new ActivateClickListener(renlazaListFragment, this.index, dialog5, 6));
                negative5.setOnClickListener(new DialogDismissHandler(dialog5, 7));
                dialog5.show();
                return;
        }
    }
}
