/*
 * Builds the top-up screen. onCreate sets up the API service, starts an initial data load and asks
 * for contacts permission. onCreateView inflates the layout and attaches click listeners, text
 * watchers and the radio-group handler to its views. A sender picked in DodajPosiljaocaActivity
 * comes back through onActivityResult, which cleans the returned markup into the recipient field
 * and then starts InvoiceTask to move saved numbers into the number set. The static
 * selectedContact carries a chosen contact back after request 12341.
 */
package app.topup;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

import app.telecom.util.AppUtils;
import app.ui.components.DataLoadTask;

public class TopUpFragment extends Fragment {
    /**
     * Static, so its value is shared by every instance. onCreate() resets it, and onActivityResult() reads it after
     * request 12341.
     */
    public static String selectedContact = "";
    public TextView transactionListText, noTransactionText;
    public int numberType = 0;
    public AutoCompleteTextView recipientInput;
    public EditText amountInput;
    public RadioGroup amountGroup;
    public Typeface boldFont;
    public Typeface lightFont;
    public CheckBox ownNumberCheck;
    public RadioButton option1;
    public RadioButton option2;
    public RadioButton option3;
    public RadioButton option5;
    public RadioButton option10;
    public ImageView visaIcon;
    public ImageView masterIcon;
    public ImageView maestroIcon;
    public ImageView idCheckIcon;
    public ImageView visa3dIcon;
    public ImageView monriIcon;
    public MobileApi mobileApi;
    public String enteredNumber;
    /**
     * Set in onActivityResult to the phone number extracted from the chosen sender.
     */
    public String amountText;
    public View rootView;
    /**
     * Action 1 watcher, attached to recipientInput in onCreateView; the amount field gets a
     * separate action 0 instance.
     */
    public final AmountInputWatcher recipientWatcher = new AmountInputWatcher(this, 1);

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1077 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * Without contacts permission this call only asks for it, so the sender picker opens on a
     * later call. The picker's result returns under request 1075.
     */
    public void dodajKontakt(View view) {
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CONTACTS") !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_CONTACTS"}, 1077);
        } else {
            startActivityForResult(new Intent(getActivity(), DodajPosiljaocaActivity.class), 1075);
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 12341 reloads the data. It fills the recipient from selectedContact, or
            // clears both fields when no contact was set.
            if (requestCode == 12341) {
                new DataLoadTask(2, this).execute(new Void[0]);
                if (selectedContact != null && !selectedContact.equals("")) {
                    recipientInput.setText(selectedContact);
                    recipientInput.setSelection(selectedContact.length());
                    recipientInput.dismissDropDown();
                } else {
                    recipientInput.setText("");
                    amountInput.setText("");
                }
            }
            // Request 1075 handles the picker reply. The task at the end starts for any OK reply,
            // even one without extras.
            if (resultCode == Activity.RESULT_OK && requestCode == 1075) {
                if (data != null && data.getExtras() != null) {
                    // A missing posiljaoc extra makes the split below throw. The outer catch
                    // swallows that, which also skips starting InvoiceTask.
                    String posiljalac = data.getExtras().getString("posiljaoc");

                    // Convert 5dp to pixels
                    int padding = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            5,
                            getResources().getDisplayMetrics()
                    );

                    recipientInput.setPadding(
                            recipientInput.getPaddingLeft(),
                            padding,
                            recipientInput.getPaddingRight(),
                            padding
                    );

                    // The returned text may start with a font-tagged label. Only what follows the
                    // first </font> is kept, trimmed, with <br> tags removed, and the text color
                    // changes only in that case. For example, <font>Name</font> 061234567<br>
                    // becomes 061234567.
                    if (posiljalac.split("</font>").length > 1) {
                        posiljalac = posiljalac.split("</font>", 2)[1];

                        posiljalac = posiljalac.trim();
                        posiljalac = posiljalac.replaceAll("<br>", "");

                        recipientInput.setTextColor(getResources().getColor(R.color.color_10));
                    }
                    // Html.fromHtml renders any markup still left, so text without a </font> part
                    // is shown as formatted HTML.
                    recipientInput.setText(Html.fromHtml(posiljalac));

                    amountText = AppUtils.extractPhoneNumber(posiljalac);
                }
                // Type 0 task: moves the numbers saved under broj1 to broj3 into the number set.
                new InvoiceTask(this).execute(new Void[0]);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mobileApi = Client.apiClient.createService(MobileApi.class);
        new DataLoadTask(2, this).execute(new Void[0]);

        // Asks for contacts permission on each creation while the permission is missing.
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CONTACTS") !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_CONTACTS"}, 1077);
        }

        // Cleared so that a contact from an earlier instance is not reused on request 12341.
        selectedContact = "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_dopune_fr_2, container, false);

        recipientInput = rootView.findViewById(R.id.primaoc);
        amountInput = rootView.findViewById(R.id.proizvoljan_iznos);
        amountGroup = rootView.findViewById(R.id.rg_rgrp);
        transactionListText = rootView.findViewById(R.id.lista_transakcija);
        noTransactionText = rootView.findViewById(R.id.bez_transakcija);
        ownNumberCheck = rootView.findViewById(R.id.dopuni_svoj_broj);

        // Postpaid accounts hide the own-number checkbox. Other account types, including a null
        // one, get action 3 on it.
        String baseAccountType = MainActivity.savedUser;
        //Provjera nalog tipa (pre/pro)
        if (baseAccountType != null && baseAccountType.equals("postpaid")) {
            ownNumberCheck.setVisibility(View.GONE);
        } else {
            ownNumberCheck.setOnClickListener(new TopUpClickListener(this, 3));
        }

        //Provjera broja koji se vezuje za profil
        if (AppUtils.maxItems == 1) {
            AppUtils.maxItems = -1;
            ownNumberCheck.setChecked(true);
            String msisdn = Client.account.name;
            ownNumberCheck.setText(getString(R.string.dopuni_svoj_broj) + " " + AppUtils.formatPhoneWithSpaces(msisdn));
        }
        // putString with null removes the msisdn key, and commit writes the change synchronously
        // before the view is returned.
        AppUtils.prefsEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        AppUtils.prefsEditor.putString("msisdn", null);
        AppUtils.prefsEditor.commit();

        option1 = rootView.findViewById(R.id.R1);
        option2 = rootView.findViewById(R.id.R2);
        option3 = rootView.findViewById(R.id.R3);
        option5 = rootView.findViewById(R.id.R5);
        option10 = rootView.findViewById(R.id.R10);

        // The second option starts checked and in bold.
        option2.setChecked(true);
        boldFont = ResourcesCompat.getFont(getContext(), R.font.exo_bold);
        lightFont = ResourcesCompat.getFont(getContext(), R.font.exo_light);
        option2.setTypeface(boldFont);

        numberType = 5;

        recipientInput.setOnTouchListener(new FieldResetTouchListener(0, this));
        amountInput.setOnTouchListener(new FieldResetTouchListener(1, this));
        amountInput.addTextChangedListener(new AmountInputWatcher(this, 0));
        recipientInput.addTextChangedListener(recipientWatcher);

        amountGroup.setOnCheckedChangeListener(new AmountRadioListener(this));
        ImageView contactsIcon = rootView.findViewById(R.id.kontakti); //dugme za pristup kontaktima
        contactsIcon.setOnClickListener(new TopUpClickListener(this, 6));

        visaIcon = rootView.findViewById(R.id.visaIcon);
        masterIcon = rootView.findViewById(R.id.masterIcon);
        maestroIcon = rootView.findViewById(R.id.maestroIcon);
        idCheckIcon = rootView.findViewById(R.id.idcheckIcon);
        visa3dIcon = rootView.findViewById(R.id.visa3dIcon);
        monriIcon = rootView.findViewById(R.id.monnriIcon);

        // Each payment icon passes its own action number to TopUpClickListener; the continue
        // button below uses 5.
        visaIcon.setOnClickListener(new TopUpClickListener(this, 7));
        masterIcon.setOnClickListener(new TopUpClickListener(this, 8));
        maestroIcon.setOnClickListener(new TopUpClickListener(this, 0));
        idCheckIcon.setOnClickListener(new TopUpClickListener(this, 1));
        visa3dIcon.setOnClickListener(new TopUpClickListener(this, 2));
        monriIcon.setOnClickListener(new TopUpClickListener(this, 4));

        Button nastavi = rootView.findViewById(R.id.nastavi);
        nastavi.setOnClickListener(new TopUpClickListener(this, 5));

        return rootView;
    }
}
