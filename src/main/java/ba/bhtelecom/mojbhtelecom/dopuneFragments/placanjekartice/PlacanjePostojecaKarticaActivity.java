/*
 * Shows the user's saved payment cards as selectable tabs and passes the chosen card on to
 * PlacanjePostojecaKarticaCvcActivity, together with the top-up, bill or voucher details that
 * arrived in the launch intent. onCreate reads those extras into fields and fetches the saved
 * cards synchronously through MobileApi. It deletes expired cards on the server and builds one tab
 * per remaining card, tagged with its SavedCard. Card backgrounds come from a per-card style
 * stored under the SHA-256 hex of the card's pan token. openCvcActivity later reads the selected
 * tab's tag. When the shared AppUtils.pendingCount equals -14 on resume or on an activity result,
 * it is reset to 0 and this activity finishes.
 */
package ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import comparators.BillComparator;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cards.ActionClickListener;
import cards.ApiRequest;

import app.telecom.util.AppUtils;

public class PlacanjePostojecaKarticaActivity extends Activity {

   public RadioButton radioButton;

   /**
    * Holds one tab per non-expired saved card, each tagged with its SavedCard; openCvcActivity and
    * applyCardStyles cast those tags back.
    */
   public TabLayout tabLayout;

   public MobileApi mobileApi;

   /**
    * This and the following String fields are copied from intent extras in onCreate and stay null
    * when an extra is absent; openCvcActivity forwards them.
    */
   public String topUpAmount;

   public boolean hasPendingChange;

   public String billNumber;

   public String topUpNumber;

   public String billAmount;

   public String billDate;

   public String voucherProductName;

   public String voucherProductPrice;

   public String voucherProductNameToBuy;

   public String voucherPrice;

   public String voucherEmailAddress;

   /**
    * Button code that makes openCvcActivity forward the top-up number and amount.
    */
   public static final int DEFAULT_VALUE = 0;

   @Override
   public final void attachBaseContext(Context base) {
      // Resources resolved by this activity come from the context that AppUtils.applyLocale
      // returns.
      super.attachBaseContext(AppUtils.applyLocale(base));
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
   }

