/*
 * Kinds 0 to 11 each run their own branch and every other kind runs the default branch. Every
 * branch casts owner and payload to the types it expects, so whoever builds the listener must pair
 * each kind with matching objects or the cast throws ClassCastException. The branches cover
 * unselecting a country, starting top-up, prepaid-number and payment checks, opening screens, a
 * removal confirmation dialog, a consent update and the store page. Promo grid clicks pass a promo
 * type through globalLoad, which turns its position into a static AppUtils value paired with a
 * bottom-navigation tab.
 */
package app.renlaza;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.emoji2.text.n_2;
import androidx.fragment.app.FragmentActivity;

import app.account.AccountDetails;
import app.renmetec.PrepaidNumberTask;
import app.bills.ui.ExtraBillsFragment;
import app.bills.ui.PaymentCheckRunnable;
import app.bills.ui.PaymentCheckRunnable2;
import app.promo.GamingGridAdapter;
import app.promo.GridItem;
import app.promo.GridItemGaming;
import app.promo.PromoFragment;
import app.tasks2.AccountHolder;
import app.telecom.util.AppUtils;
import app.telecom.util.GdprUpdateTask;
import app.topup.TopupFragment;
import app.topup.TopupSendTask;
import app.ui.components.DialogDismissHandler;
import callbacks.RefreshListener;
import cards.ActionClickListener;
import cards.CardListAdapter;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RRenlazaIzaberiDrzaveActivity;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingBannerDetailsActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingPricesActivity;
import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReferenceAndPaidStatus;
import ba.bhtelecom.portal.mobile.app.model.UserServices;
import ba.bhtelecom.portal.mobile.app.model.VoucherProductsRow;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;

