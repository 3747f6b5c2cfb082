/*
 * Click handler for one row of the numbers list that opens one of two dialogs for that row's
 * NumberEntry: action 0 opens a rename dialog, and any other action value opens a delete
 * confirmation. Neither dialog changes anything itself; the rename goes to RenameAccountListener
 * and the deletion to ActionClickListener, and both are given the entry's raw number. Each branch
 * builds its dialog inside a try, so a failure while building leaves no dialog shown.
 */
package app.renmetec;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity;

import app.telecom.util.AppUtils;
import app.ui.components.DialogDismissHandler;
import cards.ActionClickListener;
import listeners.RenameAccountListener;

public final class NumberActionListener implements View.OnClickListener {
    /**
     * 0 selects rename; every other value selects delete.
     */
    public final int action;
    public final BillListAdapter owner;
    public final NumberEntry entry;

    public NumberActionListener(final BillListAdapter owner, final NumberEntry entry, final int action) {
        this.action = action;
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                // rename dialog for the selected number
                NajBrojeviPrepaidListActivity activity = (NajBrojeviPrepaidListActivity) owner.activity;
                // Here label takes the entry's alias, the editable name, and alias takes its raw
                // number; the cast above sits outside the try, so owner.activity must be a
                // NajBrojeviPrepaidListActivity.
                String label = entry.alias;
                String alias = entry.number;
                try {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_uradi_racun);
                    ((TextView) dialog.findViewById(R.id.dialog_info)).setText(AppUtils.formatIntlNumber(AppUtils.normalizePhone(alias)));
                    EditText nameInput = (EditText) dialog.findViewById(R.id.naziv_racuna);
                    nameInput.setText(label);
                    // Places the cursor after the prefilled name; a null alias throws here, and
                    // the catch then leaves no dialog.
                    nameInput.setSelection(label.length());
                    nameInput.requestFocus();
                    Button saveButton = (Button) dialog.findViewById(R.id.btn2);
                    saveButton.setText(R.string.spremi);
                    // The raw number is passed as the key of the number to rename.
                    saveButton.setOnClickListener(new RenameAccountListener(activity, nameInput, alias, dialog, 2));
                    Button cancelButton = (Button) dialog.findViewById(R.id.btn1);
                    cancelButton.setText(R.string.odustani);
                    cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));
                    // The fade-in is started on the first child of the window's decor view, so the
                    // dialog's content fades in.
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_500);
                    ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(animation);
                    // After show() the soft keyboard is forced open, so the name field, which
                    // already has focus, can be typed into at once.
                    dialog.show();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } catch (Exception ignore) {
                }
                break;
            }
            default: {
                // delete confirmation dialog for the selected number
                NajBrojeviPrepaidListActivity activity = (NajBrojeviPrepaidListActivity) owner.activity;
                // The question shows the number normalized and internationally formatted, while
                // the raw number is what the confirm button acts on.
                String formattedNumber = AppUtils.formatIntlNumber(AppUtils.normalizePhone(entry.number));
                String alias = entry.number;
                try {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_deactivate);
                    TextView questionView = (TextView) dialog.findViewById(R.id.ostatak_pitanja);
                    questionView.setTextSize(16.0F);
                    // Html.fromHtml renders any markup in the obrisi_najbroj string, with the
                    // formatted number and a question mark appended.
                    questionView.setText(Html.fromHtml(activity.getString(R.string.obrisi_najbroj) + " " + formattedNumber + " ?"));
                    View positiveButton = (Button) dialog.findViewById(R.id.positive);
                    View negativeButton = (Button) dialog.findViewById(R.id.negative);
                    // Confirming hands the raw number to ActionClickListener with selector 1;
                    // declining only goes to DialogDismissHandler with 12.
                    positiveButton.setOnClickListener(new ActionClickListener(activity, dialog, alias, 1));
                    negativeButton.setOnClickListener(new DialogDismissHandler(dialog, 12));
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_500);
                    ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(animation);
                    dialog.show();
                } catch (Exception ignore) {
                }
                break;
            }
        }
    }
}
