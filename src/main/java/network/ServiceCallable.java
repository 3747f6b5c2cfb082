package network;

import app.postpaid.DashboardFragment;
import ba.bhtelecom.portal.mobile.app.model.BasicCustomerInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.Call;

/**
 * Runs one prepared service call on the calling thread and keeps its body where the screens read
 * it. Kind 1 is the customer (DashboardFragment.customerInfo). Like the other loaders of the home
 * screen it returns TRUE, and an I/O error stays in the future.
 */
public final class ServiceCallable implements Callable {
    public final int kind;
    public final Call call;

    public ServiceCallable(int kind, Call call) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            default:
                // A non-2xx reply leaves customerInfo null.
                DashboardFragment.customerInfo = (BasicCustomerInfo) this.call.execute().body();
                return Boolean.TRUE;
        }
    }
}
