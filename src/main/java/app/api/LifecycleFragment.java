/*
 * Framework Fragment that forwards its lifecycle to a LifecycleHelper and fans each event out to
 * the DeactivateConfirmListener callbacks in the helper's callbacks map. Each event sets a numeric
 * helper state before the listeners are visited: 2 on start, 3 on resume, 4 on stop and 5 on
 * destroy. Start marks every listener started and activates it, resume activates again, and stop
 * deactivates. Creation, saved state and activity results go to matching helper methods after the
 * base class has run.
 */
package app.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

import app.lifecycle.LifecycleHelper;

public final class LifecycleFragment extends Fragment implements LifecycleHost {

    /**
     * Keys are held weakly, so an entry disappears once its key is no longer strongly reachable
     * elsewhere.
     */
    public static final WeakHashMap instances = new WeakHashMap();

    public final LifecycleHelper helper = new LifecycleHelper(3, (byte) 0);

    @Override
    public final void addCallback(DeactivateConfirmListener v) {
        helper.add(v);
    }

    @Override
    public final DeactivateConfirmListener getCallback() {
        // Reads the single entry stored under "ConnectionlessLifecycleHelper"; Class.cast passes a
        // null lookup through unchanged and throws ClassCastException if the stored value is not a
        // listener.
        return (DeactivateConfirmListener) DeactivateConfirmListener.class.cast(((Map) helper.callbacks).get("ConnectionlessLifecycleHelper"));
    }

    // Host activity; the support variant inherits this method from its base class
    @Override
    public final Activity c() {
        return getActivity();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            v.getClass();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The base class handles the result first, then the helper gets the same request code,
        // result code and data.
        helper.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper receives the same saved-state bundle as the base class, which is null on a
        // fresh creation.
        helper.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LifecycleHelper helper = this.helper;
        // The state number is written before the listeners are visited, so any listener reading
        // the helper already sees the new state.
        helper.state = 5;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            v.getClass();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LifecycleHelper helper = this.helper;
        helper.state = 3;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            v.activate();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        LifecycleHelper helper = this.helper;
        helper.state = 2;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            // started is set before activate so that activate runs with the listener already
            // flagged as started; resume calls activate without touching the flag.
            v.started = true;
            v.activate();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LifecycleHelper helper = this.helper;
        helper.state = 4;
        for (DeactivateConfirmListener v : (Collection<DeactivateConfirmListener>) ((Map) helper.callbacks).values()) {
            // Stop is the only event that calls deactivate, undoing the activation done on start
            // and resume.
            v.deactivate();
        }
    }
}
