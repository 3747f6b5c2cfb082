/*
 * A pre-draw listener with two behaviors chosen by constructor. For a ViewTarget it waits until
 * the view's size is usable, hands width and height to every pending size callback, then
 * unregisters itself and clears the pending list. For a CoordinatorLayout it calls p with 0 on
 * each pre-draw. Both paths return true, so drawing is never cancelled.
 */
package image.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import image.request.SizeCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int mode;

    public final Object target;

    /**
     * The ViewTarget is held weakly, so this listener, registered on the view's tree observer,
     * does not keep the target alive.
     */
    public ViewPreDrawListener(final ViewTarget viewTarget) {
        this.mode = 0;
        this.target = new WeakReference<ViewTarget>(viewTarget);
    }

    public ViewPreDrawListener(final CoordinatorLayout coordinatorLayout) {
        this.mode = 1;
        this.target = coordinatorLayout;
    }

    public final boolean onPreDraw() {
        switch (this.mode) {
            case 0: {
                final WeakReference reference = (WeakReference) this.target;
                // Level 2 is verbose, so the message is built only when verbose logging is enabled
                // for this tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    final StringBuilder message = new StringBuilder();
                    message.append("OnGlobalLayoutListener called attachStateListener=");
                    message.append(this);
                    Log.v("ViewTarget", message.toString());
                }

                final ViewTarget viewTarget = (ViewTarget) reference.get();
                // A collected target leaves nothing to do, and the draw proceeds.
                if (viewTarget != null) {
                    final ArrayList cbs = viewTarget.callbacks;
                    final View view = viewTarget.view;
                    if (!cbs.isEmpty()) {
                        // Horizontal padding is summed and passed with the current width and the
                        // layout width to getDimension; missing LayoutParams count as 0.
                        int paddingLeft = view.getPaddingLeft();
                        paddingLeft += view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int width;
                        if (layoutParams != null) {
                            width = layoutParams.width;
                        } else {
                            width = 0;
                        }
                        int width2 = viewTarget.getDimension(view.getWidth(), width, paddingLeft);
                        int paddingTop = view.getPaddingTop() + view.getPaddingBottom();
                        layoutParams = view.getLayoutParams();
                        int height;
                        if (layoutParams != null) {
                            height = layoutParams.height;
                        } else {
                            height = 0;
                        }
                        int height2 = viewTarget.getDimension(view.getHeight(), height, paddingTop);
                        // Notify the callbacks only once both dimensions are known.
                        if (width2 > 0 || width2 == Integer.MIN_VALUE) {
                            if (height2 > 0 || height2 == Integer.MIN_VALUE) {
                                // Callbacks are notified from a copy, so one that changes the list
                                // during onSizeReady does not break the loop.
                                final ArrayList copy = new ArrayList(cbs);
                                for (Object cb : copy) {
                                    ((SizeCallback) cb).onSizeReady(width2, height2);
                                }

                                final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                                // A dead observer throws on removal, so removal is tried only
                                // while it is alive.
                                if (viewTreeObserver.isAlive()) {
                                    viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                                }

                                // Clearing the listener reference and the callbacks leaves the
                                // target with nothing pending after this notification.
                                viewTarget.preDrawListener = null;
                                cbs.clear();
                            }
                        }
                    }
                }
                return true;
            }
            default: {
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // Calls p with 0 on the layout and returns true so the draw goes on.
                coordinatorLayout.p(0);
                return true;
            }
        }
    }
}
