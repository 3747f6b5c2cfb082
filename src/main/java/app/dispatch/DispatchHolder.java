package app.dispatch;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;

import app.postpaid.DashboardFragment;
import app.postpaid.SettingsFragment;
import app.promo.PromoFragment;
import app.renlaza.RenlazaFragment;
import app.topup.CreditTabsFragment;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * Kind 14: MainActivity's bottom navigation listener. Each tab puts its screen into frame_layout:
 * home (the dashboard), top-ups, renlaza, settings, promo.
 */
public final class DispatchHolder implements NavigationBarView.OnItemSelectedListener {

	public final int kind;
	public final MainActivity activity;

	public DispatchHolder(int kind, MainActivity activity) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
		Fragment fragment;
		int id = item.getItemId();
		if (id == R.id.navigation_pocetna) {
			fragment = new DashboardFragment();
		} else if (id == R.id.navigation_dopune) {
			fragment = new CreditTabsFragment();
		} else if (id == R.id.navigation_renlaza) {
			fragment = new RenlazaFragment();
		} else if (id == R.id.navigation_deaktivacija) {
			fragment = new SettingsFragment();
		} else if (id == R.id.navigation_promo) {
			fragment = new PromoFragment();
		} else {
			return false;
		}
		this.activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_layout, fragment)
				.commitAllowingStateLoss();
		return true;
	}
}
