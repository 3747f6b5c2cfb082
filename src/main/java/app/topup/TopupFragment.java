/*
 * Builds the topup screen: a recipient field, a custom amount field, a group of five preset
 * buttons, a contacts icon and a send button. The listeners attached to these views share this
 * fragment's public fields. onCreate resets loaded, starts an ActivityHolder task and asks for
 * contacts permission. onCreateView stores the views, selects the second preset and only then
 * attaches AmountTextWatcher, DistanceRadioListener and the click listeners, which read and write
 * msisdn, selectedDistance, the fonts and the views. A picked contact returns through
 * onActivityResult, which fills the recipient field and msisdn and starts an InvoiceTask.
 */
package app.topup;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.McommerceListingRow;



import app.renlaza.ActivityHolder;

import app.telecom.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TopupFragment extends Fragment {

    public View rootView;
    /**
     * Static, so shared by every instance; TopupSendTask replaces it on each run.
     */
    public static MobileApi api;
    public TextView transactionsLink;
    public TextView emptyText;
    public AutoCompleteTextView recipientInput;
    public EditText amountInput;
    /**
     * Recipient number for the send; set from the picked contact, and TopupSendTask reads it both
     * for the recent list and for the request.
     */
    public String msisdn;
    public String amountText;
    public String lastMessage;
    public boolean loaded;
    public Call pendingCall;
    /**
     * Number from the checked preset's label; 2 after onCreateView to match the default button,
     * then kept current by DistanceRadioListener.
     */
    public int selectedDistance = 0;
    /**
     * Mode 1 watcher held in a field; onCreateView attaches this same instance to the recipient
     * field.
     */
    public final AmountTextWatcher paddingWatcher = new AmountTextWatcher(this, 1);
    public static List<McommerceListingRow> recentContacts;
    public ProgressDialog progressDialog;
    /**
     * Starts null; TopupSendTask stores the topup call's response here.
     */
    public Response topupResponse = null;
    public Typeface boldFont;
    public Typeface lightFont;
    public RadioGroup distanceGroup;
    public RadioButton radioOne;
    public RadioButton radioTwo;
    public RadioButton radioThree;
    public RadioButton radioFive;
    public RadioButton radioTen;

    public void dodajKontakt(View view){

        // Without READ_CONTACTS the picker is not opened and permission is requested with code
        // 1077, the same code onCreate uses.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){

            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 1077);
        } else {
            // Code 1075 is the only request code onActivityResult accepts from the picker.
            startActivityForResult(new Intent(requireActivity(), DodajPosiljaocaActivity.class), 1075);
            requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if ((requestCode == 1077) && grantResults.length > 0) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){

            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return for request 1075 is handled; any other result is ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1075)){

            try {
                if ((data != null) && (data.getExtras() != null)){
                    String result = null;
                    result = data.getExtras().getString("posiljaoc");

                    // Vertical padding becomes 5 dp while the current horizontal padding is kept.
                    int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                    int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                    int paddingStart = recipientInput.getPaddingLeft();
                    int paddingEnd = recipientInput.getPaddingRight();
                    recipientInput.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

                    // the chosen contact comes as HTML; keep only the part after the first </font>
                    String[] split = result.split("</font>");
                    // split drops trailing empty strings, so a value that only ends with </font>
                    // gives length 1 and is shown whole. Otherwise the text after the first
                    // </font> is kept, trimmed and stripped of <br>, e.g. "<font>Label</font>
                    // 123<br>" becomes "123".
                    if (split.length > 1) {
                        result = result.split("</font>", 2)[1].trim().replaceAll("<br>", "");
                        recipientInput.setTextColor(getResources().getColor(R.color.color_10));
                    }

                    recipientInput.setText(Html.fromHtml(result));

                    // msisdn comes from the same cleaned text and is set before the InvoiceTask
                    // below starts.
                    msisdn = AppUtils.extractPhoneNumber(result);
                }

                // Runs even when data or its extras are null; a null "posiljaoc" extra makes split
                // throw, the catch swallows it and no task starts.
                new InvoiceTask(this).execute(new Void[0]);

            }
            catch (Exception ignored) {}
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loaded = false;
        // Runs before any view exists; onCreateView wires the transactions link only if loaded is
        // already true by then.
        new ActivityHolder(3, this).execute(new Void[0]);

        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){

            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 1077);
        }

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_dopune_fr_1, container, false);
        recipientInput = rootView.findViewById(R.id.primaoc);
        amountInput = rootView.findViewById(R.id.proizvoljan_iznos);
        distanceGroup = rootView.findViewById(R.id.rg_rgrp);
        transactionsLink = rootView.findViewById(R.id.lista_transakcija);
        emptyText = rootView.findViewById(R.id.bez_transakcija);

        if (loaded) {
            emptyText.setVisibility(View.GONE);
            transactionsLink.setOnClickListener(new TopUpClickListener2(this, 0));
        }

        // A null string removes the stored "msisdn" key, and commit writes it synchronously before
        // the view is returned.
        AppUtils.prefsEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        AppUtils.prefsEditor.putString("msisdn", null);
        AppUtils.prefsEditor.commit();

        radioOne = rootView.findViewById(R.id.R1);
        radioTwo = rootView.findViewById(R.id.R2);
        radioThree = rootView.findViewById(R.id.R3);
        radioFive = rootView.findViewById(R.id.R5);
        radioTen = rootView.findViewById(R.id.R10);
        // The default button is checked before DistanceRadioListener is attached below, so this
        // selection does not run that listener; the bold font and selectedDistance = 2 are set by
        // hand to match.
        radioTwo.setChecked(true);

        boldFont = ResourcesCompat.getFont(requireContext(), R.font.exo_bold);
        lightFont = ResourcesCompat.getFont(requireContext(), R.font.exo_light);
        radioTwo.setTypeface(boldFont);

        selectedDistance = 2;

        // Listeners are attached last because they use the fonts and radio fields assigned above.
        amountInput.setOnTouchListener(new FieldResetTouchListener(2, this));
        amountInput.addTextChangedListener(new AmountTextWatcher(this, 0));
        recipientInput.addTextChangedListener(paddingWatcher);
        distanceGroup.setOnCheckedChangeListener(new DistanceRadioListener(this));

        ((ImageView) rootView.findViewById(R.id.kontakti)).setOnClickListener(new com.google.android.material.datepicker.k_2(2, this));
        ((Button) rootView.findViewById(R.id.posalji)).setOnClickListener(new TopUpClickListener2(this, 1));

        return rootView;
    }
}
