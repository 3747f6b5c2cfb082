/*
 * Drives the fragment's list container through its loading stages by mode. Modes 0 and 1 both
 * clear it, 2 fills in the final content, 3 reposts mode 2 onto the UI thread, and any other mode
 * shows the progress dialog. Mode 2 reads fragment.loaded to choose between adding the info text
 * and hiding the title and message views.
 */
package app.bills.ui;

import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;

import java.util.LinkedHashSet;

import views.ViewFactory;

public final class ContentUpdateRunnable implements Runnable {
    public final int mode;
    public final ExtraBillsFragment fragment;
    
    public ContentUpdateRunnable(ExtraBillsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        ExtraBillsFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                fragment.container.removeAllViews();
                break;
            case 1:
                fragment.container.removeAllViews();
                break;
            case 2:
                // When loaded, the info text is added. Otherwise the title and message views are
                // hidden.
                if (fragment.loaded) {
                    fragment.container.addView(ViewFactory.createInfoText(fragment.requireActivity(), fragment.getString(R.string.dodatni_racuni_info), 14, 100, 100, 80, 20, false));
                } else {
                    fragment.titleView.setVisibility(View.GONE);
                    fragment.messageView.setVisibility(View.GONE);
                }
                // The R.string.dodaj_novi_prikljucak button is added in either case, after the
                // info text when there is one, so it sits below it.
                View addNewConnection = ViewFactory.createButtonView(fragment.requireActivity(), fragment.getString(R.string.dodaj_novi_prikljucak));
                addNewConnection.setOnClickListener(new com.google.android.material.datepicker.m_2(12, fragment));
                fragment.container.addView(addNewConnection);
                // The progress dialog is closed and the container revealed only after its views
                // are in place.
                fragment.progressDialog.dismiss();
                fragment.container.setVisibility(View.VISIBLE);
                break;
            case 3:
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                // Lets callers off the UI thread request mode 2, whose view changes need the UI
                // thread; runOnUiThread runs it at once when already on that thread.
                fragment.requireActivity().runOnUiThread(new ContentUpdateRunnable(fragment, 2));
                break;
            default:
                fragment.progressDialog.show();
                break;
        }
    }
}
