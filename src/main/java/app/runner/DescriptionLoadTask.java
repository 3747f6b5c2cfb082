package app.runner;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.telecom.util.AppUtils;

/**
 * Posted work of several screens, by kind. Kind 3 (AppUtils.setStatusBarColor): once the main view
 * is laid out, reads the status bar height from its window insets, keeps it in the preference
 * "status_bar_height" and adds the coloured view behind the status bar.
 * (Kinds 1 and 2, the English offer description of the roaming screens, are not written yet.)
 */
public final class DescriptionLoadTask implements Runnable {

	public final Activity activity;
	public final View mainView;
	public final int statusBarColor;
	public final ViewGroup decorViewGroup;
	public final int kind;

	public DescriptionLoadTask(Activity activity, View mainView, int statusBarColor, ViewGroup decorViewGroup, int kind) {
		this.activity = activity;
		this.mainView = mainView;
		this.statusBarColor = statusBarColor;
		this.decorViewGroup = decorViewGroup;
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 3: {
				try {
					WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this.mainView);
					if (insets == null) {
						return;
					}
					int height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
					if (height <= 0) {
						return;
					}
					PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt("status_bar_height", height).apply();
					AppUtils.addStatusBarView(this.mainView, height, this.statusBarColor, this.decorViewGroup);
				} catch (Exception ignore) {
				}
				return;
			}
			default:
				return;
		}
	}
}
