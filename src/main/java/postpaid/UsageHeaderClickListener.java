package postpaid;

import android.view.View;

import app.postpaid.ControllerClickListener;
import cards.TabStateCallback;

/**
 * The usage table's header sorting (ControllerClickListener) under the name the tab callback
 * creates it by.
 */
public final class UsageHeaderClickListener implements View.OnClickListener {
  private final ControllerClickListener sorter;

  public UsageHeaderClickListener(TabStateCallback callback, int type) {
    this.sorter = new ControllerClickListener(callback, type);
  }

  @Override public void onClick(View view) {
    sorter.onClick(view);
  }
}
