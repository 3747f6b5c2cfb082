/*
 * AndroidX counterpart of LifecycleFragment that overrides the support Fragment's one-letter
 * lifecycle methods with the same helper, the same callback key and the same state numbers. Each
 * override is matched to its event by what it does: u forwards activity results, w forwards
 * creation, E forwards saved state, F sets state 2 and activates listeners, D sets 3 and
 * activates, G sets 4 and deactivates, and y sets 5. Except for e, u and w, these bodies assign S
 * directly rather than calling the base method.
 */
package app.api;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

import app.lifecycle.LifecycleHelper;

public final class SupportLifecycleFragment extends Fragment implements LifecycleHost {


    public static final WeakHashMap instances = new WeakHashMap();

    public final LifecycleHelper helper = new LifecycleHelper(3, (byte) 0);

    @Override
    public final void addCallback(DeactivateConfirmListener v) {
        helper.add(v);
    }

    @Override
    public final DeactivateConfirmListener getCallback() {
        // Same lookup key as in LifecycleFragment, so either host returns the listener stored
        // under that name.
        return (DeactivateConfirmListener) DeactivateConfirmListener.class.cast(((Map) helper.callbacks).get("ConnectionlessLifecycleHelper"));
    }

    @Override
    public final void e(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // e forwards the dump arguments to the base class first, as dump does in the framework
        // variant.
        super.e(prefix, fd, writer, args);
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            v.getClass();
        }
    }

    @Override
    public final void u(int i, int i2, Intent intent) {
        super.u(i, i2, intent);
        // u hands the base class the activity result first, then passes the same three values to
        // helper.onActivityResult.
        helper.onActivityResult(i, i2, intent);
    }

    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        helper.onCreate(bundle);
    }

    @Override
    public final void D() {
        // Sets S to true in place of a base call, then records state 3 and activates every
        // listener.
        this.S = true;
        LifecycleHelper helper = this.helper;
        helper.state = 3;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            v.activate();
        }
    }

    @Override
    public final void E(Bundle bundle) {
        // E passes the bundle to the helper only; unlike onSaveInstanceState in the framework
        // variant, the base method is not called.
        helper.onSaveInstanceState(bundle);
    }

    @Override
    public final void F() {
        this.S = true;
        LifecycleHelper helper = this.helper;
        helper.state = 2;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            // As in onStart of the framework variant, each listener is flagged started before
            // activate runs.
            v.started = true;
            v.activate();
        }
    }

    @Override
    public final void G() {
        this.S = true;
        LifecycleHelper helper = this.helper;
        helper.state = 4;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            // G records state 4 and deactivates every listener, matching onStop of the framework
            // variant.
            v.deactivate();
        }
    }

    @Override
    public final void y() {
        this.S = true;
        LifecycleHelper helper = this.helper;
        // y records state 5, the same value the framework variant sets in onDestroy.
        helper.state = 5;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            v.getClass();
        }
    }
}
