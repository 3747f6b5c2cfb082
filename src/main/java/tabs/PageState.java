package tabs;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout tab under the decompiled name ({@code PageState}): {@code text} is its title, and
 * setCustomView and select act on the tab.
 */
public final class PageState {
	public final TabLayout.Tab tab;
	public final CharSequence text;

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
}
