/*
 * Holds four consent flags and either shows them on the consent screen or sends them to the
 * server, depending on mode. After a load, ConsentLoadTask posts mode 2, which reaches mode 0
 * through runOnUiThread. Mode 0 sets the switches, colours the labels by the ColorToggleListener
 * rule, dismisses the progress dialog and fades in the container. Mode 1 builds a GDPR object from
 * the flags and posts it.
 */
package app.renmetec;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.MyConsentsActivity;
import ba.bhtelecom.portal.mobile.app.model.GDPR;

import retrofit2.Call;

public final class ConsentUpdateTask implements Runnable {

    public final int mode;
    public final MyConsentsActivity activity;

    /**
     * The flags are fixed at construction. Mode 2 passes these same values on to the mode 0 task
     * it creates.
     */
    public final boolean bhtMarketing, profiling, promotionalNotification, providingData;

    public ConsentUpdateTask(MyConsentsActivity requesterActivity, boolean markeiting, boolean profileer,
                             boolean promototable, boolean givedata, int useThis){
        mode = useThis;
        activity = requesterActivity;
        bhtMarketing = markeiting;
        profiling = profileer;
        promotionalNotification = promototable;
        providingData = givedata;
    }

    // mode 0: show the consent states on screen, 1: send them to the server, otherwise: re-run mode 0 on the UI thread
    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((SwitchCompat) activity.binding.switchBhtMarketing).setChecked(bhtMarketing);
                ((SwitchCompat) activity.binding.switchProfiling).setChecked(profiling);
                ((SwitchCompat) activity.binding.switchPromotionalNotification).setChecked(promotionalNotification);
                ((SwitchCompat) activity.binding.switchProvidingData).setChecked(providingData);

                activity.binding.labelBhtMarketing.setTextColor(activity.getResources().getColor(bhtMarketing ? R.color.colorAccent : R.color.bht_gray));
                activity.binding.labelProfiling.setTextColor(activity.getResources().getColor(profiling ? R.color.colorAccent : R.color.bht_gray));
                activity.binding.labelPromotionalNotification.setTextColor(activity.getResources().getColor(promotionalNotification ? R.color.colorAccent : R.color.bht_gray));
                activity.binding.labelProvidingData.setTextColor(activity.getResources().getColor(providingData ? R.color.colorAccent : R.color.bht_gray));

                // On a successful load this ends the loading state. After a failed load,
                // ConsentLoadTask mode 0 dismisses the dialog instead.
                activity.progressDialog.dismiss();

                ((LinearLayout) activity.binding.container).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.container).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_500));

                break;
            case 1:
                // Mode 1 uses the blocking Call.execute(), so it must run off the main thread. A
                // send that fails or gets no answer is reported on the UI thread; the switches
                // keep the values the user set.
                String response = null;
                try{
                    GDPR rr = new GDPR();
                    rr.setBhtMarketing(bhtMarketing);
                    rr.setProfiling(profiling);
                    rr.setPromotionalNotification(promotionalNotification);
                    rr.setProvidingData(providingData);
                    Call<String> call = activity.apiService.postGDPRstatus(rr);
                    response = call.execute().body();
                } catch (Exception ignored) {
                }
                // response stays null both when the call throws and when the body is null, so both
                // cases show the error dialog. Any non-null body counts as success and shows
                // nothing.
                if (response == null) {
                    activity.handler.post(() -> AppUtils.showSimpleDialog(activity, activity.getString(R.string.greska)));
                }
                break;
            default:
                // Mode 2 lets a worker thread post to the handler and still have the views touched
                // on the UI thread.
                activity.runOnUiThread(new ConsentUpdateTask(activity, bhtMarketing, profiling, promotionalNotification, providingData, 0));
        }
    }
}
