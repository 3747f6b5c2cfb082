/*
 * Handles the two buttons on each saved-card row of the card list. Action 0 looks up the row's
 * card among the server's saved cards and asks the server to make it preferred, then closes the
 * list screen. Any other action opens a confirmation dialog. Its positive button gets an
 * ActionClickListener with action 0, which performs the deletion.
 */
package cards;

import android.view.Window;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import app.telecom.util.AppUtils;
import app.ui.components.DialogDismissHandler;

import java.util.Iterator;
import java.util.List;

public final class CardClickListener implements View.OnClickListener {
   public final int action;
   public final CardListAdapter adapter;
   public final CardDetails task;

   public CardClickListener(final CardListAdapter adapter, final CardDetails task, final int action) {
      this.action = action;
      this.adapter = adapter;
      this.task = task;
   }

   public void onClick(final View v) {
      int action = this.action;
      CardDetails task = this.task;
      CardListAdapter adapter = this.adapter;
      switch(action) {
      case 0:
         // Marks the matching saved card as preferred and closes the list
         final KarticeListActivity activity = (KarticeListActivity)adapter.owner;
         int sortDirection = KarticeListActivity.sortDirection;

        label46: {
            try {
               // Both server calls run synchronously through execute() on the click's thread. Any
               // exception skips to the shared exit code below.
               List<SavedCard> oldCardList = (List)activity.mobileApi.getSavedCards().execute().body();
               if (oldCardList != null) {
                  Iterator iterator = oldCardList.iterator();

                  while(iterator.hasNext()) {
                     SavedCard oldCard = (SavedCard)iterator.next();
                     // A server card matches when its formatted masked number and full name equal
                     // this row's display values. The first match ends the search, whether or not
                     // the preferred call succeeds.
                     if (AppUtils.formatCardNumber(oldCard.getMaskedPan()).equals(task.maskedNumber) && oldCard.getFullName().equals(task.fullName)) {
                        String setResult = activity.mobileApi.setSavedCardPreferred(oldCard.getCardId()).execute().body();
                        if (setResult != null && setResult.equals("OK")) {
                           // sortDirection changes only on an exact "OK" reply.
                           KarticeListActivity.sortDirection = -13;
                        }
                        break label46;
                     }
                  }
               }
            } catch (Exception e) {
            }
         }

         // These two steps run on every path out of the block, including no match, a failed call
         // or an exception.
         AppUtils.pendingCount = -12;
         activity.finish();
         return;
      default:

         // Any failure while building or showing the dialog is swallowed, so the click silently
         // does nothing.
         try {
            // Asks for confirmation before deleting the card
            final KarticeListActivity act = (KarticeListActivity)adapter.owner;
            int direction = KarticeListActivity.sortDirection;
            final Dialog dialog = new Dialog(act);
            // It must be requested before setContentView,
            // which otherwise throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_deactivate);
            TextView textViewContent = (TextView)dialog.findViewById(R.id.ostatak_pitanja);
            textViewContent.setTextSize(16.0F);
            textViewContent.setText(Html.fromHtml(act.getString(R.string.ukloni_karticu_potvrda) + " " + task.displayName + " ?"));
            Button positiveButton = (Button)dialog.findViewById(R.id.positive);
            Button negativeButton = (Button)dialog.findViewById(R.id.negative);
            // The positive button reuses this row's card. Action 0 there deletes the card and
            // reloads the list.
            positiveButton.setOnClickListener(new ActionClickListener(act, dialog, task, 0));
            negativeButton.setOnClickListener(new DialogDismissHandler(dialog, 9));
            Animation a1 = AnimationUtils.loadAnimation(act, R.anim.fade_in_500);
            ((ViewGroup)dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(a1);
            dialog.show();
            return;
         } catch (Exception e) {
            return;
         }
      }
   }
}
