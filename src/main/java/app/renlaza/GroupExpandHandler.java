/*
 * When a group expands, the previously expanded group is collapsed unless it is the same one, and
 * the new position is stored as the last expanded group. The host is reached through the task
 * passed in: kinds 0 to 3 use RRenlazaIzaberiDrzaveActivity, PregledRacunaActivity,
 * BillPaymentFragment and KorisnickiRacuniListActivity, and any other kind uses
 * OpstiUsloviActivity. Each host stores the last expanded index, and -1 there means no group is
 * open yet.
 */
package app.renlaza;

import android.os.AsyncTask;
import android.widget.ExpandableListView;

import ba.bhtelecom.mojbhtelecom.renlazaFragments.RRenlazaIzaberiDrzaveActivity;
import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;

import app.renmetec.BillsLoadTask;
import app.renmetec.EBillCheckTask;
import app.renmetec.ListTask;
import app.bills.ui.BillPaymentFragment;

/**
 * Keeps only one group expanded at a time
 * in the list that {@code kind} selects
 */
public final class GroupExpandHandler implements ExpandableListView.OnGroupExpandListener {
    public final int kind;
    /**
     * Only a carrier for the host; each kind casts it to a different task type, so a mismatched
     * kind throws ClassCastException.
     */
    public final AsyncTask task;

    public GroupExpandHandler(AsyncTask task, int kind) { this.kind = kind; this.task = task; }

    @Override
    public final void onGroupExpand(int groupPosition) {
        int lastExpandedGroupPosition;
        switch(kind) {
            case 0: {
                RRenlazaIzaberiDrzaveActivity renlaza = (RRenlazaIzaberiDrzaveActivity) ((ActivityHolder) task).target;

                // Example: with group 2 open, expanding 5 collapses 2 and stores 5; re-expanding 2
                // while it is stored collapses nothing.
                if (((lastExpandedGroupPosition = renlaza.lastExpandedGroup) != -1) && (groupPosition != renlaza.lastExpandedGroup)) {
                    renlaza.binding.listView.collapseGroup(lastExpandedGroupPosition);
                }
                renlaza.lastExpandedGroup = groupPosition;
            }
            break;
            case 1: {
                PregledRacunaActivity prr = ((BillsLoadTask) task).activity;

                if (((lastExpandedGroupPosition = prr.lastExpandedGroup) != -1) && (groupPosition != prr.lastExpandedGroup)) {
                    prr.listView.collapseGroup(lastExpandedGroupPosition);
                }
                prr.lastExpandedGroup = groupPosition;
            }
            break;
            case 2: {
                // This host keeps the index in selectedIndex rather than lastExpandedGroup, with
                // the same -1 meaning.
                BillPaymentFragment fragment = (BillPaymentFragment) ((EBillCheckTask) task).host;

                if (((lastExpandedGroupPosition = fragment.selectedIndex) != -1) && (groupPosition != fragment.selectedIndex)) {
                    fragment.billList.collapseGroup(lastExpandedGroupPosition);
                }
                fragment.selectedIndex = groupPosition;
            }
            break;
            case 3: {
                KorisnickiRacuniListActivity krl = (KorisnickiRacuniListActivity) ((ListTask) task).activity;

                if (((lastExpandedGroupPosition = krl.lastExpandedGroup) != -1) && (groupPosition != krl.lastExpandedGroup)) {
                    krl.listView.collapseGroup(lastExpandedGroupPosition);
                }
                krl.lastExpandedGroup = groupPosition;
            }
            break;
            default: {
                // Any kind other than 0 to 3 lands here, so its task must also be an
                // ActivityHolder whose target is the terms screen.
                OpstiUsloviActivity ouA = (OpstiUsloviActivity) ((ActivityHolder) task).target;

                if (((lastExpandedGroupPosition = ouA.lastExpandedGroup) != -1) && (groupPosition != ouA.lastExpandedGroup)) {
                    ouA.listView.collapseGroup(lastExpandedGroupPosition);
                }
                ouA.lastExpandedGroup = groupPosition;
            }
            break;
        }
    }
}
