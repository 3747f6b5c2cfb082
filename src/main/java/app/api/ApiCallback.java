/*
 * Abstract callback that carries a fixed status code, receives either a result Status or an
 * exception, runs against an ApiRequest and reports completion for an ApiKey.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.key.ApiKey;

public abstract class ApiCallback {
    public final int statusCode;

    public ApiCallback(int statusCode) {
        this.statusCode = statusCode;
    }

    public static Status fromRemoteException(RemoteException exception) {
        // Builds a Status with code 19 whose message is the exception's simple class name, a colon
        // and its localized message, e.g. "DeadObjectException: null" when there is no message.
        return new Status(19, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage(), null, null);
    }

    public abstract void onResult(Status status);

    public abstract void onError(Exception e);

    public abstract void execute(ApiRequest request) throws DeadObjectException;

    public abstract void onFinished(ApiKey apiKey, boolean sendToBack);
}
