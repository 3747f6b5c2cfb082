package callbacks;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The screen a grid adapter reports its taps to (kind 14: the promo tab's PromoFragment; kind 0:
 * GamingActivity). ClickHandler 8 and 9 read host from the adapter's listener. As the pull-to-refresh
 * listener of PostpaidFragment (19) and PostpaidUsageFragment (17) it is app.dispatch.RefreshListener.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final int kind;
	public final Object host;

	public RefreshListener(int kind, Object host) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public void onRefresh() {
		new app.dispatch.RefreshListener(this.kind, (Fragment) this.host).onRefresh();
	}
}
