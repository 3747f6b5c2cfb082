/*
 * Builds the settings screen in onCreateView: a header from the client number, operator and
 * package name, a status line for prepaid users, the language switch and the menu rows. Each row
 * is wired to a MenuClickListener or ToggleExpandClickListener mode. The package text comes from
 * AccountData.prepaidInfo or postpaidInfo, chosen by MainActivity.savedUser. Changing the language
 * goes through setLanguage, which writes a preference, finishes the activity and starts
 * MainActivity. onStart runs after onCreateView, reads a request code from AppUtils.retryCount and
 * clicks the matching row.
 */
package app.postpaid;

import android.os.Bundle;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import app.telecom.util.AppUtils;

/**
 * Settings screen: shows the number and package header, a prepaid status line, the language choice
 * and a list of menu rows. The field references are filled in onCreateView and read later by onStart and
 * setLanguage.
 */
public class SettingsFragment extends Fragment {
    /**
     * Header text for the package name, filled by the prepaid and postpaid branches of
     * onCreateView.
     */
    public TextView packageNameText;
    public View rootView;
    /**
     * Prepaid status line. optionText and simText hold parts split off a postpaid package name and
     * are looked up only in the Extra and poseban branches.
     */
    public TextView statusText;
    public TextView optionText;
    public TextView simText;
    /**
     * These row references are kept so onStart can performClick them, which relies on onCreateView
     * having set them first.
     */
    public RelativeLayout dataLayout;
    public RelativeLayout layout20;
    public RelativeLayout layout21;
    public RelativeLayout languageLayout;
    public RelativeLayout extraLayout11;
    /**
     * Language labels: the selected one gets colorAccent and the other bht_gray, both in
     * onCreateView and in setLanguage.
     */
    public TextView bosnianLabel, englishLabel;
    public RelativeLayout changePassLayout;
    public boolean isRefreshing;
    public boolean isLoaded;

