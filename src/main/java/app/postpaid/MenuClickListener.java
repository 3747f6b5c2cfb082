/*
 * Handles taps on SettingsFragment's menu entries, choosing by the action code passed at
 * construction. Most codes start another activity through the fragment and then apply a left slide
 * transition. Codes 3, 4 and 6 and the default branch use startActivityForResult, so the
 * fragment's onActivityResult later receives the result under a fixed request code. Code 4 picks
 * the postpaid or prepaid list by MainActivity.savedUser, and code 7 builds an about dialog in
 * place instead of starting an activity.
 */
package app.postpaid;

import android.view.Window;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.mojbhtelecom.misc.ContactsActivity;
import ba.bhtelecom.mojbhtelecom.misc.ERacunActivity;
import ba.bhtelecom.mojbhtelecom.misc.MyConsentsActivity;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPostpaidListActivity;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;
import ba.bhtelecom.mojbhtelecom.racuni.ResetPasswordActivity;
import app.renlaza.ClickHandler;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public MenuClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's own startActivity and startActivityForResult are used, so results come
        // back to the fragment and not only to the activity.
        switch (action) {
            case 0: {
                fragment.startActivity(new Intent(fragment.requireActivity(), OpstiUsloviActivity.class));
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 1: {
                // Code 1 is the only navigation branch without a transition override, so the
                // contacts screen opens with the default animation.
                fragment.startActivity(new Intent(fragment.requireActivity(), ContactsActivity.class));
                return;
            }
            case 2: {
                Intent intent = new Intent(fragment.requireActivity(), ResetPasswordActivity.class);
                intent.putExtra("is_reset_password", true);
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 3: {
                // The card list's result arrives in the fragment's onActivityResult with request
                // code 5433.
                fragment.startActivityForResult(new Intent(fragment.requireActivity(), KarticeListActivity.class), 5433);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 4: {
                // Only the exact value "postpaid" selects the postpaid list; any other non-null
                // value, whatever its case, opens the prepaid list, and both use request code
                // 4129.
                String userType = MainActivity.savedUser;
                // With no saved user the tap does nothing at all.
                if (userType != null) {
                    if (userType.equals("postpaid")) {
                        fragment.startActivityForResult(new Intent(fragment.requireActivity(), NajBrojeviPostpaidListActivity.class), 4129);
                        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        fragment.startActivityForResult(new Intent(fragment.requireActivity(), NajBrojeviPrepaidListActivity.class), 4129);
                        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                }
                return;
            }
            case 5: {
                fragment.startActivity(new Intent(fragment.requireActivity(), MyConsentsActivity.class));
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 6: {
                // The result comes back with request code 5434, separate from the card list's
                // 5433.
                fragment.startActivityForResult(new Intent(fragment.requireActivity(), ERacunActivity.class), 5434);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 7: {
                // "about the app" dialog
                Context context = fragment.requireActivity();
                // The context and text are fetched before the try, so a detached fragment makes
                // requireActivity throw out of onClick rather than into the empty catch below.
                String aboutText = fragment.getString(R.string.o_aplikaciji_text);
                try {
                    Dialog dialog = new Dialog(context);
                    // It must be requested before
                    // setContentView, or the dialog throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_info_dvije_tipke_4);
                    TextView titleView = (TextView) dialog.findViewById(R.id.dialog_info_title);
                    TextView textView = (TextView) dialog.findViewById(R.id.dialog_info_text);
                    // When the resource is null the text view keeps whatever its layout set;
                    // otherwise the string is rendered as HTML.
                    if (aboutText != null) {
                        textView.setText(Html.fromHtml(aboutText));
                    }
                    titleView.setText(context.getString(R.string.verzija) + " 2.4.9");
                    ((Button) dialog.findViewById(R.id.btn1)).setOnClickListener(new ClickHandler(dialog, 12, context));
                    Button cancelButton = (Button) dialog.findViewById(R.id.btn2);
                    cancelButton.setText(R.string.odustani);
                    cancelButton.setOnClickListener(new DismissClickListener(dialog, 5));
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_500);
                    ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(animation);
                    dialog.show();
                } catch (Exception e) {}
                return;
            }
            default: {
                // Every code not listed above, including negative ones, opens the account list
                // with request code 4123.
                fragment.startActivityForResult(new Intent(fragment.requireActivity(), KorisnickiRacuniListActivity.class), 4123);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
        }
    }
}
