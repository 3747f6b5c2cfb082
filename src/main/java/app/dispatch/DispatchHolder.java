package app.dispatch;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
 * <p>
 * Back stack: the dashboard places the home screen as the first entry (MainActivity.onBackPressed
 * finishes the app at one entry and pops above it). The other tabs are added on top of it, so back
 * returns through them. The home tab empties the stack and places a new dashboard, which loads the
 * home screen again (a dashboard left on the stack would load again each time back reached it).
 * When back pops, the bar marks the tab of the screen shown again.
 */
public final class DispatchHolder implements NavigationBarView.OnItemSelectedListener, FragmentManager.OnBackStackChangedListener {

	public final int kind;
	public final MainActivity activity;

	public DispatchHolder(int kind, MainActivity activity) {
		this.kind = kind;
		this.activity = activity;
		activity.getSupportFragmentManager().addOnBackStackChangedListener(this);
	}

	@Override
	public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
		Fragment fragment;
		int id = item.getItemId();
		if (id == R.id.navigation_pocetna) {
			showHome();
			return true;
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
				.setReorderingAllowed(true)
				.replace(R.id.frame_layout, fragment)
				.addToBackStack(null)
				.commitAllowingStateLoss();
		return true;
	}

	/**
	 * The home tab, and the screen after each sign-in: the back stack is emptied and a new dashboard
	 * loads the home screen. When an error screen has replaced MainActivity's layout, MainActivity
	 * starts again instead.
	 */
	public final void showHome() {
		MainActivity activity = this.activity;
		if (activity.findViewById(R.id.frame_layout) == null) {
			activity.finish();
			activity.startActivity(new Intent(activity, MainActivity.class));
			return;
		}
		FragmentManager manager = activity.getSupportFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			// Runs in one go with the transaction below, so the screens it pops are not shown again.
			manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		manager.beginTransaction()
				.setReorderingAllowed(true)
				.replace(R.id.frame_layout, new DashboardFragment())
				.commitAllowingStateLoss();
	}

	/** Marks the tab of the screen in frame_layout (without selecting it again). */
	@Override
	public final void onBackStackChanged() {
		try {
			Fragment shown = this.activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
			int tab = R.id.navigation_pocetna;
			if (shown instanceof CreditTabsFragment) {
				tab = R.id.navigation_dopune;
			} else if (shown instanceof RenlazaFragment) {
				tab = R.id.navigation_renlaza;
			} else if (shown instanceof SettingsFragment) {
				tab = R.id.navigation_deaktivacija;
			} else if (shown instanceof PromoFragment) {
				tab = R.id.navigation_promo;
			}
			this.activity.bottomNavigationView.getMenu().findItem(tab).setChecked(true);
		} catch (Exception ignored) {
		}
	}
}
