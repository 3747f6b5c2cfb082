/*
 * Expands or collapses a section of SettingsFragment on each tap by flipping a boolean on the
 * fragment that records whether the section is open. Mode 0 uses the fragment's isLoaded flag and
 * any other mode uses isRefreshing, so two sections toggle independently with their own listeners.
 * Each direction sets the visibility and starts the matching animation.
 */
package app.postpaid;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class ToggleExpandClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;
    public final LinearLayout layout;
    public final Animation hideAnimation;
    public final Animation showAnimation;

    public ToggleExpandClickListener(SettingsFragment fragment, LinearLayout layout, Animation hideAnimation, Animation showAnimation, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.layout = layout;
        this.hideAnimation = hideAnimation;
        this.showAnimation = showAnimation;
    }

    @Override
    public final void onClick(View view) {
        // The flag lives on the fragment, not on the listener, so every listener sharing a mode
        // and fragment sees the same state, and a listener built later continues from it.
        switch (mode) {
            case 0:
                if (fragment.isLoaded) {
                    // Visibility changes first and the animation starts after; the flag is flipped
                    // last, so the next tap takes the other branch.
                    layout.setVisibility(View.GONE);
                    layout.startAnimation(hideAnimation);
                    fragment.isLoaded = false;
                } else {
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(showAnimation);
                    fragment.isLoaded = true;
                }
                return;
            default:
                // The second section follows the same hide and show order, keyed on isRefreshing
                // instead of isLoaded.
                if (fragment.isRefreshing) {
                    layout.setVisibility(View.GONE);
                    layout.startAnimation(hideAnimation);
                    fragment.isRefreshing = false;
                } else {
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(showAnimation);
                    fragment.isRefreshing = true;
                }
                return;
        }
    }
}
