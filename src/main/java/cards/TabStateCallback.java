/*
 * Reacts to tab selection in one of four ways fixed by kind. Kind 0 restyles the selected
 * saved-card tab on the existing-card payment screen. Kinds 1 and 2 switch a usage-detail fragment
 * between its calls, SMS and internet tables, and any other kind moves a ViewPager to the selected
 * tab. In the usage cases it shows or hides tables, headers and the cost line, sorts the table by
 * time and resets the fragment's sort-state fields. It then attaches header click listeners built
 * from this callback and an action number, and those listeners reach the fragment through the
 * fragment field.
 */
package cards;

import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.postpaid.ActionPanelClickListener;
import app.postpaid.UsageDetailFragment;
import app.postpaid.UsageDetailFragment2;
import postpaid.UsageHeaderClickListener;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import com.google.android.material.tabs.TabLayout;

import format.TextFormatter;
import app.telecom.util.AppUtils;

public class TabStateCallback implements TabLayout.OnTabSelectedListener {
  /**
   * Decides which branch onTabSelected runs and so which type target must have; a mismatch throws
   * ClassCastException only when a tab is selected.
   */
  public final int kind;
  public final Object target;
  /** The same target, under the name the usage header listeners read. */
  public final Object fragment;

  /**
   * target must match kind: PlacanjePostojecaKarticaActivity for 0, UsageDetailFragment for 1,
   * UsageDetailFragment2 for 2, and a ViewPager for anything else.
   */
  public TabStateCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
    this.fragment = target;
  }

  /**
   * Only selection is handled, so tapping the current tab again does not redo the layout.
   */
  @Override public final void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override public final void onTabReselected(TabLayout.Tab tab) {
  }

  @Override public final void onTabSelected(TabLayout.Tab state) {
    switch (kind) {
      case 0: {
          final PlacanjePostojecaKarticaActivity m = (PlacanjePostojecaKarticaActivity) target;
        try {
          // applyCardStyles runs first, so the per-card background set below is what the selected
          // tab ends up with.
          PlacanjePostojecaKarticaActivity.applyCardStyles(m);

          // The tab's tag must be a SavedCard. Its PAN token is hashed with SHA-256 to hex, and
          // that hex string is the key under which the card's chosen style is looked up.
          String cardTokenOrId = AppUtils.sha256Hex(((SavedCard) state.getTag()).getPanToken());
          String cardStyle = AppUtils.getCardStyleOrDefault(m.getApplicationContext(), cardTokenOrId);
          // Only style1, style2 and style3 map to a drawable; any other style leaves the
          // background untouched. A missing tag, null custom view or any other exception in this
          // block is caught, and the tab keeps its current look.
          if (cardStyle.equals("style1"))
            state.getCustomView().setBackground(m.getResources().getDrawable(R.drawable.kartica_01));
          if (cardStyle.equals("style2"))
            state.getCustomView().setBackground(m.getResources().getDrawable(R.drawable.kartica_02));
          if (cardStyle.equals("style3"))
            state.getCustomView().setBackground(m.getResources().getDrawable(R.drawable.kartica_03));
        } catch (Exception e) {
        }


        break;
      }
      case 1: {
          UsageDetailFragment f = (UsageDetailFragment) target;
        // Unselected tab text is darkerGray and the selected tab is colorAccent; this is reapplied
        // on every selection.
        f.tabLayout.setTabTextColors(f.getResources().getColor(R.color.darkerGray), f.getResources().getColor(R.color.colorAccent));

        // Tab position 0 is calls, 1 is SMS and 2 is internet. Any other position leaves every
        // view as it was.
        if (f.tabLayout.getSelectedTabPosition() == 0) {

          // The table is sorted by time before the empty check, so when rows exist they appear in
          // time order.
          f.sortByTime(f.callsTable, 0, false);

          // With no rows, the no-data view replaces the detail area and the cost line is set to a
          // literal zero.
          if (f.callsTable.getChildCount() == 0) {
            f.internetMbView.setVisibility(View.GONE);
            f.callsTable.setVisibility(View.GONE);
            f.callCostView.setText("0,00 KM");
            f.detailLayout.setVisibility(View.GONE);
            f.noDataView.setVisibility(View.VISIBLE);
          } else {
            // Prepaid shows the summed call cost as is and hides the duration column. Any other
            // usage type multiplies by 1.17, so a sum of 10.0 is formatted with %.2f as 11.70,
            // followed by " KM".
            if (f.usageType.equals("prepaid")) {
              f.durationLayout.setVisibility(View.GONE);
              f.durationView.setVisibility(View.GONE);
              // trošak poziva
              TextFormatter.setFormattedText("%.2f", new Object[]{f.sumCalls}, " KM", f.callCostView);
            } else {
              f.durationView.setVisibility(View.VISIBLE);
              f.durationView.setText(Html.fromHtml(f.getString(R.string.trajanje)));
              f.durationLayout.setVisibility(View.VISIBLE);
              // trošak poziva
              TextFormatter.setFormattedText("%.2f", new Object[]{f.sumCalls * 1.17}, " KM", f.callCostView);
            }
            f.callsTable.setVisibility(View.VISIBLE);
            f.detailLayout.setVisibility(View.VISIBLE);
            f.noDataView.setVisibility(View.GONE);
            f.numberView.setVisibility(View.VISIBLE);
            f.numberLayout.setVisibility(View.VISIBLE);

            // reset sort states before attaching sorter listeners
            f.numberSortState = 0;
            f.durationSortState = 0;
            f.amountSortState = 0;

            // setOnClickListener replaces any listener from an earlier tab switch, so each header
            // always carries only the current tab's action number.
            f.numberView.setOnClickListener(new UsageHeaderClickListener(this, 2));

            f.timeView.setOnClickListener(new UsageHeaderClickListener(this, 4));

            if (!f.usageType.equals("prepaid")) {
              f.durationView.setOnClickListener(new UsageHeaderClickListener(this, 5));
            } else {
              f.durationView.setVisibility(View.GONE);
            }
            f.durationView.setOnClickListener(new UsageHeaderClickListener(this, 6));

            f.amountView.setOnClickListener(new UsageHeaderClickListener(this, 7));
          }

          // Hidden on both the empty and non-empty paths, so at most the calls table is visible on
          // this tab.
          f.smsTable.setVisibility(View.GONE);
          f.internetTable.setVisibility(View.GONE);

        } else if (f.tabLayout.getSelectedTabPosition() == 1) {

          f.sortByTime(f.smsTable, 1, false);
          // The SMS tab has no data-volume column, so internetMbView is hidden whether or not
          // there are rows.
          f.internetMbView.setVisibility(View.GONE);

          if (f.smsTable.getChildCount() == 0) {

            f.smsTable.setVisibility(View.GONE);

            f.callCostView.setText("0,00 KM");

            f.detailLayout.setVisibility(View.GONE);
            f.noDataView.setVisibility(View.VISIBLE);
          } else {
            if (f.usageType.equals("prepaid")) {
              // Same cost rule as calls: prepaid shows sumSms unchanged, and other types show
              // sumSms times 1.17.
              TextFormatter.setFormattedText("%.2f", new Object[]{f.sumSms}, " KM", f.callCostView);
            } else {
              TextFormatter.setFormattedText("%.2f", new Object[]{f.sumSms * 1.17}, " KM", f.callCostView);
            }

            f.smsTable.setVisibility(View.VISIBLE);

            f.durationView.setVisibility(View.GONE);

            f.detailLayout.setVisibility(View.VISIBLE);
            f.noDataView.setVisibility(View.GONE);

            // values gravity
            f.amountView.setGravity(Gravity.RIGHT);

            f.durationLayout.setVisibility(View.GONE);

            // On SMS the number column is shown while the duration column and its layout are
            // hidden.
            f.numberLayout.setVisibility(View.VISIBLE);
            f.numberView.setVisibility(View.VISIBLE);

            // reset sort states before attaching sorter listeners
            f.numberSortState = 0;
            f.amountSortState = 0;

            // SMS headers use actions 8, 9 and 10, replacing whatever the calls or internet tab
            // attached to the same views.
            f.numberView.setOnClickListener(new UsageHeaderClickListener(this, 8));

            f.timeView.setOnClickListener(new UsageHeaderClickListener(this, 9));

            f.amountView.setOnClickListener(new UsageHeaderClickListener(this, 10));
          }
          // Leaves only the SMS table able to be visible.
          f.internetTable.setVisibility(View.GONE);
          f.callsTable.setVisibility(View.GONE);

        } else if (f.tabLayout.getSelectedTabPosition() == 2) {

          // The internet tab reuses the duration column for data amount, relabelled with the
          // kolicina string further down.
          f.sortByTime(f.internetTable, 2, false);

          if (f.internetTable.getChildCount() == 0) {

            f.internetTable.setVisibility(View.GONE);

            f.detailLayout.setVisibility(View.GONE);
            f.callCostView.setText("0,00 KM");
            f.noDataView.setVisibility(View.VISIBLE);
          } else {

            // Only the non-prepaid path hides internetMbView here; on the prepaid path its
            // visibility is left as it was.
            if (f.usageType.equals("prepaid")) {
              TextFormatter.setFormattedText("%.2f", new Object[]{f.sumData}, " KM", f.callCostView);
            } else {
              f.internetMbView.setVisibility(View.GONE);
              TextFormatter.setFormattedText("%.2f", new Object[]{f.sumData * 1.17}, " KM", f.callCostView);
            }

            f.durationLayout.setVisibility(View.VISIBLE);

            // The number column is hidden for internet rows, so no number listener is attached
            // below.
            f.numberLayout.setVisibility(View.GONE);
            f.internetTable.setVisibility(View.VISIBLE);
            f.detailLayout.setVisibility(View.VISIBLE);
            f.noDataView.setVisibility(View.GONE);

            f.durationView.setVisibility(View.VISIBLE);

            // values gravity
            f.amountView.setGravity(Gravity.RIGHT);

            f.numberView.setVisibility(View.GONE);

            if (f.internetTable.getChildCount() == 0) {
              f.internetTable.setVisibility(View.GONE);
              f.callCostView.setVisibility(View.GONE);
              f.detailLayout.setVisibility(View.GONE);
            }

            f.durationView.setText(Html.fromHtml(f.getString(R.string.kolicina)));

            // reset sort states before attaching sorter listeners
            f.durationSortState = 0;
            f.amountSortState = 0;

            // Internet attaches only the time, duration and amount listeners, with actions 0, 1
            // and 3.
            f.timeView.setOnClickListener(new UsageHeaderClickListener(this, 0));

            f.durationView.setOnClickListener(new UsageHeaderClickListener(this, 1));

            f.amountView.setOnClickListener(new UsageHeaderClickListener(this, 3));
          }
          // Leaves only the internet table able to be visible.
          f.smsTable.setVisibility(View.GONE);
          f.callsTable.setVisibility(View.GONE);
        }


        break;
      }
      case 2: {
          UsageDetailFragment2 f = (UsageDetailFragment2) target;
        // Follows the same three-tab layout as kind 1, but on UsageDetailFragment2. It checks
        // accountType instead of usageType, uses callAmountView as the cost line, reads its own
        // sum fields, and attaches ActionPanelClickListener with actions 0 to 9.
        f.tabLayout.setTabTextColors(f.getResources().getColor(R.color.darkerGray), f.getResources().getColor(R.color.colorAccent));

        if (f.tabLayout.getSelectedTabPosition() == 0) {

          // The data-volume column is hidden before the calls tab is laid out, whatever the row
          // count.
          f.internetMbView.setVisibility(View.GONE);

          f.sortByTime(f.callsTable, 0, false);

          if (f.callsTable.getChildCount() == 0) {
            f.callsTable.setVisibility(View.GONE);
            f.callAmountView.setText("0,00 KM");
            f.detailLayout.setVisibility(View.GONE);
            f.noDataView.setVisibility(View.VISIBLE);
          } else {
            // Prepaid shows totalCost unchanged and hides the duration column; other account types
            // show totalCost times 1.17, so 20.0 becomes 23.40.
            if (f.accountType.equals("prepaid")) {
              f.durationLayout.setVisibility(View.GONE);
              f.durationHeader.setVisibility(View.GONE);
              // trošak poziva
              TextFormatter.setFormattedText("%.2f", new Object[]{f.totalCost}, " KM", f.callAmountView);
            } else {
              f.durationHeader.setVisibility(View.VISIBLE);
              f.durationHeader.setText(Html.fromHtml(f.getString(R.string.trajanje)));
              f.durationLayout.setVisibility(View.VISIBLE);
              // trošak poziva
              TextFormatter.setFormattedText("%.2f", new Object[]{f.totalCost * 1.17}, " KM", f.callAmountView);
            }

            f.callsTable.setVisibility(View.VISIBLE);
            f.detailLayout.setVisibility(View.VISIBLE);
            f.noDataView.setVisibility(View.GONE);

            f.numberHeader.setVisibility(View.VISIBLE);
            f.numberLayout.setVisibility(View.VISIBLE);

            f.sortByTime(f.callsTable, 0, false);

            // reset sort states before attaching sorter listeners
            f.callsSortState = 0;
            // The calls tab resets all three sort states, while the SMS and internet tabs each
            // reset only two.
            f.smsSortState = 0;
            f.dataSortState = 0;

            // The calls tab uses actions 0 to 3. The duration header gets its listener only for
            // non-prepaid accounts; for prepaid it is hidden instead.
            f.numberHeader.setOnClickListener(new ActionPanelClickListener(this, 0));

            f.timeHeader.setOnClickListener(new ActionPanelClickListener(this, 1));

            if (!f.accountType.equals("prepaid")) {
              f.durationHeader.setOnClickListener(new ActionPanelClickListener(this, 2));
            } else {
              f.durationHeader.setVisibility(View.GONE);
            }

            f.amountView.setOnClickListener(new ActionPanelClickListener(this, 3));
          }

          f.smsTable.setVisibility(View.GONE);
          f.internetTable.setVisibility(View.GONE);

        } else if (f.tabLayout.getSelectedTabPosition() == 1) {

          f.internetMbView.setVisibility(View.GONE);
          // Like kind 1, the SMS tab hides the data-volume column whether or not there are rows.
          f.sortByTime(f.smsTable, 1, false);

          if (f.smsTable.getChildCount() == 0) {
            f.smsTable.setVisibility(View.GONE);
            f.callAmountView.setText("0,00 KM");
            f.detailLayout.setVisibility(View.GONE);
            f.noDataView.setVisibility(View.VISIBLE);
          } else {
            if (f.accountType.equals("prepaid")) {
              TextFormatter.setFormattedText("%.2f", new Object[]{f.totalData}, " KM", f.callAmountView);
            } else {
              TextFormatter.setFormattedText("%.2f", new Object[]{f.totalData * 1.17}, " KM", f.callAmountView);
            }

            f.smsTable.setVisibility(View.VISIBLE);
            f.durationHeader.setVisibility(View.GONE);
            f.detailLayout.setVisibility(View.VISIBLE);
            f.noDataView.setVisibility(View.GONE);

            // values gravity
            f.amountView.setGravity(Gravity.RIGHT);

            f.durationLayout.setVisibility(View.GONE);

            f.numberLayout.setVisibility(View.VISIBLE);
            f.numberHeader.setVisibility(View.VISIBLE);

            // reset sort states before attaching sorter listeners
            f.callsSortState = 0;
            f.dataSortState = 0;

            // SMS headers use actions 4, 5 and 6, replacing the listeners from other tabs.
            f.numberHeader.setOnClickListener(new ActionPanelClickListener(this, 4));

            f.timeHeader.setOnClickListener(new ActionPanelClickListener(this, 5));

            f.amountView.setOnClickListener(new ActionPanelClickListener(this, 6));
          }
          f.internetTable.setVisibility(View.GONE);
          f.callsTable.setVisibility(View.GONE);

        } else if (f.tabLayout.getSelectedTabPosition() == 2) {

          f.sortByTime(f.internetTable, 2, false);

          if (f.internetTable.getChildCount() == 0) {
            f.internetTable.setVisibility(View.GONE);
            f.detailLayout.setVisibility(View.GONE);
            f.callAmountView.setText("0,00 KM");
            f.noDataView.setVisibility(View.VISIBLE);
          } else {
            if (f.accountType.equals("prepaid")) {
              TextFormatter.setFormattedText("%.2f", new Object[]{f.totalSpent}, " KM", f.callAmountView);
            } else {
              // Only non-prepaid hides internetMbView here; on the prepaid path its visibility is
              // left unchanged.
              f.internetMbView.setVisibility(View.GONE);
              TextFormatter.setFormattedText("%.2f", new Object[]{f.totalSpent * 1.17}, " KM", f.callAmountView);
            }

            f.durationLayout.setVisibility(View.VISIBLE);

            f.numberLayout.setVisibility(View.GONE);
            f.internetTable.setVisibility(View.VISIBLE);
            f.detailLayout.setVisibility(View.VISIBLE);
            f.noDataView.setVisibility(View.GONE);

            f.durationHeader.setVisibility(View.VISIBLE);

            // values gravity
            f.amountView.setGravity(Gravity.RIGHT);

            f.numberHeader.setVisibility(View.GONE);

            if (f.internetTable.getChildCount() == 0) {
              f.internetTable.setVisibility(View.GONE);
              f.callAmountView.setVisibility(View.GONE);
              f.detailLayout.setVisibility(View.GONE);
            }

            // The duration header is relabelled with kolicina so the column reads as data amount
            // on this tab.
            f.durationHeader.setText(Html.fromHtml(f.getString(R.string.kolicina)));

            // reset sort states before attaching sorter listeners

            f.smsSortState = 0;
            f.dataSortState = 0;

            // Internet uses actions 7, 8 and 9 for the time, duration and amount headers; the
            // number header is hidden and gets none.
            f.timeHeader.setOnClickListener(new ActionPanelClickListener(this, 7));

            f.durationHeader.setOnClickListener(new ActionPanelClickListener(this, 8));

            f.amountView.setOnClickListener(new ActionPanelClickListener(this, 9));
          }
          f.smsTable.setVisibility(View.GONE);
          f.callsTable.setVisibility(View.GONE);
        }


        break;
      }
      // Keeps a ViewPager in step with the tab strip: selecting tab n shows page n.
      default: {
          ((ViewPager) target).setCurrentItem(state.getPosition());
        break;
      }
    }
  }
}
