/*
 * Handles the confirm button or tap of several screens through one listener class. action picks a
 * branch, and that branch casts target, extra and data to the types its screen passed in. Most
 * branches first dismiss the dialog in extra, then start the work: a synchronous API call, an
 * AsyncTask, an executor job, an activity launch or a call handed to RenlazaHelper. Listeners
 * built for the saved-card payment screen skip the switch and forward every click to
 * ExistingCardClickListener.
 */
package cards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity;
import ba.bhtelecom.mojbhtelecom.misc.esim.ESimDetailsActivity;
import ba.bhtelecom.mojbhtelecom.misc.esim.PlacanjeNovaKarticaNoLoginActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.Subscription;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;

import app.renmetec.DeletePrepaidNumberTask;
import app.renmetec.ListTask;
import app.renmetec.PrepaidNumberTask;
import app.bills.ui.ExtraBillsFragment;
import app.renlaza.RenlazaHelper;
import app.postpaid.DashboardFragment;
import app.promo.GridItemGaming;
import home.HomeFragment;
import app.tasks2.AccountHolder;
import app.telecom.util.AppUtils;
import app.telecom.util.Pair2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import retrofit2.Call;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Chooses the branch in onClick. Values outside 0 to 7 reach the default branch, so the
    * HomeFragment constructor's fixed 8 means package cancellation.
    */
   public final int action;
   public final Object target;
   public final Object extra;
   public final Object data;
   /** Set by the saved-card payment screen's constructor: its clicks are ExistingCardClickListener's. */
   public final ExistingCardClickListener existingCardClick;

   /**
    * General constructor. The caller must pass target, extra and data of the types the chosen
    * action casts to, or onClick throws ClassCastException.
    */
   public ActionClickListener(final Object target, final Object extra, final Object data, final int action) {
      this.action = action;
      this.target = target;
      this.extra = extra;
      this.data = data;
      this.existingCardClick = null;
   }

   public void onClick(final View v) {
      // Checked before the switch because that screen's action numbers overlap 0 to 7. Without
      // this check, its clicks would run the unrelated branches below.
      if (this.existingCardClick != null) {
         this.existingCardClick.onClick(v);
         return;
      }
      int action = this.action;
      Object extra = this.extra;
      Object data = this.data;
      Object target = this.target;
      switch(action) {
      case 0: {
         // Deletes the saved card and drops its stored style entry
         KarticeListActivity adaptor = (KarticeListActivity)target;
         Dialog dialog = (Dialog) extra;
         CardDetails selected_task = (CardDetails) data;
         int sortDirection = KarticeListActivity.sortDirection;
         dialog.dismiss();
         String deleteResult = null;

         try {
            // execute() runs the delete request synchronously on the calling thread. Any exception
            // leaves deleteResult null, so the error dialog is shown.
            deleteResult = adaptor.mobileApi.deleteSavedCard(selected_task.cardId).execute().body();
         } catch (Exception e) {
         }

         // Only a body of exactly "OK" counts as success. Either way, the card list is reloaded
         // with a new LoadCardsTask afterwards.
         if (deleteResult != null && deleteResult.equals("OK")) {
            AppUtils.showSimpleDialog(adaptor, adaptor.getString(R.string.kartica_uklonjena));
            // Style entries are keyed by the SHA-256 hex of the card's pan token, so hashing the
            // same token finds the entry to remove.
            String cardHash = AppUtils.sha256Hex(selected_task.panToken);

            try {
               ArrayList cardStyles = AppUtils.loadCardStyles(adaptor);
               ArrayList updatedList = new ArrayList<>();
               if (cardStyles != null) {
                  Iterator iterator = cardStyles.iterator();

                  while(iterator.hasNext()) {
                     Pair2 cardStyle = (Pair2)iterator.next();
                     if (!cardStyle.first.equals(cardHash)) {
                        updatedList.add(cardStyle);
                     }
                  }

                  // The filtered list replaces the stored styles. If loading returned null,
                  // nothing is saved.
                  AppUtils.saveCardStyles(updatedList, adaptor);
               }
            } catch (Exception e) {
            }
         } else {
            AppUtils.showBackDialog(adaptor, adaptor.getString(R.string.greska));
         }

         (new LoadCardsTask(adaptor)).execute(new Void[0]);
         return;
      }
      case 1: {
         NajBrojeviPrepaidListActivity activity = (NajBrojeviPrepaidListActivity)target;
         Dialog dia = (Dialog) extra;
         String msisdn = (String)data;
         int flag = NajBrojeviPrepaidListActivity.resultState;
         dia.dismiss();
         // The stored balance is divided by 100 before the comparison. For example, "1250" becomes
         // 12.5, which is below a modifyFee of 15, so with no free change left the deletion is
         // blocked.
         double balance = Double.parseDouble(DashboardFragment.prepaidInfo.getBalance()) / 100.0;
         // Low credit blocks deletion only when no free change is left (focModifyAvailable 0). Otherwise the task starts
         // regardless of balance.
         if (activity.focModifyAvailable == 0 && balance < activity.modifyFee) {
            AppUtils.showBackDialog(activity, activity.getString(R.string.nb_nedostatak_kredita_brisanje));
         } else {
            new DeletePrepaidNumberTask(activity).execute(msisdn);
         }

         return;
      }
      case 2: {
         ESimDetailsActivity esimDetVar = (ESimDetailsActivity)target;
         String title = (String) extra;
         String price = (String) data;
         int state = ESimDetailsActivity.resultState;

         Intent intent = new Intent(esimDetVar, PlacanjeNovaKarticaNoLoginActivity.class);
         // The title gets an "eSIM " prefix, so "Plus" is sent as "eSIM Plus"; the price is passed
         // unchanged.
         intent.putExtra("eSimTitle", "eSIM " + title);
         intent.putExtra("eSimPrice", price);
         esimDetVar.startActivity(intent);
         esimDetVar.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

         return;
      }
      case 3: {
         ExtraBillsFragment exFrag = (ExtraBillsFragment)target;
         Dialog fractionDialog = (Dialog) extra;
         UserExtraBills bill = (UserExtraBills)data;
         LinkedHashSet activeRequests = ExtraBillsFragment.activeRequests;
         fractionDialog.dismiss();
         // The progress dialog is shown before the job goes to the executor. The job receives a
         // main-looper Handler so it can report back on the UI thread.
         exFrag.progressDialog.show();
         Handler handler = new Handler(Looper.getMainLooper());
         exFrag.executor.execute(new androidx.emoji2.text.n_2(exFrag, bill, handler, 6));
         return;
      }
      case 4: {
         DodatniRacuniPrepaidActivity dodRac = (DodatniRacuniPrepaidActivity)target;
         Dialog alertDialog = (Dialog) extra;
         UserExtraBills bill2 = (UserExtraBills)data;
         LinkedHashSet activeRequests = DodatniRacuniPrepaidActivity.activeRequests;
         // Same flow as case 3, but for DodatniRacuniPrepaidActivity and with 8 instead of 6 as
         // the last argument.
         alertDialog.dismiss();
         dodRac.progressDialog.show();
         Handler handler = new Handler(Looper.getMainLooper());
         dodRac.executor.execute(new androidx.emoji2.text.n_2(dodRac, bill2, handler, 8));
         return;
      }
      case 5: {
         GamingActivity activ = (GamingActivity)target;
         String titl = (String) extra;
         GridItemGaming griditem = (GridItemGaming)data;
         int fl = GamingActivity.resultState;
         // No dialog is involved here. The game opens with the title plus the grid item's banner
         // URL and manual link.
         activ.openGame(titl, griditem.bannerDisplayUrl, griditem.manualLink);
         return;
      }
      case 6: {
         KorisnickiRacuniListActivity korRacActivity = (KorisnickiRacuniListActivity)target;
         Dialog diaa = (Dialog) extra;
         // The single string is wrapped in an array because AsyncTask.execute takes varargs.
         String[] acActiv = {(String)data};
         int order = KorisnickiRacuniListActivity.resultState;
         diaa.dismiss();
         new ListTask(korRacActivity, 1).execute(acActiv);
         return;
      }
      case 7: {
         AccountHolder accH = (AccountHolder)target;
         Dialog dialogg = (Dialog) extra;
         String[] pp = {(String)data};
         dialogg.dismiss();
         // The progress indicator is shown before the task starts, on the holder's activity.
         AccountHolder.showProgress((Activity)accH.activity);
         new PrepaidNumberTask(1, accH).execute(pp);
         return;
      }
      default: {
         // Cancels the package subscription
         Fragment listener = (HomeFragment)target;
         PackageSubscriptionDescription pkg = (PackageSubscriptionDescription) data;
         Dialog dialog = (Dialog) extra;
         Subscription pkgSubscription = new Subscription();
         // The request body carries only the package's OCS name.
         pkgSubscription.setName(pkg.getOcsName());
         Call<String> call = DashboardFragment.mobileApi.postDeletePackageSubscription(pkgSubscription);
         // requireActivity throws IllegalStateException if the fragment is no longer attached.
         RenlazaHelper helper = new RenlazaHelper(listener.requireActivity());
         helper.loadResponse(call);
         dialog.dismiss();
         return;
      }
      }
   }

   /**
    * Fixes action at 8, so onClick always takes the default package-cancellation branch.
    */
   public ActionClickListener(final HomeFragment target, final PackageSubscriptionDescription data, final Dialog extra) {
      this.action = 8;
      this.target = target;
      this.data = data;
      this.extra = extra;
      this.existingCardClick = null;
   }

   /**
    * The saved-card payment screen's buttons: the same clicks as ExistingCardClickListener (0 CVC
    * screen, 1 new card, 2 to 7 card brand pages).
    */
   public ActionClickListener(final ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity activity, final int action) {
      this.action = action;
      this.target = activity;
      this.extra = null;
      this.data = null;
      this.existingCardClick = new ExistingCardClickListener(activity, action);
   }
}
