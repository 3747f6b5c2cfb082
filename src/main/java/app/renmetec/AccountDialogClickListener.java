/*
 * Builds one click listener with two behaviours, chosen by the constructor used. The
 * (BillListAdapter, AccountEntry) constructor sets mode 0, and a click then opens a dialog for
 * renaming that account. The (Dialog, Activity) constructor sets mode 1, and a click then closes
 * the dialog and returns to MainActivity. Both pairs are stored in the untyped target and context
 * fields and are cast back in onClick according to mode. In mode 0 the dialog's save button gets a
 * RenameAccountListener and its cancel button gets a DismissClickListener.
 */
package app.renmetec;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPostpaidListActivity;

import app.telecom.util.AppUtils;
import listeners.RenameAccountListener;

public final class AccountDialogClickListener implements View.OnClickListener {
    /**
     * These are typed as Object so that either constructor's pair fits. onClick casts them by
     * mode, so a listener built with the wrong pair would throw ClassCastException.
     */
    public final Object target, context;
    public final int mode;

    public AccountDialogClickListener(BillListAdapter context, AccountEntry target) {
        mode = 0;
        this.context = context;
        this.target = target;
    }

    // Closes the dialog and restarts at the main screen
    public AccountDialogClickListener(Dialog target, Activity context) {
        mode = 1;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:
                // These casts run before the try, so a host that is not a
                // NajBrojeviPostpaidListActivity makes onClick throw rather than log the error.
                NajBrojeviPostpaidListActivity activity = (NajBrojeviPostpaidListActivity) ((BillListAdapter) context).context;
                AccountEntry accountEntry = (AccountEntry) target;
                String name = accountEntry.name,
                        msisdn = accountEntry.number;

                // Any failure while building the dialog is logged, and then no dialog appears.
                // A null name leaves the field empty.
                try {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_uradi_racun);
                    // The normalized, international form is used only for the header text.
                    // RenameAccountListener receives the raw msisdn.
                    String intlFormat = AppUtils.formatIntlNumber(AppUtils.normalizePhone(msisdn));
                    TextView text = (TextView) dialog.findViewById(R.id.dialog_info);
                    text.setText(intlFormat);
                    EditText nazivRacuna = dialog.findViewById(R.id.naziv_racuna);
                    nazivRacuna.setText(name);
                    // Putting the cursor after the last character lets the user extend the current
                    // name; a six-letter name puts the cursor at 6.
                    nazivRacuna.setSelection(nazivRacuna.getText().length());
                    nazivRacuna.requestFocus();

                    Button button = (Button) dialog.findViewById(R.id.btn2);
                    button.setText(R.string.spremi);
                    // Save passes the activity, the edit field, the raw number and the dialog to
                    // RenameAccountListener, which reads the typed name only when clicked.
                    button.setOnClickListener(new RenameAccountListener(activity, nazivRacuna, msisdn, dialog, 1));

                    Button cancel = (Button) dialog.findViewById(R.id.btn1);
                    cancel.setText(R.string.odustani);
                    cancel.setOnClickListener(new DismissClickListener(dialog, 0));
                    Animation openImEnvolproAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_500);
                    // The fade is started on the decor view's first child before show(), so it
                    // plays as the dialog appears.
                    ViewGroup frameLayout = (ViewGroup) dialog.getWindow().getDecorView();
                    frameLayout.getChildAt(0).startAnimation(openImEnvolproAnimation);

                    dialog.show();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                    // The keyboard is raised after show() so the focused name field can be typed
                    // into at once.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } catch (Exception e) {
                    Log.e("AccountDialogClickListener", "Rename dialog could not be shown", e);
                }
                break;
            default:
                ((Dialog) target).dismiss();
                // Any mode other than 0 lands here. The host is finished before MainActivity is
                // started from it, so going back does not return to the old screen.
                Activity hostActivity = (Activity) context;
                hostActivity.finish();
                Intent intent = new Intent(hostActivity, MainActivity.class);
                hostActivity.startActivity(intent);

                break;
        }
    }
}
