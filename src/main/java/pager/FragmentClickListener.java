package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager.OnPageChangeListener with the decompiled two-argument onPageScrolled (the pixel offset
 * is not passed on).
 */
public interface FragmentClickListener extends ViewPager.OnPageChangeListener {

	void onPageScrolled(int position, float positionOffset);

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		onPageScrolled(position, positionOffset);
	}
}