/**
 * Click listener shared by several screens;
 * {@code kind} selects which action runs
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction; the same instance always runs the same branch.
     */
    public final int kind;
    /**
     * Untyped on purpose: their meaning depends on kind, for example a Dialog as owner in kind 11
     * and the default branch but the payload in kinds 1 to 3.
     */
    public final Object payload, owner;
    public ClickHandler(Object owner, int kind, Object payload) { this.kind = kind; this.owner = owner; this.payload = payload; }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0: {
                // Payload is the CountryItem whose remove button was pressed; owner is the country
                // picker activity.
                RRenlazaIzaberiDrzaveActivity act = (RRenlazaIzaberiDrzaveActivity) owner;
                CountryItem item = (CountryItem) payload;

                try {
                    // Removing from selectedCountries first matters because the adapter's
                    // getChildView reads that collection when it rebinds each checkbox.
                    act.selectedCountries.remove(item);

                    act.refreshSelection();

                    // Rebinding unticks the removed country's checkbox; getChildView detaches its
                    // listener first, so this does not toggle the selection back.
                    act.adapter.notifyDataSetChanged();

                    // The selection label is hidden only once the last country is gone; any
                    // exception in this branch is swallowed and the click does nothing further.
                    if (act.selectedCountries.size() == 0) {
                        act.binding.selectionLabel.setVisibility(View.GONE);
                        act.binding.selectionLabel.startAnimation(act.hideAnimation);
                    }
                } catch (Exception e) { }
            } break;
            case 1: {
                // Owner is the top-up screen and payload is its confirmation dialog.
                TopupFragment f = (TopupFragment) owner;
                Dialog dialog = (Dialog) payload;

                // The later setCancelable(false) overrides the earlier true, so the wait dialog
                // cannot be dismissed by the user.
                String progressMessage = f.getString(R.string.molimo_sacekajte);
                ProgressDialog mDialog = new ProgressDialog(f.requireActivity(), R.style.BHTDialogStyle);
                mDialog.setMessage(progressMessage);
                mDialog.setCancelable(true);
                // The dialog is stored on the fragment before the task starts, presumably so the
                // task can reach it through the fragment.
                f.progressDialog = mDialog;
                mDialog.setCancelable(false);
                f.progressDialog.show();
                new TopupSendTask(f).execute();

                // The confirmation dialog is dismissed only after the task is started.
                dialog.dismiss();
            }
            break;
            case 2: {
                // Owner is the top-up send task; clearing both inputs on its fragment resets the
                // form before the dialog closes.
                TopupSendTask ss = (TopupSendTask) owner;
                Dialog alertDialog = (Dialog) payload;

                ss.fragment.recipientInput.setText("");
                ss.fragment.amountInput.setText("");
                alertDialog.dismiss();
            }
            break;
            case 3: {
                // Owner is the prepaid number list screen and payload is the dialog holding its
                // number input.
                NajBrojeviPrepaidListActivity that = (NajBrojeviPrepaidListActivity) owner;
                Dialog alertDialog = (Dialog) payload;

                try {
                    // trim removes outer whitespace and replaceAll removes inner spaces, so "061
                    // 234 567" becomes "061234567".
                    String number = that.numberInput.getText().toString().trim().replaceAll(" ", "");

                    if (number != null) {
                        if (!number.equals("")) {
                            // Accepts one of six prefixes followed by 7 or 8 digits over the whole
                            // string; "061234567" matches as "06" plus "1234567".
                            if (number.matches("^(003876|[+]3876|3876|06|6)\\d{7,8}")) {
                                // Every accepted prefix is rewritten to "3876": "061234567" and
                                // "+38761234567" both become "38761234567", and the task then gets
                                // "0038761234567".
                                number = number.replaceFirst("(^003876|^[+]3876|^3876|^06|^6)", "3876");
                                // A number that fails the pattern shows the login error dialog
                                // instead; an empty number does neither.
                                new PrepaidNumberTask(0, that).execute("00"+number);
                            } else
                                AppUtils.showBackDialog(that, that.getString(R.string.error_login));

                        }
                    }
                } catch (Exception e) { }
                // The dialog is dismissed in every case, even when the check above threw.
                alertDialog.dismiss();
            }
            break;
            case 4: {
                // Owner is the add-reference screen and payload is the chosen service row, whose
                // getBaId value is passed on.
                DodajNoviRacunRefActivity that = (DodajNoviRacunRefActivity) owner;
                UserServices selectedObj = (UserServices) payload;

                String invoiceId = selectedObj.getBaId();

                // The progress dialog is shown before the work is queued on the activity's
                // executor, together with a Handler bound to the main looper.
                that.progressDialog.show();

                Handler f = new Handler(Looper.getMainLooper());
                that.executor.execute(new n_2(that, invoiceId, f, 5));
            }
            break;
            case 5: {
                // Owner is the extra bills fragment and payload is the clicked bill row.
                ExtraBillsFragment f = (ExtraBillsFragment) owner;
                ARItemsWithReferenceAndPaidStatus item = (ARItemsWithReferenceAndPaidStatus) payload;

                // The invoice value is formatted by AppUtils.formatMonthYear before it is handed
                // to the check.
                String invoice = AppUtils.formatMonthYear(item.getInvoice());
                String currentState = item.getCurrentState();
                String reference = item.getReference();
                f.progressDialog.show();
                // reloadPending is set before the check is posted, so it is already true when the
                // check runs.
                f.reloadPending = true;
                // new Handler() binds to the looper of the clicking thread, the main thread, so
                // the check runs there after this click returns.
                new Handler().post(new PaymentCheckRunnable(f, invoice, currentState, reference,0));
            }
            break;
            case 6: {
                // Same flow as kind 5 for the prepaid extra bills screen, with
                // PaymentCheckRunnable2 and the flag set before formatting.
                DodatniRacuniPrepaidActivity that = (DodatniRacuniPrepaidActivity) owner;
                ARItemsWithReferenceAndPaidStatus item = (ARItemsWithReferenceAndPaidStatus) payload;

                that.reloadPending = true;
                String invoice = AppUtils.formatMonthYear(item.getInvoice());
                String currentState = item.getCurrentState();
                String reference = item.getReference();
                that.progressDialog.show();
                new Handler().post(new PaymentCheckRunnable2(that, invoice, currentState, reference, 0));
            }
            break;
            case 7: {
                GamingPricesActivity gamingPricesActivity = (GamingPricesActivity) owner;
                VoucherProductsRow currentObject = (VoucherProductsRow) payload;

                // Product fields come from the clicked row, while the banner URL and manual link
                // come from the hosting prices activity.
                Intent intent = new Intent(gamingPricesActivity, GamingBannerDetailsActivity.class);
                intent.putExtra("productName", currentObject.getName());
                intent.putExtra("priceInKm", currentObject.getPriceKm());
                intent.putExtra("voucherPrice", currentObject.getPrice());
                intent.putExtra("productNameToBuy", currentObject.getProductName());
                intent.putExtra("bannerDisplayUrl", gamingPricesActivity.bannerDisplayUrl);
                intent.putExtra("manualLink", gamingPricesActivity.manualLink);
                intent.putExtra("isActive", currentObject.isActive());
                gamingPricesActivity.startActivity(intent);
                // The slide transition must follow startActivity to apply to this launch.
                gamingPricesActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
            break;
            case 8: {
                GamingGridAdapter gamingGridAdapter = (GamingGridAdapter) owner;
                GridItemGaming currentObject = (GridItemGaming) payload;

                // The adapter's listener carries the host screen; with no listener the click does
                // nothing.
                RefreshListener remotObj = (RefreshListener) gamingGridAdapter.listener;

                if (remotObj!=null) {
                    GamingActivity act = (GamingActivity) remotObj.host;

                    try {
                        // Any parse error, such as regions text that is not a JSON array, leaves
                        // jsonArray null, so the item falls back to its banner details screen.
                        JSONArray jsonArray = null;
                        String regions = currentObject.regions;
                        try {
                            jsonArray = new JSONArray(regions);
                        } catch (Exception e) { }

                        if (jsonArray!=null) {
                            // A parsed array, even an empty one, goes to showRegions instead of
                            // the details screen.
                            act.showRegions(jsonArray, currentObject);
                        }
                        else {
                            act.openBannerDetails(currentObject.name, currentObject.bannerDisplayUrl, currentObject.manualLink);
                        }
                    } catch(Exception e) { }
                }

            }
            break;
            case 9: {
                GamingGridAdapter gamingGridAdapter = (GamingGridAdapter) owner;
                GridItem currentObject = (GridItem) payload;

                RefreshListener remotObj = (RefreshListener) gamingGridAdapter.listener;
                if (remotObj!=null) {
                    // Owner is the promo grid adapter and its listener's host must be a
                    // PromoFragment.
                    PromoFragment fragment = (PromoFragment) remotObj.host;
                    String promoType = currentObject.promoItemType;

                    // Unknown promo types keep -1, which makes globalLoad open the item's URL; a
                    // null promoItemType throws NullPointerException in the string switch, which
                    // nothing here catches.
                    int position = -1;
                    switch(promoType) {
                        case "APP_KUPI_DOPUNU":
                            position = 0;
                            break;
                        case "APP_POSALJI_KREDIT":
                            position = 1;
                            break;
                        case "APP_NAJBROJ":
                            position = 2;
                            break;
                        case "APP_INTERNET_RENLAZA":
                            position = 3;
                            break;
                        case "APP_GAMING_VOUCHERS":
                            position = 4;
                            break;
                        case "APP_INFO_PAKET":
                            position = 5;
                            break;
                        case "APP_INTERNET_RENLAZA_30":
                            position = 6;
                            break;
                        case "APP_E_RACUN":
                            position = 7;
                            break;
                        case "APP_KARTICE":
                            position = 8;
                            break;
                        case "APP_RACUNI":
                            position = 9;
                            break;
                        case "APP_POTROSNJA_U_PAKETU":
                            position = 10;
                            break;
                        case "APP_ROAMING_AKT_I_POTROSNJA":
                            position = 11;
                            break;
                        case "APP_POTROSNJA_IZVAN_PAKETA":
                            position = 12;
                            break;
                        case "APP_INTERNET_RENLAZA_5_10":
                            position = 13;
                            break;
                        case "APP_ROAMING_RENLAZA":
                            position = 14;
                            break;
                        case "APP_PROMJENA_LOZINKE":
                            position = 15;
                            break;
                        case "APP_INTERNET_RENLAZA_1_2":
                            position = 16;
                            break;
                        case "APP_PROMJENA_JEZIKA":
                            position = 17;
                            break;
                        default: break;
                    }

                    // Example: "APP_NAJBROJ" maps to 2, so globalLoad sets AppUtils.retryCount to
                    // -32 and selects the navigation_deaktivacija tab.
                    globalLoad(position, fragment, currentObject);
                }
            }
            break;
            case 10: {
                // Owner is the card list adapter, whose owner in turn holds the activity and
                // receives the removal action.
                CardListAdapter aa = (CardListAdapter) owner;
                AccountDetails object = (AccountDetails) payload;

                AccountHolder remoteObject = (AccountHolder) aa.owner;
                // The number shown and passed to the removal action is the details' type field.
                String activatedMsisdn = object.type;

                Activity that = (Activity) remoteObject.activity;

                try {
                    // A dialog with no title bar and a custom layout asks for confirmation before
                    // removal.
                    final Dialog dialog = new Dialog(that);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_deactivate);

                    TextView mPitanje = dialog.findViewById(R.id.ostatak_pitanja);
                    mPitanje.setTextSize(16.0F);
                    // The confirmation text is the question string followed by the number
                    // formatted by AppUtils.formatIntlNumber, rendered as HTML.
                    mPitanje.setText(Html.fromHtml(that.getString(R.string.ukloni_potvrda)+" "+AppUtils.formatIntlNumber(activatedMsisdn)));

                    Button mNegative = (Button) dialog.findViewById(R.id.negative);
                    Button mPositive = (Button) dialog.findViewById(R.id.positive);

                    mPositive.setText(R.string.ukloni); mNegative.setText(R.string.odustani);
                    // Confirming hands dialog, holder and number to ActionClickListener kind 7;
                    // cancelling uses DialogDismissHandler kind 19.
                    mPositive.setOnClickListener(new ActionClickListener(remoteObject, dialog, activatedMsisdn, 7));
                    mNegative.setOnClickListener(new DialogDismissHandler(dialog, 19));

                    // The fade-in is applied to the first child of the window's decor view, the
                    // dialog's content root.
                    Animation mAnim = AnimationUtils.loadAnimation(that, R.anim.fade_in_500);
                    ((ViewGroup)dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(mAnim);
                    dialog.show();
                } catch (Exception e) { }
            }
            break;
            case 11: {
                // Owner is the consent dialog and payload the executor that runs the update.
                Dialog dialog = (Dialog) owner;
                Executor mService = (ExecutorService) payload;

                // The checkbox views stay reachable through the dialog after dismiss, so their
                // states can still be read.
                dialog.dismiss();
                boolean prihvatam01 = ((CheckBox) dialog.findViewById(R.id.prihvatam01)).isChecked();
                boolean prihvatam02 = ((CheckBox) dialog.findViewById(R.id.prihvatam02)).isChecked();
                boolean prihvatam03 = ((CheckBox) dialog.findViewById(R.id.prihvatam03)).isChecked();
                boolean prihvatam04 = ((CheckBox) dialog.findViewById(R.id.prihvatam04)).isChecked();

                // The four consent flags are passed in checkbox order to GdprUpdateTask on the
                // executor.
                mService.execute(new GdprUpdateTask(prihvatam01, prihvatam02, prihvatam03, prihvatam04));
            }
            break;
            default: {
                // Default branch: owner is the update dialog and payload the activity that opens
                // the store page.
                Dialog alertDialog = (Dialog) owner;
                FragmentActivity that = (FragmentActivity) payload;

                alertDialog.dismiss();

                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=ba.bhtelecom.mojbhtelecom"));
                    // NO_HISTORY keeps the store screen out of the back stack and NEW_DOCUMENT
                    // opens it as its own task document.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // If no app handles the market URI, the thrown exception is swallowed and
                    // nothing opens.
                    that.startActivity(goToMarket);
                } catch (Exception e) { }
            }
            break;
        }
    }

    /**
     * Opens the screen that belongs to a promo item type,
     * or the item's url when the type is not known
     */
    private void globalLoad(int position, PromoFragment fragment, GridItem currentObject) {
        // Every case casts the hosting activity to MainActivity, so a fragment hosted elsewhere
        // throws ClassCastException here.
        switch(position) {
            // Kinds 0 and 1 both select navigation_dopune and differ only in the lastErrorCode
            // they store, -23 or -24; 0 also sets maxItems to 1.
            case 0:
                AppUtils.lastErrorCode = -23;
                AppUtils.maxItems = 1;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_dopune);
            break;
            case 1:
                AppUtils.lastErrorCode = -24;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_dopune);
            break;
            case 2:
                AppUtils.retryCount = -32;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_deaktivacija);
            break;
            case 3:
                // Forces the renlaza screen to its first tab before selecting it.
                RenlazaFragment.selectedTabIndex = 0;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_renlaza);
            break;
            // Gaming vouchers open GamingActivity directly instead of switching tabs.
            case 4:
                Intent intent = new Intent(fragment.requireActivity(), GamingActivity.class);
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            break;
            case 5:
                AppUtils.retryCount = -33;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_deaktivacija);
            break;
            case 6:
                AppUtils.lastErrorCode = -22;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_renlaza);
            break;
            case 7:
                AppUtils.retryCount = -31;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_deaktivacija);
            break;
            case 8:
                AppUtils.retryCount = -30;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_deaktivacija);
            break;
            case 9:
                AppUtils.retryCount = -19;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_pocetna);
            break;
            case 10:
                AppUtils.retryCount = -25;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_pocetna);
            break;
            case 11:
                AppUtils.retryCount = -27;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_pocetna);
            break;
            case 12:
                AppUtils.retryCount = -26;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_pocetna);
            break;
            case 13:
                AppUtils.lastErrorCode = -21;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_renlaza);
            break;
            case 14:
                AppUtils.lastErrorCode = -18;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_renlaza);
            break;
            case 15:
                AppUtils.retryCount = -28;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_deaktivacija);
            break;
            case 16:
                AppUtils.lastErrorCode = -20;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_renlaza);
            break;
            case 17:
                AppUtils.retryCount = -29;
                ((MainActivity)fragment.requireActivity()).bottomNavigation.setSelectedItemId(R.id.navigation_deaktivacija);
            break;
            // Reached for -1, which the promo switch leaves for unknown types.
            default:
                AppUtils.openUrl(fragment.requireActivity(), currentObject.url);
            break;
        }
    }
}
