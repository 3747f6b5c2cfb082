package app.postpaid;

import android.view.View;

/**
 * HomeClickListener (the previous-month table's header sorting) under the name the table creates
 * it by.
 */
public final class HeaderClickListener implements View.OnClickListener {
    private final HomeClickListener sorter;

    public HeaderClickListener(UsageDetailFragment2 fragment, int type) {
        this.sorter = new HomeClickListener(fragment, type);
    }

    @Override
    public void onClick(View view) {
        sorter.onClick(view);
    }
}
