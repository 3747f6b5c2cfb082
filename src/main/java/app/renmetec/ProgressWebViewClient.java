/*
 * Closes the given progress dialog whenever the WebView reports that a page has finished loading,
 * and leaves all other WebViewClient behaviour unchanged.
 */
package app.renmetec;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ProgressWebViewClient extends WebViewClient {

    public final ProgressDialog progressDialog;

    public ProgressWebViewClient(ProgressDialog progressDialog) {
        super();
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        progressDialog.dismiss();
    }
}