   @Override
   public final void onResume() {
      super.onResume();

      try {
         // The same check runs in onActivityResult, so the activity can close whether it is
         // resumed or receives a result.
         if (AppUtils.pendingCount == -14) {
            AppUtils.pendingCount = 0;
            finish();
         }
      } catch (Exception ignored) {
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_placanje_postojeca_kartica);
      AppUtils.setupEdgeToEdge(this, findViewById(R.id.layout_main));
      try {
         TextView txTop = findViewById(R.id.textView2);
         // If the activity was started without extras, getExtras() returns null here and the
         // exception lands in the outer catch, which shows the error toast.
         topUpNumber = this.getIntent().getExtras().getString("brojZaDopuniti");
         topUpAmount = this.getIntent().getExtras().getString("iznosZaDopuniti");
         voucherProductName = this.getIntent().getExtras().getString("voucherProductName");
         voucherProductPrice = this.getIntent().getExtras().getString("voucherProductPrice");
         voucherProductNameToBuy = this.getIntent().getExtras().getString("voucherProductNameToBuy");
         voucherPrice = this.getIntent().getExtras().getString("voucherPrice");
         voucherEmailAddress = this.getIntent().getExtras().getString("voucherEmailAddress");

         // Both values must be present; the formatted number and amount are wrapped in bold tags
         // and rendered through Html.fromHtml.
         if (topUpNumber != null && topUpAmount != null) {
            txTop.setText(Html.fromHtml(
                    this.getString(
                            R.string.za_dopunu_broja,
                            "<b>" + AppUtils.formatPhoneWithSpaces(topUpNumber) + "</b>",
                            "<b>" + topUpAmount + " KM</b>"
                    )
            ));
         }

         billNumber = this.getIntent().getExtras().getString("racunZaPlatiti");
         billAmount = this.getIntent().getExtras().getString("iznosRacunaZaPlatiti");
         billDate = this.getIntent().getExtras().getString("datumRacuna");
         TextView txDetail = findViewById(R.id.textView1);

         // Runs after the top-up block, so bill details replace any top-up text in txTop.
         if (billNumber != null && billAmount != null && billDate != null) {
            txDetail.setText(R.string.podaci_o_racunu);
            txTop.setText(Html.fromHtml(
                    this.getString(
                            R.string.za_placanje_racuna,
                            "<b>" + billDate + "</b>",
                            "<b>" + billNumber + "</b>",
                            "<b>" + AppUtils.formatAmountString(billAmount) + " KM</b>"
                    )
            ));
         }

         // finish() only schedules closing, so the rest of onCreate still runs after the toast.
         if (topUpAmount == null && billAmount == null && voucherProductName == null) {
            Toast.makeText(this, this.getString(R.string.greska), Toast.LENGTH_LONG).show();
            this.finish();
         }

         // Placed last, so voucher text wins over both top-up and bill text when several extras
         // are present.
         if (voucherProductName != null){
            txDetail.setText(R.string.podaci_o_kupovini);
            txTop.setText(Html.fromHtml(
                    this.getString(
                            R.string.za_kupovinu_gaming_text,
                            "<b>" + voucherProductName + "</b>",
                            "<b>" + voucherProductPrice + "</b>"
                    )
            ));
         }

         findViewById(R.id.button1).setOnClickListener(new ActionClickListener(this, 0));

         // Any non-null value under this key shows the dialog; the content of the value is not
         // checked.
         if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("karticaIstice") != null) {
            AppUtils.showSimpleDialog(this, getString(R.string.kartica_istice));
         }

         radioButton = findViewById(R.id.radioButton1);
         radioButton.setOnClickListener(new ActionClickListener(this, 1));
         tabLayout = findViewById(R.id.tabs1);
         tabLayout.setTabGravity(2);
         mobileApi = Client.apiClient.createService(MobileApi.class);
         // execute() blocks until the response arrives; a null body skips the card list and leaves
         // no tabs.
         List<SavedCard> list = mobileApi.getSavedCards().execute().body();
         if (list != null) {
            Collections.sort(list, new BillComparator(4));
            int i = 0;
            // The background carries over to the next card when its style is not recognised
            int id = R.drawable.kartica_01;

            for (SavedCard savedCard : list) {
               // The expiry string is year then month, e.g. "2712" becomes "202712", which parses
               // as December 2027 and is displayed below as "12/27".
               String sGod = "20" + savedCard.getExpirationDate();
               SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
               Date datum = sdf.parse(sGod);
               // Must return the same yyyyMM form to parse; because both dates fall on the first
               // of the month, a card expiring this month compares equal and is kept.
               String datumDanas = AppUtils.getCurrentYearMonth();
               Date datum1 = sdf.parse(datumDanas);

               // Expired cards are deleted on the server and not shown
               if (datum.compareTo(datum1) < 0) {
                  // The response body is read and discarded, and no tab is added, so i does not
                  // advance for expired cards.
                  mobileApi.deleteSavedCard(savedCard.getCardId()).execute().body();
               } else {
                  // A card seen for the first time gets a style stored under its hashed pan token,
                  // so it keeps the same look on later visits.
                  if (AppUtils.findCardStyle(this, AppUtils.sha256Hex(savedCard.getPanToken())) == null) {
                     AppUtils.addCardStyle(this,AppUtils.sha256Hex(savedCard.getPanToken()));
                  }

                  String stil = AppUtils.getCardStyleOrDefault(this, AppUtils.sha256Hex(savedCard.getPanToken()));

                  // Non-preferred cards use the _01 drawable variants.
                  if (stil.equals("style1")) {
                     id = R.drawable.kartica_01_01;
                  }
                  if (stil.equals("style2")) {
                     id = R.drawable.kartica_02_01;
                  }
                  if (stil.equals("style3")) {
                     id = R.drawable.kartica_03_01;
                  }

                  // A preferred card (getPreferred() == 1) switches to the plain drawable of the
                  // same style.
                  if (savedCard.getPreferred() == 1) {
                     if (stil.equals("style1")) {
                        id = R.drawable.kartica_01;
                     }
                     if (stil.equals("style2")) {
                        id = R.drawable.kartica_02;
                     }
                     if (stil.equals("style3")) {
                        id = R.drawable.kartica_03;
                     }
                  }

                  int finalId = id;
                  // i counts only added tabs, so getTabAt(i) is the tab just created.
                  tabLayout.addTab(tabLayout.newTab());
                  tabLayout.getTabAt(i).setCustomView(createCardView(savedCard.getFullName(),
                          finalId,
                          AppUtils.formatCardNumber(savedCard.getMaskedPan()),
                          savedCard.getExpirationDate().substring(2) + "/" + savedCard.getExpirationDate().substring(0, 2),
                          savedCard.getCcType())
                  );
                  tabLayout.getTabAt(i).setTag(savedCard);
                  ++i;
               }
            }
         }

         // Registered after the tabs exist; adding the first tab selects it, and that initial
         // selection is not reported to this listener.
         tabLayout.addOnTabSelectedListener(new ApiRequest(0, this));

         findViewById(R.id.visaIcon).setOnClickListener(new ActionClickListener(this, 2));
         findViewById(R.id.masterIcon).setOnClickListener(new ActionClickListener(this, 3));
         findViewById(R.id.maestroIcon).setOnClickListener(new ActionClickListener(this, 4));
         findViewById(R.id.idcheckIcon).setOnClickListener(new ActionClickListener(this, 5));
         findViewById(R.id.visa3dIcon).setOnClickListener(new ActionClickListener(this, 6));
         findViewById(R.id.monnriIcon).setOnClickListener(new ActionClickListener(this, 7));
      } catch (Exception e) {
         // Any failure in setup shows the error toast but leaves the activity open with whatever
         // views were already configured.
         Toast.makeText(this, this.getString(R.string.greska), Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Public with a single View parameter, the shape a layout's android:onClick attribute needs.
    * onBackPressed already applies this transition, and it is applied again here.
    */
   public void Back(View view) {
      onBackPressed();
      overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
   }

   public final void openCvcActivity(int button) {
      try {
         // Returns -1 when no tab is selected. getTabAt then gives null, and the resulting
         // exception is swallowed, so nothing opens.
         int position = this.tabLayout.getSelectedTabPosition();
         String panToken = ((SavedCard) this.tabLayout.getTabAt(position).getTag()).getPanToken();
         Intent intent1 = new Intent(this, PlacanjePostojecaKarticaCvcActivity.class);
         // Codes 0, 1 and 2 choose top-up, bill or voucher extras; any other code forwards only
         // the pan token.
         if (button == DEFAULT_VALUE) {
            intent1.putExtra("brojZaDopuniti", topUpNumber);
            intent1.putExtra("iznosZaDopuniti", topUpAmount);
         }

         if (button == 1) {
            intent1.putExtra("datumRacuna", billDate);
            intent1.putExtra("racunZaPlatiti", billNumber);
            intent1.putExtra("iznosRacunaZaPlatiti", billAmount);
         }

         if (button == 2) {
            intent1.putExtra("voucherProductName", voucherProductName);
            intent1.putExtra("voucherProductPrice", voucherProductPrice);
            intent1.putExtra("voucherProductNameToBuy", voucherProductNameToBuy);
            intent1.putExtra("voucherPrice", voucherPrice);
            intent1.putExtra("voucherEmailAddress", voucherEmailAddress);
         }
         intent1.putExtra("karticaPanToken", panToken);

         startActivity(intent1);
         overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      } catch (Exception ignored) {
      }
   }

   /**
    * Parameters map to views as follows: text1 to textView3 (cardholder name), text2 to textView2
    * (masked number) and text3 to textView1 (expiry). Inflating with a null root drops the layout
    * root's XML layout params.
    */
   public final View createCardView(String text1, int backgorund, String text2, String text3, String imageText) {
	   View test = LayoutInflater.from(this).inflate(R.layout.kartica_tip_1,null);
	   test.setBackground(AppCompatResources.getDrawable(this,backgorund));
	   ((TextView)test.findViewById(R.id.textView3)).setText(text1);
	   ((TextView)test.findViewById(R.id.textView2)).setText(text2);
	   ((TextView)test.findViewById(R.id.textView1)).setText(text3);
	   ImageView imageView = test.findViewById(R.id.imageView1);
	   // The card type is matched case-insensitively; an unrecognised type hides the icon instead
	   // of leaving it blank.
	   if (imageText.equalsIgnoreCase("visa")) {
		   imageView.setBackground(this.getResources().getDrawable( R.mipmap.visa_card_icon));
	   }
	   else if (imageText.equalsIgnoreCase("master")){
		   imageView.setBackground(this.getResources().getDrawable( R.mipmap.master_card_icon));
	   } else if (imageText.equalsIgnoreCase("maestro")){
		   imageView.setBackground(this.getResources().getDrawable( R.mipmap.maestro_card_icon));
	   } else {
		   imageView.setVisibility(View.GONE);
	   }

	   return test;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      try {
		  if (AppUtils.pendingCount == -14) {
            AppUtils.pendingCount = 0;
            this.finish();
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Resets every tab to the non-preferred _01 background of its stored style, so preferred cards
    * lose their plain background. A tab with an unrecognised style keeps its current one. An
    * exception, such as a tab without a SavedCard tag, stops the loop for all later tabs.
    */
   public static void applyCardStyles(final PlacanjePostojecaKarticaActivity activity) {

	   try {
		   for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
			   String stil = AppUtils.getCardStyleOrDefault(
			           activity,
					   AppUtils.sha256Hex(((SavedCard) activity.tabLayout.getTabAt(i).getTag()).getPanToken()
				   ));

			   if (stil.equals("style1")) {
				   activity.tabLayout.getTabAt(i).getCustomView().setBackground(activity.getResources().getDrawable( R.drawable.kartica_01_01));
			   }
			   if (stil.equals("style2")) {
				   activity.tabLayout.getTabAt(i).getCustomView().setBackground(activity.getResources().getDrawable( R.drawable.kartica_02_01));
			   }
			   if (stil.equals("style3")) {
				   activity.tabLayout.getTabAt(i).getCustomView().setBackground(activity.getResources().getDrawable( R.drawable.kartica_03_01));
			   }
		   }
	   } catch (Exception ignored) {
	   }
   }
}
