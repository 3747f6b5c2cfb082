/*
 * Handles clicks on the gaming banner details screen, and the kind chosen at construction selects
 * the action: close the screen, start card payment for the voucher, open the general terms screen,
 * or open the banner's link URL. The payment path first reads and checks the optional email. It
 * then fetches the saved cards synchronously and deletes those whose expiry month has passed. From
 * the cards that remain it picks the new-card or saved-card payment screen, and it copies the
 * voucher fields and the email from the activity into the intent extras.
 */
package app.promo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingBannerDetailsActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GamingBannerClickListener implements View.OnClickListener {
  public final int kind;
  public final GamingBannerDetailsActivity activity;

  public GamingBannerClickListener(GamingBannerDetailsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View w) {
    switch (kind) {
      case 0:
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
      break;
      case 1:
        // The email is trimmed and stored on the activity so it can be forwarded as an extra; an
        // empty email is accepted and skips the format check.
        activity.emailAddress = ((EditText) activity.binding.emailEditText).getText().toString().trim();
        boolean validEmail = true;
        if (!activity.emailAddress.isEmpty() && !AppUtils.isValidEmail(activity.emailAddress)) {
          activity.emailAddress = "";
          validEmail = false;
          // When the email is invalid, the stored address is cleared, a dialog is shown and no
          // payment screen is started.
          AppUtils.showDialogWithListener(activity, activity.getString(R.string.email_adresa_neispravna), false);
        }

        if (validEmail) {
          Intent intent;

          // Defaults to the new-card screen, which is replaced below when at least one usable
          // saved card remains.
          intent = new Intent(activity, PlacanjeNovaKarticaActivity.class);
          List<SavedCard> listCard = new ArrayList<>();
          List<SavedCard> cards;
          boolean isKarticaExpiredCurrentMonth = false;
          boolean isKarticaExpaired = false;
          try {
            // Blocking call on the calling thread. Any failure in this block, including a null
            // body breaking the loop, is swallowed and keeps only the cards collected so far.
            cards = activity.mobileApi.getSavedCards().execute().body();
            for (SavedCard cardTemp : cards) {
              // Expiry is stored as a two-digit year and a month, so the "20" prefix yields
              // yyyyMM; for example "2705" becomes "202705", which parses as May 2027.
              String karticaExp = "20" + cardTemp.getExpirationDate();
              DateFormat format = new SimpleDateFormat("yyyyMM");
              Date dateKarticaExp = format.parse(karticaExp);
              Date dateCurrentMonth = format.parse(AppUtils.getCurrentYearMonth());
              // Both dates parse to the first day of their month, so the comparison works per
              // month: earlier than the current month means expired, and equal means it expires
              // this month.
              if (dateKarticaExp.compareTo(dateCurrentMonth) < 0) {
                // expired cards are removed and not offered
                isKarticaExpaired = true;
                // The delete also runs synchronously, and its result is not checked.
                activity.mobileApi.deleteSavedCard(cardTemp.getCardId()).execute().body();
                continue;
              } else if (dateKarticaExp.compareTo(dateCurrentMonth) == 0) {
                isKarticaExpiredCurrentMonth = true;
              }
              listCard.add(cardTemp);
            }
          } catch (Exception ignored) {
          }

          if (listCard.size() > 0) {
            intent = new Intent(activity, PlacanjePostojecaKarticaActivity.class);
            // The "expires this month" extra is sent only when exactly one card remains; with
            // several cards it is not sent, even if one of them expires this month.
            if (isKarticaExpiredCurrentMonth && listCard.size() == 1) {
              intent.putExtra("karticaIstice", "true");
            }
          } else if (isKarticaExpaired) {
            intent.putExtra("karticaIstekla", "true");
          }

          intent.putExtra("voucherProductName", activity.voucherProductName);
          intent.putExtra("voucherProductPrice", activity.voucherProductPrice);
          intent.putExtra("voucherProductNameToBuy", activity.voucherProductNameToBuy);
          intent.putExtra("voucherPrice", activity.voucherPrice);
          intent.putExtra("voucherEmailAddress", activity.emailAddress);
          activity.startActivity(intent);
          activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
      break;
      case 2:
        Intent intent = new Intent(activity, OpstiUsloviActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      break;
      default:
        // Any kind other than 0, 1 or 2 opens the activity's link URL.
        AppUtils.openUrl(activity, activity.linkUrl);
      break;
    }
  }
}
