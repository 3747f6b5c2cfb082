/*
 * Wraps a platform MeasurementManager so its callback-based calls can be awaited through Resumable
 * continuations. Each public instance method forwards to a static counterpart that takes the
 * controller explicitly. getMeasurementApiStatus, insertEventSource and insertTrigger each build a
 * SuspendHandle around the intercepted continuation, prepare it, and hand the manager a new
 * EditTouchListener and a ResultCallbackWrapper around the handle. They then return what the
 * handle yields. runInScope instead starts a MeasurementSuspendLambda through a ScopedCoroutine
 * built on the caller's continuation and context.
 */
package measurement2;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import callbacks.ResultCallbackWrapper;

import checks.ParamChecks;

import com.google.android.gms.internal.measurement.i4_2;

import continuations.Resumable;

import coroutines.SuspendHandle;

import helpers.AccountHelper;

import results.VoidResult;

import scopes.ScopedCoroutine;

import suspension.SuspendMarker;

public abstract class MeasurementController {
    
    public final MeasurementManager measurementManager;
    
    public MeasurementController(MeasurementManager mMeasurementManager) {
        // The manager is checked by ParamChecks.checkNotNull under the name "mMeasurementManager"
        // before being stored.
        ParamChecks.checkNotNull(mMeasurementManager, "mMeasurementManager");
        this.measurementManager = mMeasurementManager;
    }
    
    public Object registerAppSource(AppSourceRequest request, Resumable<? super VoidResult> continuation) {
        return insertAppSource(this, request, continuation);
    }
    
    public Object getMeasurementStatus(Resumable<? super Integer> continuation) {
        return getMeasurementApiStatus(this, continuation);
    }
    
    public Object registerEventSource(Uri orderUri, InputEvent inputEvent, Resumable<? super VoidResult> continuation) {
        return insertEventSource(this, orderUri, inputEvent, continuation);
    }
    
    
    public Object registerTrigger(Uri uri, Resumable<? super VoidResult> continuation) {
        return insertTrigger(this, uri, continuation);
    }
    
    public Object registerWebSourceRequest(WebSourceRequest request, Resumable<? super VoidResult> continuation) {
        return insertWebSourceRequest(this, request, continuation);
    }
    
    public Object registerWebTriggerRequest(WebTriggerRequest request, Resumable<? super VoidResult> continuation) {
        return insertWebTriggerRequest(this, request, continuation);
    }
    
    public Object runWithScope(MeasurementScope scope, Resumable<? super VoidResult> continuation) {
        return runInScope(this, scope, continuation);
    }
    
    public static Object insertAppSource(MeasurementController controller, AppSourceRequest request, Resumable<? super VoidResult> continuation) {
        new SuspendHandle(1, AccountHelper.intercepted(continuation)).prepare();
        MeasurementManager manager = controller.measurementManager;
        throw null;
    }
    
    // Suspends until the manager reports the status through the callback
    public static Object getMeasurementApiStatus(MeasurementController controller, Resumable<? super Integer> continuation) {
        SuspendHandle handle = new SuspendHandle(1, AccountHelper.intercepted(continuation));
        handle.prepare();
        // EditTouchListener fills the platform call's executor argument, and
        // ResultCallbackWrapper, built on the handle, fills its result receiver argument.
        controller.measurementManager.getMeasurementApiStatus(new EditTouchListener(), new ResultCallbackWrapper(handle));
        // Unlike insertEventSource and insertTrigger, this returns the handle's result as is:
        // either the suspension marker or whatever value the handle already holds.
        return handle.getResult();
    }
    
    
    public static Object insertEventSource(MeasurementController controller, Uri orderUri, InputEvent inputEvent, Resumable<? super VoidResult> continuation) {
        SuspendHandle handle = new SuspendHandle(1, AccountHelper.intercepted(continuation));
        // prepare runs before the manager gets the callback, so the handle is set up before any
        // result can arrive through it.
        handle.prepare();
        controller.measurementManager.registerSource(orderUri, inputEvent, new EditTouchListener(),
                new ResultCallbackWrapper(handle));
        Object result = handle.getResult();
        // The suspension marker is passed through so the caller suspends; any other value is
        // replaced by VoidResult.INSTANCE.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : VoidResult.INSTANCE;
    }
    
    public static Object insertTrigger(MeasurementController controller, Uri uri, Resumable<? super VoidResult> continuation) {
        SuspendHandle handle = new SuspendHandle(1, AccountHelper.intercepted(continuation));
        handle.prepare();
        // Same steps as insertEventSource, but the platform registerTrigger takes no InputEvent.
        controller.measurementManager.registerTrigger(uri, new EditTouchListener(),
                new ResultCallbackWrapper(handle));
        Object result = handle.getResult();
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : VoidResult.INSTANCE;
    }
    
    public static Object insertWebSourceRequest(MeasurementController controller, WebSourceRequest request, Resumable<? super VoidResult> continuation) {
        new SuspendHandle(1, AccountHelper.intercepted(continuation)).prepare();
        MeasurementManager manager = controller.measurementManager;
        throw null;
    }
    
    public static Object insertWebTriggerRequest(MeasurementController controller, WebTriggerRequest request, Resumable<? super VoidResult> continuation) {
        new SuspendHandle(1, AccountHelper.intercepted(continuation)).prepare();
        MeasurementManager manager = controller.measurementManager;
        throw null;
    }
    
    public static Object runInScope(MeasurementController controller, MeasurementScope scope, Resumable<? super VoidResult> continuation) {
        // Built with a null completion; the ScopedCoroutine, holding the caller's continuation and
        // its context, is passed as both of the first two arguments to i4_2.r.
        MeasurementSuspendLambda lambda = new MeasurementSuspendLambda(controller, null);
        ScopedCoroutine coroutine = new ScopedCoroutine(continuation, continuation.getContext());
        Object result = i4_2.r(coroutine, coroutine, lambda);
        // Mapped like the register results: the suspension marker is passed through, and anything
        // else becomes VoidResult.INSTANCE.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : VoidResult.INSTANCE;
    }
    
    
}
