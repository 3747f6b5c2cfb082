package app.api;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.common.ResultData;
import app.coroutine.DateFormatter;
import app.handler.LooperHandler;
import app.logging.ResultLogger;

/**
 * Handles message codes 1 and 2 on the given looper. Every other code is only logged.
 */
public final class PendingResultHandler extends LooperHandler {

    public PendingResultHandler(Looper looper, int i) {
        super(looper, i);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Pair pair = (Pair) message.obj;
                // Message 1 needs a Pair whose first element is null. Any other value ends in
                // ClassCastException.
                if (pair.first != null) {
                    throw new ClassCastException();
                }
                ResultData result = (ResultData) pair.second;
                try {
                    // Throws a NullPointerException
                    throw null;
                } catch (RuntimeException e) {
                    ResultLogger logger = BasePendingResult.j;
                    throw e;
                }
            case 2:
                ((BasePendingResult) message.obj).x(Status.v);
                return;
            default:
                // Unknown codes are logged at wtf level with a fresh Exception for the stack
                // trace, then dropped.
                Log.wtf("BasePendingResult", DateFormatter.concat(message.what, "Don't know how to handle message: "), new Exception());
                return;
        }
    }


}
