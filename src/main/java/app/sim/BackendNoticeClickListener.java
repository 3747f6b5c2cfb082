/*
 * Shows a fixed, non-cancelable-flag message dialog over the fragment's host activity whenever the
 * attached view is clicked.
 */
package app.sim;

import android.view.View;

import dialogs.DialogUtils;

public final class BackendNoticeClickListener implements View.OnClickListener {
    public final int index;
    public final SimFragment fragment;
    public BackendNoticeClickListener(SimFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 and every other index show the same text, so the stored index does not change
        // what happens; requireActivity() throws if the fragment is not attached.
        switch (this.index)
        {
            case 0:
                DialogUtils.showMessage(this.fragment.requireActivity(), "Backend API potreban za ovu akciju", false);
                break;

            default:
                DialogUtils.showMessage(this.fragment.requireActivity(), "Backend API potreban za ovu akciju", false);
                break;
        }
    }
}
