/*
 * Fetches the four consent flags and passes them to the screen. Mode 1 blocks on Call.execute(),
 * so it must run off the main thread. On success it posts a ConsentUpdateTask with mode 2, which
 * shows the values on the UI thread. On any failure it posts mode 2 of this class, which schedules
 * mode 0 so the progress dialog is only dismissed.
 */
package app.renmetec;

import ba.bhtelecom.mojbhtelecom.misc.MyConsentsActivity;
import ba.bhtelecom.portal.mobile.app.model.GDPR;

import java.util.List;

import retrofit2.Call;

public final class ConsentLoadTask implements Runnable {

    public final MyConsentsActivity activity;
    public final int mode;

    public ConsentLoadTask(MyConsentsActivity requesterActivity, int useThis){
        mode = useThis;
        activity = requesterActivity;
    }

    // mode 0: hide the progress dialog, 1: load the consent states, otherwise: re-run mode 0 on the UI thread
    @Override
    public void run() {
        boolean bhtMarketing = false, profiling = false, promotionalNotification = false, providingData = false;
        switch (mode) {
            case 0:
                activity.progressDialog.dismiss();
                break;
            case 1:
                try{
                    Call<List<GDPR>> call = activity.apiService.getGDPRstatus();
                    List<GDPR> result = call.execute().body();
                    // Only the first GDPR in the list is used. A null or empty body throws here
                    // and takes the failure path.
                    GDPR r = result.get(0);
                    bhtMarketing = r.isBhtMarketing();
                    profiling = r.isProfiling();
                    promotionalNotification = r.isPromotionalNotification();
                    providingData = r.isProvidingData();
                    activity.handler.post(new ConsentUpdateTask(activity, bhtMarketing, profiling, promotionalNotification, providingData, 2));
                } catch (Exception rexc) {
                    activity.handler.post(new ConsentLoadTask(activity, 2));
                }
                break;
            default:
                activity.runOnUiThread(new ConsentLoadTask(activity, 0));
        }
    }
}
