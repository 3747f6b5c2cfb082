/*
 * A Runnable that renders its text as HTML into a TextView when run.
 */
package app.renlaza;

import android.text.Html;
import android.widget.TextView;

public final class HtmlTextSetter implements Runnable {
    public final TextView view;
    public final String text;
    public final int kind;

    public HtmlTextSetter(TextView view, String text, int kind) {
        this.kind = kind;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        // Both kinds call Html.fromHtml and setText identically, so kind never changes the result.
        switch (kind) {
            case 0:
                view.setText(Html.fromHtml(text));
                break;
            default:
                view.setText(Html.fromHtml(text));
                break;
        }
    }
}
