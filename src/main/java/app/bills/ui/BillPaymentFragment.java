/*
 * Lists a user's postpaid bills and opens card payment for a chosen one. onCreateView shows a wait
 * dialog, inflates the layout, builds the two API services and records the account name, then
 * after 500 ms posts TaskRunner code 23 with this fragment. addBill appends rows to bills,
 * BillActionListener sets accountReference and payAfterReturn or triggers the payment check, and
 * billItem picks the card screen from the saved cards before launching it.
 */
package app.bills.ui;

import android.os.Bundle;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tasks.TaskRunner;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.api.MobilePostpaidApi;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillPaymentFragment extends Fragment {

    public View rootView;
    public ProgressDialog progressDialog;
    public MobilePostpaidApi postpaidApi;
    public MobileApi mobileApi;
    public String userName;
    /**
     * Set by BillActionListener before an invoice request: true in its default mode, false in mode
     * 1.
     */
    public boolean payAfterReturn;
    public String accountReference;
    public ExpandableListView billList;
    public ArrayList bills;
    public int selectedIndex = -1;
    public boolean loading;
    public Animation listAnimation;
    public boolean eBillActive;
    /** The signed-in account's name, under which the e-bill state is cached (as userName). */
    public String accountId;

    /**
     * Builds a BillInfo and appends it; the amount gets a " KM" suffix, so "12.50" becomes "12.50
     * KM". Any exception, such as a null amount or an unset bills list, is swallowed and that bill
     * is skipped.
     */
    public static void addBill(BillPaymentFragment billPaymentFragment, String billDate, String amount, String status, String debt, String reference, boolean overdue) {
        try {
            BillInfo bill = new BillInfo();
            bill.billDate = AppUtils.formatMonthYear(billDate);
            bill.amount = amount.concat(" KM");
            bill.status = status;
            bill.debt = debt;
            bill.reference = reference;
            bill.overdue = overdue;
            billPaymentFragment.bills.add(bill);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            ExpandableListView expandableListView = this.billList;
            // billList is not assigned in this file's onCreateView, so it can still be null when
            // the fragment resumes.
            if (expandableListView != null) {
                expandableListView.requestFocus();
                this.billList.setFocusableInTouchMode(true);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Fetches saved cards with synchronous execute() calls, deletes expired ones on the server,
     * then opens the existing-card screen if any valid card remains, otherwise the new-card
     * screen.
     */
    public final void billItem(String billDate, String amountToPay, String billReference) {
        Intent intent = new Intent(this.requireActivity(), PlacanjeNovaKarticaActivity.class);
        boolean expired = false;
        boolean expiringToday = false;
        ArrayList savedCardList = new ArrayList();
        // If any call or parse fails, the loop stops there and only cards collected so far count.
        try {
            for (SavedCard card : this.mobileApi.getSavedCards().execute().body()) {
                // Prefixing "20" turns the two-digit-year expiry into yyyyMM, so both dates
                // compare at month precision.
                String fullExpiryDate = "20" + card.getExpirationDate();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                Date expiryDate = sdf.parse(fullExpiryDate);
                Date currentDate = sdf.parse(AppUtils.getCurrentYearMonth());

                // Expired cards are removed from the account and not offered for payment.
                if (expiryDate.compareTo(currentDate) < 0) {
                    expired = true;
                    this.mobileApi.deleteSavedCard(card.getCardId()).execute().body();
                } else {
                    // An expiry in the current month still counts as valid and is offered.
                    if (expiryDate.compareTo(currentDate) == 0) {
                        expiringToday = true;
                    }
                    savedCardList.add(card);
                }
            }
        } catch (Exception ignored) {
        }

        if (!savedCardList.isEmpty()) {
            intent = new Intent(this.requireActivity(), PlacanjePostojecaKarticaActivity.class);
            // expiringToday is set only by a card that was kept, so with one kept card the warning
            // concerns exactly that card.
            if (expiringToday && savedCardList.size() == 1) {
                intent.putExtra("karticaIstice", "true");
            }
        } else if (expired) {
            intent.putExtra("karticaIstekla", "true");
        }

        intent.putExtra("datumRacuna", billDate);
        intent.putExtra("racunZaPlatiti", billReference);
        intent.putExtra("iznosRacunaZaPlatiti", amountToPay);
        // paymentState is set before launch; request code 12342 marks this payment screen's
        // result.
        PregledRacunaFActivity.paymentState = 1;
        this.startActivityForResult(intent, 12342);
        this.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /** CardPaymentCheckRunnable's name for billItem. */
    public final void openPaymentScreen(String billDate, String amountToPay, String billReference) {
        billItem(billDate, amountToPay, billReference);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            FragmentActivity activity = requireActivity();
            String string = getString(R.string.molimo_sacekajte);
            final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.BHTDialogStyle);
            progressDialog.setMessage(string);
            // Cancelable, so the user can dismiss the wait dialog before loading ends.
            progressDialog.setCancelable(true);
            this.progressDialog = progressDialog;
            progressDialog.show();
            this.rootView = inflater.inflate(R.layout.pregled_i_placanje_fr, container, false);
            this.postpaidApi = Client.apiClient.createService(MobilePostpaidApi.class);
            this.mobileApi = Client.apiClient.createService(MobileApi.class);
            this.userName = Client.account.name;
            this.accountId = this.userName;
            // The delayed runnable relies on the services and userName set above, so they must be
            // assigned before this post.
            new Handler().postDelayed(new TaskRunner(23, this), 500L);
        } catch (Exception ignored) {
        }
        return this.rootView;
    }
}
