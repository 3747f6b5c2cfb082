package tabs;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout tab under the decompiled name ({@code PageState}): {@code text} is its title, and
 * setCustomView and select act on the tab.
 */
public final class PageState extends s6.g_2 {
	public final TabLayout.Tab tab;
	public CharSequence text;

	public PageState(TabLayout.Tab tab) {
		this.tab = tab;
		this.text = tab.getText();
	}

	public PageState setCustomView(View view) {
		this.tab.setCustomView(view);
		return this;
	}

	public void select() {
		this.tab.select();
	}

	/** The tab's title from a string resource (the usage tables' tabs). */
	public PageState setText(int resId) {
		this.tab.setText(resId);
		this.text = this.tab.getText();
		return this;
	}

	@Override
	public PageState c(int resId) {
		return setText(resId);
	}

	/** select under the decompiled name. */
	@Override
	public void a() {
		select();
	}
}