    /**
     * Stores the choice under "izbor_jezik" ("en" or "bs"), recolours the two labels, then calls
     * finish() on requireActivity() and passes a new MainActivity intent to startActivity. The preference is written first,
     * so anything that reads it after the restart sees the new value.
     */
    public final void setLanguage(boolean isEnglish) {
        if (isEnglish) {
            AppUtils.putStringPref(requireActivity(), "izbor_jezik", "en");
            bosnianLabel.setTextColor(getResources().getColor(R.color.bht_gray));
            englishLabel.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            AppUtils.putStringPref(requireActivity(), "izbor_jezik", "bs");
            bosnianLabel.setTextColor(getResources().getColor(R.color.colorAccent));
            englishLabel.setTextColor(getResources().getColor(R.color.bht_gray));
        }
        // onStart in this class resets retryCount only for -28 to -33, so -17 passes through it
        // unchanged.
        AppUtils.retryCount = -17;
        requireActivity().finish();
        Intent intent = new Intent(requireActivity(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.activity_podesavanja, viewGroup, false);

        TextView tw = rootView.findViewById(R.id.podesavanjeTitle);
        // The title reads as the formatted number of Client.current, then " / ", then the operator
        // name.
        tw.setText(AppUtils.formatIntlNumber(Client.current.name) + " / " + AppUtils.getOperatorName());
        packageNameText = rootView.findViewById(R.id.naziv_paketa);


        // The constant is on the left of equals, so a null savedUser matches neither branch and no
        // package text is set.
        if ("prepaid".equals(MainActivity.savedUser)) {
            RelativeLayout status = rootView.findViewById(R.id.status);
            status.setVisibility(View.VISIBLE);

            statusText = rootView.findViewById(R.id.prikljucak);
            // Teen packages show the operator name. Any other package drops its first four
            // characters, so "Pkg Basic" becomes "Basic", and the name needs at least four
            // characters.
            if (AccountData.prepaidInfo.getPackage().contains("Teen"))
                packageNameText.setText(AppUtils.getOperatorName());
            else
                packageNameText.setText(AccountData.prepaidInfo.getPackage().substring(4));

            // Grace and PostGrace both show pasivan, Deactive and Recycled both show neaktivan,
            // and Preactive shows N/A; a status outside these seven leaves the status text as the
            // layout set it.
            if (AccountData.prepaidInfo.getStatus().equals("Active"))
                statusText.setText("  " + getString(R.string.aktivan).toUpperCase());
            else if (AccountData.prepaidInfo.getStatus().equals("PostGrace"))
                statusText.setText("  " + getString(R.string.pasivan).toUpperCase());
            else if (AccountData.prepaidInfo.getStatus().equals("Grace"))
                statusText.setText("  " + getString(R.string.pasivan).toUpperCase());
            else if (AccountData.prepaidInfo.getStatus().equals("Preactive"))
                statusText.setText("  " + "N/A".toUpperCase());
            else if (AccountData.prepaidInfo.getStatus().equals("Deactive"))
                statusText.setText("  " + getString(R.string.neaktivan).toUpperCase());
            else if (AccountData.prepaidInfo.getStatus().equals("Recycled"))
                statusText.setText("  " + getString(R.string.neaktivan).toUpperCase());
            else if (AccountData.prepaidInfo.getStatus().equals("Locked"))
                statusText.setText("  " + getString(R.string.blokiran).toUpperCase());
        } else if ("postpaid".equals(MainActivity.savedUser)) {
            // Extra is tested first, so a name containing both Extra and poseban follows these
            // rules. With Opcija and SIM, "X Extra - Opcija A - SIM 2" gives "X Extra", then "-
            // Opcija A" (from one past the first " - " up to " - SIM"), then "- SIM 2"; the dash
            // stays because only the space is skipped.
            if (AccountData.postpaidInfo.getPackageName().contains("Extra")) {
                optionText = rootView.findViewById(R.id.opcija);
                simText = rootView.findViewById(R.id.sim);
                // These splits need " - " in the name, and this first case also needs " - SIM";
                // otherwise indexOf returns -1 and substring throws.
                if (AccountData.postpaidInfo.getPackageName().contains("Opcija") && AccountData.postpaidInfo.getPackageName().contains("SIM")) {
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName().substring(0, AccountData.postpaidInfo.getPackageName().indexOf(" - ")));
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - ") + 1, AccountData.postpaidInfo.getPackageName().indexOf(" - SIM")));
                    simText.setVisibility(View.VISIBLE);
                    simText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - SIM") + 1, AccountData.postpaidInfo.getPackageName().toString().length()));
                } else if (AccountData.postpaidInfo.getPackageName().contains("Opcija")) {
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName().substring(0, AccountData.postpaidInfo.getPackageName().indexOf(" - ")));
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - ") + 1, AccountData.postpaidInfo.getPackageName().toString().length()));
                } else if (AccountData.postpaidInfo.getPackageName().contains("SIM")) {
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName().substring(0, AccountData.postpaidInfo.getPackageName().indexOf(" - ")));
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - ") + 1, AccountData.postpaidInfo.getPackageName().toString().length()));
                } else
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName());
            } else if (AccountData.postpaidInfo.getPackageName().toLowerCase().contains("poseban")) {
                optionText = rootView.findViewById(R.id.opcija);
                simText = rootView.findViewById(R.id.sim);
                if (AccountData.postpaidInfo.getPackageName().contains("Opcija") && AccountData.postpaidInfo.getPackageName().contains("SIM")) {
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName().substring(0, AccountData.postpaidInfo.getPackageName().indexOf(" - ")));
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - ") + 1, AccountData.postpaidInfo.getPackageName().indexOf(" - SIM")));
                    simText.setVisibility(View.VISIBLE);
                    simText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - SIM") + 1, AccountData.postpaidInfo.getPackageName().toString().length()));
                } else if (AccountData.postpaidInfo.getPackageName().contains("Opcija")) {
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName().substring(0, AccountData.postpaidInfo.getPackageName().indexOf(" - ")));
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - ") + 1, AccountData.postpaidInfo.getPackageName().toString().length()));
                } else if (AccountData.postpaidInfo.getPackageName().contains("SIM")) {
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName().substring(0, AccountData.postpaidInfo.getPackageName().indexOf(" - ")));
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(AccountData.postpaidInfo.getPackageName().substring(AccountData.postpaidInfo.getPackageName().indexOf(" - ") + 1, AccountData.postpaidInfo.getPackageName().toString().length()));
                } else if (AccountData.postpaidInfo.getPackageName().contains("-poii") || AccountData.postpaidInfo.getPackageName().contains("-posi")) {
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName().substring(0, AccountData.postpaidInfo.getPackageName().indexOf(" -")));
                } else
                    packageNameText.setText(AccountData.postpaidInfo.getPackageName());
            } else {
                // Any other postpaid name is shown whole.
                packageNameText.setText(AccountData.postpaidInfo.getPackageName());
            }
        }
        // Both toggle listeners below share these two Animation objects.
        Animation fadeIn = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_500);
        Animation fadeOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_500);

        dataLayout = rootView.findViewById(R.id.r_pod_layout_1_podaci_01);
        LinearLayout moj_paket = rootView.findViewById(R.id.moj_paket);
        dataLayout.setOnClickListener(new ToggleExpandClickListener(this, moj_paket, fadeOut, fadeIn, 0));
        languageLayout = rootView.findViewById(R.id.r_pod_layout_1_jezik_01);
        LinearLayout languageOption = rootView.findViewById(R.id.jezik_desc_02);
        bosnianLabel = rootView.findViewById(R.id.naziv_jezik_bosanski);
        englishLabel = rootView.findViewById(R.id.naziv_jezik_engleski);
        languageLayout.setOnClickListener(new ToggleExpandClickListener(this, languageOption, fadeOut, fadeIn, 1));
        SwitchCompat languageSwitch = rootView.findViewById(R.id.jezikSwitch);
        TextView pod_text_1_jezik = rootView.findViewById(R.id.pod_text_1_jezik);


        //===========================jezik====
        String language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");
        if (language.equals("bs")) {
            pod_text_1_jezik.setText("Jezik / Language");
            languageSwitch.setChecked(false);
            englishLabel.setTextColor(getResources().getColor(R.color.bht_gray));
            bosnianLabel.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            pod_text_1_jezik.setText("Language / Jezik");
            languageSwitch.setChecked(true);
            englishLabel.setTextColor(getResources().getColor(R.color.colorAccent));
            bosnianLabel.setTextColor(getResources().getColor(R.color.bht_gray));
        }
        // The listener is attached after setChecked above, so setting the initial state does not
        // call setLanguage and restart the activity; only later toggles do.
        languageSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            setLanguage(isChecked);
        });
        // Label taps go through SwitchToggleClickListener with the switch itself, mode 0 for the
        // English label and 1 for the Bosnian one.
        englishLabel.setOnClickListener(new SwitchToggleClickListener(this, languageSwitch, 0));
        bosnianLabel.setOnClickListener(new SwitchToggleClickListener(this, languageSwitch, 1));
