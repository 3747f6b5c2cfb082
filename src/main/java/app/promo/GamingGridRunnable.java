/*
 * Installs a layout manager and an adapter on the gaming activity's RecyclerView in two steps.
 * Kind 0 may run on any thread and reposts itself as kind 1 on the UI thread. Kind 1 dismisses the
 * progress dialog, attaches both objects and fades the list in if it was hidden.
 */
package app.promo;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bhtelecom.mojbhtelecom.promo.GamingActivity;

public final class GamingGridRunnable implements Runnable {

  public final int kind;
  public final GamingActivity activity;
  public final GridLayoutManager layoutManager;
  public final GamingGridAdapter adapter;

  public GamingGridRunnable(GamingActivity activity, GridLayoutManager layoutManager, GamingGridAdapter adapter, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.layoutManager = layoutManager;
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        activity.runOnUiThread(new GamingGridRunnable(activity, layoutManager, adapter, 1));
      break;
      default:
        activity.progressDialog.dismiss();
        ((RecyclerView) activity.binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) activity.binding.recyclerView).setAdapter(adapter);
        // The fade-in plays only when the list is still GONE, so later reloads just swap the
        // adapter without animating.
        if (((RecyclerView) activity.binding.recyclerView).getVisibility() == View.GONE)  {
          ((RecyclerView) activity.binding.recyclerView).setVisibility(View.VISIBLE);
          ((RecyclerView) activity.binding.recyclerView).startAnimation(activity.fadeInAnimation);
        }
      break;
    }
  }
}
