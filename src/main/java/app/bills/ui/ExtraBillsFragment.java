/*
 * Fragment listing a user's extra bills. onCreateView wires up the shared executor, a progress
 * dialog, the container and an API service, then starts the first load. loadBills resets the
 * shared activeRequests set and the bills map, hides the container and hands the fetch to a
 * TaskRunnable with code 4 on the executor. onResume repeats the load once whenever reloadPending
 * was raised. startCardPayment sorts the user's saved cards by expiry and opens either the
 * saved-card or the new-card payment screen with the bill data.
 */
package app.bills.ui;

import android.os.Bundle;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import app.telecom.util.AppUtils;
import app.tasks2.TaskRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ExtraBillsFragment extends Fragment {

    /**
     * Static, so every instance of the fragment shares it; loadBills clears it at the start of
     * each load.
     */
    public static final LinkedHashSet<String> activeRequests = new LinkedHashSet<>();
    public ProgressDialog progressDialog;
    /**
     * Created in onCreateView; startCardPayment depends on it.
     */
    public MobileApi api;
    public TextView messageView;
    public TextView titleView;
    /**
     * Root layout for the bill views. loadBills hides it with INVISIBLE, which keeps its space in
     * the layout.
     */
    public LinearLayout container;
    /**
     * When reloadPending is true, onResume() runs loadBills once and clears the flag.
     */
    public boolean loaded, reloadPending;
    public List items;
    /**
     * Replaced by a fresh empty map on each loadBills call rather than cleared.
     */
    public HashMap bills;
    public ExecutorService executor;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dodatni_racuni_fr, container, false);
        // Any setup failure is swallowed and the inflated view is still returned; in that case
        // loadBills is not reached from here.
        try {
            // The Application object must be the Client class for this cast to succeed.
            executor = ((Client) requireActivity().getApplication()).executor;
            ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.BHTDialogStyle);
            progressDialog.setMessage(getString(R.string.molimo_sacekajte));
            // Cancelable, so the user can dismiss the dialog with back while a load runs.
            progressDialog.setCancelable(true);
            this.progressDialog = progressDialog;
            this.container = view.findViewById(R.id.layout0001);
            messageView = view.findViewById(R.id.textView_01);
            titleView = view.findViewById(R.id.textView_02);
            this.api = Client.apiClient.createService(MobileApi.class);
            loadBills();
        } catch (Exception ignored) {
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (reloadPending) {
                // Cleared before loading, so an exception in loadBills does not trigger a reload
                // on every later resume.
                reloadPending = false;
                loadBills();
            }
        } catch (Exception ignored) {
        }
    }

    public final void loadBills() {
        String unpaidLabel = getString(R.string.neplaceno);
        String paidLabel = getString(R.string.placeno);
        LinkedHashSet linkedHashSet = activeRequests;
        // Cleared together with the new bills map, so entries from the previous load do not carry
        // into this one.
        linkedHashSet.clear();
        container.setVisibility(View.INVISIBLE);
        bills = new HashMap<>();
        // The labels are read here on the calling thread and passed in, paid first and unpaid
        // second.
        executor.execute(new TaskRunnable(this, paidLabel, unpaidLabel, new Handler(Looper.getMainLooper()), 4));
    }

    public final void startCardPayment(String billDate, String billAmount, String billRef) {
        SavedCard card;
        // Defaults to the new-card screen; replaced only when at least one usable saved card is
        // found.
        Intent intent = new Intent(getActivity(), PlacanjeNovaKarticaActivity.class);
        List<SavedCard> cards = new ArrayList<>();
        boolean expiringSoon = false;
        boolean expired = false;
        try {
            // The network calls here are synchronous. Any exception ends the loop silently and
            // keeps only the cards already accepted; a null body gives an empty list and leads to
            // the new-card screen.
            Iterator<SavedCard> iterator = api.getSavedCards().execute().body().iterator();
            while (iterator.hasNext()) {
                card = iterator.next();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                // Expiry is stored as a two-digit year and month, so prefixing 20 turns YYMM into
                // the yyyyMM pattern. Both values parse to the first of their month, which makes
                // compareTo a month-by-month comparison.
                Date expDate = dateFormat.parse("20" + card.getExpirationDate());
                Date currentDate = dateFormat.parse(AppUtils.getCurrentYearMonth());
                if (currentDate.compareTo(expDate) < 0) {
                    cards.add(card);
                } else if (currentDate.compareTo(expDate) == 0) {
                    // A card expiring in the current month is still offered, but flagged.
                    expiringSoon = true;
                    cards.add(card);
                } else {
                    expired = true;
                    // Expired cards are deleted on the server straight away and are not offered.
                    api.deleteSavedCard(card.getCardId()).execute().body();
                }
            }
        } catch (Exception ignored) {
        }
        if (cards.size() > 0) {
            intent = new Intent(getActivity(), PlacanjePostojecaKarticaActivity.class);
            // The expiring warning is sent only when the flagged card is the only one left. With
            // two usable cards it is omitted even if one expires this month.
            if (expiringSoon && cards.size() == 1) {
                intent.putExtra("karticaIstice", "true");
            }
        } else if (expired) {
            // Reached only when no card is usable, so the new-card screen is told that a saved
            // card had expired.
            intent.putExtra("karticaIstekla", "true");
        }
        intent.putExtra("datumRacuna", billDate);
        // The second parameter is sent as iznosRacunaZaPlatiti and the third as racunZaPlatiti.
        intent.putExtra("racunZaPlatiti", billRef);
        intent.putExtra("iznosRacunaZaPlatiti", billAmount);
        startActivityForResult(intent, 12342);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
