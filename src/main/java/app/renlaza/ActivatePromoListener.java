/*
 * Shows an activation confirmation dialog for one offer in PostpaidFragment.extraList when a row
 * is clicked. The constructor fixes the host, two list indices and a kind. onClick casts the host
 * and builds the question from the offer at position. It adds the HTML description of the offer at
 * index when that offer's name contains "mix" and its description is not blank; under the English
 * setting the description is handed to a DescriptionLoadTask on the host's executor instead. The
 * positive button gets an ActivateClickListener for position, the negative one a
 * DialogDismissHandler, and then the dialog is shown.
 */
package app.renlaza;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RIzabraniRenlazaActivity;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;

import java.util.List;

import app.ui.components.DialogDismissHandler;
import dialogs.DialogHelper;
import postpaid.PostpaidFragment;
import app.runner.DescriptionLoadTask;

/**
 * Click handler for one offer row that opens an activation confirmation dialog. Kind 0 treats
 * target as RIzabraniRenlazaActivity; any other kind treats it as RoamingRenlazaListFragment. A
 * mismatched target fails the cast when clicked.
 */
public final class ActivatePromoListener implements View.OnClickListener {
    /**
     * Host whose resources, language and executor the dialog uses; kind decides which type it is
     * cast to.
     */
    public final Object target;
    /**
     * position selects the offer named in the question and passed on for activation; index selects
     * the offer whose description may be shown. Both index PostpaidFragment.extraList, so both
     * must be below its size at click time.
     */
    public final int position, index;
    public final int kind;

    public ActivatePromoListener(Object target, int position, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RIzabraniRenlazaActivity activity = (RIzabraniRenlazaActivity) target;
                Dialog dialog = new Dialog(view.getContext());
                // The bs-form question is set unconditionally and the English branch below
                // overwrites it; a promo name "A/B" is shown as "A, B".
                TextView question = (TextView) DialogHelper.inflateAndFind(dialog, 1, R.layout.dialog_activate_dokup, R.id.tw2);
                question.setText(activity.getResources().getString(R.string.da_li_ste_sigurni) + " "
                        + PostpaidFragment.extraList.get(position).getPromoName().replace("/", ", "));
                if (activity.language.equals("en")) {
                    // "dana" is replaced before "dan", so "7 dana" becomes "7 days"; in the other
                    // order it would become "7 daya". Each replaceFirst changes only the first
                    // match of its word.
                    question.setText(activity.getResources().getString(R.string.da_li_ste_sigurni) + " "
                            + PostpaidFragment.extraList.get(position).getPromoName().replace("/", ", ")
                            .replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly")
                            .replaceFirst("mjese\u010dno", "monthly").replaceFirst("dan", "day"));
                }
                Button positive = (Button) dialog.findViewById(R.id.positive);
                positive.setVisibility(View.VISIBLE);
                Button negative = (Button) dialog.findViewById(R.id.negative);
                negative.setVisibility(View.VISIBLE);
                positive.setText(R.string.aktiviraj);
                negative.setText(R.string.odustani);
                List offers = PostpaidFragment.extraList;
                // The description block is added only for names containing "mix" in any case ("MIX
                // 5GB" lowercases to "mix 5gb") and only when the description has non-whitespace
                // text.
                if (((PackageSubscriptionOfferRow) offers.get(index)).getPromoName().toLowerCase().contains("mix")
                        && PostpaidFragment.extraList.get(index).getDescription() != null
                        && !PostpaidFragment.extraList.get(index).getDescription().trim().equals("")) {
                    TextView description = (TextView) dialog.findViewById(R.id.tw1);
                    if (activity.language.equals("en")) {
                        // the English description is prepared in the background and posted back to the main thread
                        Handler handler = new Handler(Looper.getMainLooper());
                        activity.executor.execute(new DescriptionLoadTask(activity, index, handler, description, 1));
                    } else {
                        description.setText(Html.fromHtml(PostpaidFragment.extraList.get(index).getDescription()));
                    }
                    // The divider and description view are made visible right away in both
                    // language paths, not after the background task finishes.
                    dialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    description.setVisibility(View.VISIBLE);
                }
                positive.setOnClickListener(new ActivateClickListener(activity, position, dialog, 4));
                negative.setOnClickListener(new DialogDismissHandler(dialog, 5));
                dialog.show();
                break;
            }
            default: {
                // Every kind other than 0 lands here, including the kind 1 used by the roaming
                // popup. It mirrors case 0 but casts target to the roaming fragment and passes
                // different kind numbers to the task and listeners.
                RoamingRenlazaListFragment fragment = (RoamingRenlazaListFragment) target;
                Dialog dialog = new Dialog(view.getContext());
                TextView question = (TextView) DialogHelper.inflateAndFind(dialog, 1, R.layout.dialog_activate_dokup, R.id.tw2);
                question.setText(fragment.getResources().getString(R.string.da_li_ste_sigurni) + " "
                        + PostpaidFragment.extraList.get(position).getPromoName().replace("/", ", "));
                if (fragment.language.equals("en")) {
                    question.setText(fragment.getResources().getString(R.string.da_li_ste_sigurni) + " "
                            + PostpaidFragment.extraList.get(position).getPromoName().replace("/", ", ")
                            .replaceFirst("dana", "days").replaceFirst("mjesecno", "monthly")
                            .replaceFirst("mjese\u010dno", "monthly").replaceFirst("dan", "day"));
                }
                Button positive = (Button) dialog.findViewById(R.id.positive);
                positive.setVisibility(View.VISIBLE);
                Button negative = (Button) dialog.findViewById(R.id.negative);
                negative.setVisibility(View.VISIBLE);
                positive.setText(R.string.aktiviraj);
                negative.setText(R.string.odustani);
                List offers = PostpaidFragment.extraList;
                if (((PackageSubscriptionOfferRow) offers.get(index)).getPromoName().toLowerCase().contains("mix")
                        && PostpaidFragment.extraList.get(index).getDescription() != null
                        && !PostpaidFragment.extraList.get(index).getDescription().trim().equals("")) {
                    TextView description = (TextView) dialog.findViewById(R.id.tw1);
                    if (fragment.language.equals("en")) {
                        // the English description is prepared in the background and posted back to the main thread
                        Handler handler = new Handler(Looper.getMainLooper());
                        fragment.executor.execute(new DescriptionLoadTask(fragment, index, handler, description, 2));
                    } else {
                        description.setText(Html.fromHtml(PostpaidFragment.extraList.get(index).getDescription()));
                    }
                    dialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    description.setVisibility(View.VISIBLE);
                }
                // The positive handler receives the same position that named the offer in the
                // question, so the confirmed offer is the one the user saw.
                positive.setOnClickListener(new ActivateClickListener(fragment, position, dialog, 5));
                negative.setOnClickListener(new DialogDismissHandler(dialog, 6));
                dialog.show();
                break;
            }
        }
    }
}
