package tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material's TabLayout with the decompiled accessor the add-ons screen calls: {@code i(index)} is
 * getTabAt, handing the tab out as a {@link PageState}. Layouts that the screen reads this way
 * declare {@code tabs.TabLayout}.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

	public TabLayout(Context context) {
		super(context);
	}

	public TabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** A new tab (newTab), for b(tab) to add. */
	public final PageState j() {
		return new PageState(newTab());
	}

	/** addTab. */
	public final void b(s6.g_2 tab) {
		addTab(((PageState) tab).tab);
	}

	/** addOnTabSelectedListener. */
	public final void a(OnTabSelectedListener listener) {
		addOnTabSelectedListener(listener);
	}

	/** The tab text colours: selected for the selected tab, normal for the others. */
	public static android.content.res.ColorStateList g(int normal, int selected) {
		return new android.content.res.ColorStateList(new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET}, new int[]{selected, normal});
	}

	/** The tab at index, or null when there is none. */
	public final PageState i(int index) {
		Tab tab = getTabAt(index);
		return tab == null ? null : new PageState(tab);
	}
}
