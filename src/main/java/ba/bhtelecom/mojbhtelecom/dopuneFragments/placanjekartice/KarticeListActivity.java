/*
 * Shows the signed-in account's saved payment cards. onCreate puts the formatted account name in
 * the header and starts LoadCardsTask with this activity, and the static addCard wraps one card's
 * fields in a CardDetails and appends it to that activity's cardList. onStart and onResume close
 * the screen when AppUtils.pendingCount is -11. onStart also shows a one-time confirmation driven
 * by the static sortDirection flag. Leaving through the Back view handler or the system back key
 * plays a left-to-right transition.
 */
package ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

import cards.CardDetails;
import cards.CardListAdapter;
import cards.LoadCardsTask;

import java.util.ArrayList;

import app.telecom.util.AppUtils;

public class KarticeListActivity extends Activity {
    public ArrayList cardList;

    public ListView cardListView;

    public String accountName;

    /**
     * Static, so the value persists across instances of this screen; onStart resets it to 0 after
     * showing the dialog, so the confirmation appears only once.
     */
    public static int sortDirection = 0;

    public CardListAdapter cardAdapter;

    public Animation slideAnimation;

    public MobileApi mobileApi;

    /**
     * Click handler for a view in the layout; it routes through onBackPressed so the custom exit
     * animation also plays.
     */
    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppUtils.applyLocale(newBase));
    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        // Called after super.onBackPressed so this transition replaces the default one for the
        // finishing activity.
        overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kartice_list);
        AppUtils.setupEdgeToEdge(this, findViewById(R.id.layout_main));

        // Client.account must already be set before this screen opens, because this line reads it
        // directly.
        accountName = Client.account.name;
        TextView accnameview =  findViewById(R.id.back);
        accnameview.setText(AppUtils.formatIntlNumber(accountName));


        // Loading runs in LoadCardsTask, which receives this activity to work with.
        new LoadCardsTask(this).execute();
    }
    @Override
    public final void onStart(){
        super.onStart();
        if (AppUtils.pendingCount == -11) {
            // finish() does not end this method, so the sortDirection check below still runs.
            finish();
        }
        // -13 means a card was just set, so show the confirmation once
        if (sortDirection == -13) {
            sortDirection = 0;
            AppUtils.showDialogWithListener(this, getString(R.string.kartica_postavljena_pr), false);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils.pendingCount == -11) {
            finish();
        }
    }

    /**
     * Builds one CardDetails from the raw fields. The pan value goes to fullName, while method
     * fills both maskedNumber and displayName. Any exception while building or adding is caught
     * and ignored, which leaves the list unchanged.
     */
    public static void addCard(KarticeListActivity inst, long id, String pan, String method, String expMonth, String expYear, String label, boolean defaultCard, String seReference, String tokenReference) {
            try {
                CardDetails cardDetails = new CardDetails();
                cardDetails.cardId = id;
                cardDetails.fullName = pan;
                cardDetails.maskedNumber = method;
                // the display name shows the masked number
                cardDetails.displayName = method;
                // Month and year are joined with a slash and are not zero-padded, so "3" and "27"
                // become "3/27".
                cardDetails.expiry = expMonth + "/" + expYear;
                cardDetails.cardType = label;
                cardDetails.preferred = defaultCard;
                cardDetails.style = seReference;
                cardDetails.panToken = tokenReference;
                inst.cardList.add(cardDetails);
            } catch (Exception e) {
            }
    }

}
