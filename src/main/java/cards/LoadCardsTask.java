/*
 * Reloads the saved-card list for KarticeListActivity. onPreExecute shows the spinner and wait
 * text and hides the list. doInBackground fetches the saved cards and sorts them, and makes the
 * first card preferred locally and on the server when none is marked. It gives each card a stored
 * style entry and adds it to the activity's list. onPostExecute hands the rest to TaskRunner 17 on
 * the UI thread.
 */
package cards;

import android.view.View;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import comparators.BillComparator;
import app.tasks.TaskRunner;
import app.telecom.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LoadCardsTask extends AsyncTask<Void, Void, Void> {
   public ProgressBar progressBar;
   public final KarticeListActivity activity;
   public TextView waitText;
   /**
    * The cards as fetched from the server, after sorting with BillComparator(4).
    */
   public List cards;

   public LoadCardsTask(final KarticeListActivity activity) {
      this.activity = activity;
   }

   protected void onPreExecute() {
      KarticeListActivity activity = this.activity;

      try {
         this.progressBar = (ProgressBar)activity.findViewById(R.id.progressBar_01);
         // The spinner and wait text show and the list hides while loading.
         this.progressBar.setVisibility(View.VISIBLE);
         this.waitText = (TextView)activity.findViewById(R.id.tekst_sacekajte);
         this.waitText.setVisibility(View.VISIBLE);
         activity.cardListView = (ListView)activity.findViewById(R.id.kontakt_list);
         activity.cardListView.setVisibility(View.GONE);
      } catch (Exception e) {
      }

   }

   protected Void doInBackground(final Void ... params) {
      KarticeListActivity activity2 = this.activity;

      try {
         // A fresh list, so a reload starts empty instead of appending to the previous cards.
         activity2.cardList = new ArrayList();
         activity2.mobileApi = Client.apiClient.createService(MobileApi.class);
         ArrayList cardStyles = AppUtils.loadCardStyles(activity2);
         if(cardStyles == null) {
            cardStyles = new ArrayList();
         }

         this.cards = (List)activity2.mobileApi.getSavedCards().execute().body();
         // Sorting comes before the preferred check, so the card picked as default is the first in
         // this order.
         Collections.sort(this.cards, new BillComparator(4));
         if(this.cards != null && this.cards.size() > 0) {
            // Makes the first card preferred when none is
            boolean hasPreferred = false;
            Iterator iterator = this.cards.iterator();

            while(iterator.hasNext()) {
               SavedCard card = (SavedCard)iterator.next();
               if(card.getPreferred().longValue() == 1L) {
                  hasPreferred = true;
                  break;
               }
            }

            // Marks the card locally and on the server. The server's reply is ignored.
            if(!hasPreferred) {
               ((SavedCard)this.cards.get(0)).setPreferred(Long.valueOf(1L));
               activity2.mobileApi.setSavedCardPreferred(((SavedCard)this.cards.get(0)).getCardId()).execute().body();
            }

            Iterator cardIterator = this.cards.iterator();

            while(cardIterator.hasNext()) {
               SavedCard card2 = (SavedCard)cardIterator.next();
               boolean preferred = card2.getPreferred().longValue() == 1L;
               // Style entries are keyed by the SHA-256 hex of the pan token. A missing entry is
               // added before the lookup on the addCard call.
               if(AppUtils.findCardStyle(activity2, AppUtils.sha256Hex(card2.getPanToken())) == null) {
                  AppUtils.addCardStyle(activity2, AppUtils.sha256Hex(card2.getPanToken()));
               }

               // The expiration string is split by position, and its tail goes in before its first
               // two characters. For example, "1226" is passed as "26" followed by "12".
               KarticeListActivity.addCard(activity2, card2.getCardId(), card2.getFullName(), AppUtils.formatCardNumber(card2.getMaskedPan()), card2.getExpirationDate().substring(2), card2.getExpirationDate().substring(0, 2), card2.getCcType(), preferred, AppUtils.getCardStyleOrDefault(activity2, AppUtils.sha256Hex(card2.getPanToken())), card2.getPanToken());
            }
         }
      } catch (Exception e) {
         // Any failure is logged. Cards added before it stay in the activity's list.
         Log.e("LoadCardsTask", "Loading saved cards failed", e);
      }

      return null;
   }

   protected void onPostExecute(final Void result) {
      TaskRunner taskRunner = new TaskRunner(17, this);
      // onPostExecute already runs on the main thread, so runOnUiThread runs the TaskRunner
      // immediately rather than queueing it.
      this.activity.runOnUiThread(taskRunner);
   }
}
