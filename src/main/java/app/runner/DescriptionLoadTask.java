package app.runner;

import android.app.Activity;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.postpaid.DashboardFragment;
import app.renlaza.HtmlTextSetter;
import app.telecom.util.AppUtils;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;
import ba.bhtelecom.portal.mobile.app.model.TranslationReq;

/**
 * Posted work of several screens, by kind. Kind 3 (AppUtils.setStatusBarColor): once the main view
 * is laid out, reads the status bar height from its window insets, keeps it in the preference
 * "status_bar_height" and adds the coloured view behind the status bar.
 * Kinds 1 (RIzabraniRenlazaActivity) and 2 (RoamingRenlazaListFragment), run on an executor: the
 * description of offer {@code index} in DashboardFragment.extraList, translated to English by the
 * server (getTranslation), is posted to {@code handler} and set as HTML on {@code descriptionView};
 * if the translation fails the original text is shown.
 */
public final class DescriptionLoadTask implements Runnable {

	public final Activity activity;
	public final View mainView;
	public final int statusBarColor;
	public final ViewGroup decorViewGroup;
	public final int kind;
	public Object owner;
	public int index;
	public Handler handler;
	public TextView descriptionView;

	public DescriptionLoadTask(Object owner, int index, Handler handler, TextView descriptionView, int kind) {
		this(null, null, 0, null, kind);
		this.owner = owner;
		this.index = index;
		this.handler = handler;
		this.descriptionView = descriptionView;
	}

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
			case 1:
			case 2: {
				String description = DashboardFragment.extraList.get(this.index).getDescription();
				try {
					TranslationReq request = new TranslationReq();
					request.setText(description);
					request.setLanguage("en");
					String translated = DashboardFragment.mobileApi.getTranslationPost(request).execute().body();
					if (translated != null && !translated.trim().isEmpty()) {
						description = translated;
					}
				} catch (Exception ignore) {
				}
				this.handler.post(new HtmlTextSetter(this.descriptionView, description, this.kind));
				return;
			}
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
