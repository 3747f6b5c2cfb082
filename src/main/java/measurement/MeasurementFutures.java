/*
 * Wraps a MeasurementController so that status lookup, source registration and trigger
 * registration return PendingResult futures. Each of these builds a call object holding this
 * wrapper and its arguments, starts it asynchronously in a new scope on the background dispatcher,
 * and turns the started job into a future the caller can wait on.
 */
package measurement;

import android.net.Uri;
import android.view.InputEvent;

import concurrent.PendingResult;
import coroutines.DispatcherProvider;
import coroutines.ScopeBuilders;
import futures.FutureConverter;
import measurementapi.AppSourceRequest;
import measurementapi.DeletionRequest;
import measurement2.MeasurementController;
import measurementapi.WebSourceRequest;
import measurementapi.WebTriggerRequest;

public final class MeasurementFutures {
    /**
     * Controller reached by the call objects through the wrapper passed to them.
     */
    public final MeasurementController manager;

    public MeasurementFutures(MeasurementController manager) {
        this.manager = manager;
    }

    public PendingResult deleteRegistrations(DeletionRequest deletionRequest) {
        throw null;
    }

    public PendingResult getMeasurementApiStatus() {
        // A fresh scope is made per call, so each request runs in its own scope rather than one
        // shared across calls.
        return FutureConverter.toFuture(ScopeBuilders.startAsync(ScopeBuilders.newScope(DispatcherProvider.background), new MeasurementApiStatusCall(this, null)));
    }

    public PendingResult registerSource(Uri attributionSource, InputEvent event) {
        // The Uri and InputEvent are handed unchanged to the call object, which runs them on the
        // background dispatcher.
        return FutureConverter.toFuture(ScopeBuilders.startAsync(ScopeBuilders.newScope(DispatcherProvider.background), new RegisterSourceCall(this, attributionSource, event, null)));
    }

    public PendingResult registerWebSource(WebSourceRequest request) {
        throw null;
    }

    public PendingResult registerTrigger(Uri trigger) {
        return FutureConverter.toFuture(ScopeBuilders.startAsync(ScopeBuilders.newScope(DispatcherProvider.background), new RegisterTriggerCall(this, trigger, null)));
    }

    public PendingResult registerWebTrigger(WebTriggerRequest request) {
        throw null;
    }

    public PendingResult registerAppSource(AppSourceRequest request) {
        throw null;
    }
}