//==========================kraj jezik=========

        rootView.findViewById(R.id.r_pod_layout_1).setOnClickListener(new MenuClickListener(this, 8));
        rootView.findViewById(R.id.r_pod_layout_2).setVisibility(View.GONE);
        rootView.findViewById(R.id.e_racun_line_201).setVisibility(View.GONE);
        rootView.findViewById(R.id.r_pod_layout_201).setOnClickListener(new MenuClickListener(this, 0));
        rootView.findViewById(R.id.r_pod_layout_4).setOnClickListener(new MenuClickListener(this, 1));
        changePassLayout = rootView.findViewById(R.id.r_change_pass_1);
        changePassLayout.setOnClickListener(new MenuClickListener(this, 2));
        extraLayout11 = rootView.findViewById(R.id.r_pod_layout_11);
        extraLayout11.setOnClickListener(new MenuClickListener(this, 3));
        layout20 = rootView.findViewById(R.id.r_pod_layout_20);
        layout20.setOnClickListener(new MenuClickListener(this, 4));
        rootView.findViewById(R.id.r_pod_layout_20_1).setOnClickListener(new MenuClickListener(this, 5));
        layout21 = rootView.findViewById(R.id.r_pod_layout_21);
        layout21.setOnClickListener(new MenuClickListener(this, 6));
        TextView dokup_desc2 = rootView.findViewById(R.id.pod_text_21_desc);
        dokup_desc2.setText(getString(R.string.akt_deakt_promjena));

        // Prepaid users whose tip_korisnika preference is not "hibrid" lose row 21 and
        // e_racun_line_2, and an unset preference reads as "" and counts as not "hibrid". onStart
        // then skips the -31 click, because that row is no longer visible.
        if (MainActivity.savedUser != null) {
            if (MainActivity.savedUser.equals("prepaid")) {
                String tipKorisnika = AppUtils.getPrefString(getContext(), "tip_korisnika", "");
                if (!tipKorisnika.equals("hibrid")) {
                    layout21.setVisibility(View.GONE);
                    rootView.findViewById(R.id.e_racun_line_2).setVisibility(View.GONE);
                }
            }
        }

        rootView.findViewById(R.id.r_pod_layout_3).setOnClickListener(new MenuClickListener(this, 7));

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Opens the section requested through AppUtils.retryCount
        try {
            // Codes -28 to -33 map to the change-password, language, 11, 21, 20 and data rows.
            // Each code resets retryCount to 0 even when its row is hidden, so a request is acted
            // on at most once. Any other value, such as the -17 set by setLanguage, is left in
            // place.
            switch (AppUtils.retryCount) {
                case -28:
                    // If performClick throws, the catch below swallows it and the reset after it
                    // is skipped, so retryCount keeps its code.
                    if (changePassLayout.getVisibility() == View.VISIBLE)
                        changePassLayout.performClick();
                    AppUtils.retryCount = 0;
                    break;
                case -29:
                    if (languageLayout.getVisibility() == View.VISIBLE)
                        languageLayout.performClick();
                    AppUtils.retryCount = 0;
                    break;
                case -30:
                    if (extraLayout11.getVisibility() == View.VISIBLE)
                        extraLayout11.performClick();
                    AppUtils.retryCount = 0;
                    break;
                case -31:
                    if (layout21.getVisibility() == View.VISIBLE)
                        layout21.performClick();
                    AppUtils.retryCount = 0;
                    break;
                case -32:
                    if (layout20.getVisibility() == View.VISIBLE)
                        layout20.performClick();
                    AppUtils.retryCount = 0;
                    break;
                case -33:
                    if (dataLayout.getVisibility() == View.VISIBLE)
                        dataLayout.performClick();
                    AppUtils.retryCount = 0;
                    break;
            }
        } catch (Exception e) {

        }
    }

}
