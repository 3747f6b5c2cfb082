package pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * PagerAdapter with the decompiled shapes of its update callbacks: the pager's calls hand on to
 * {@code destroyItem(Object)}, {@code finishUpdate()} and {@code startUpdate(ViewPager)}.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	public abstract void destroyItem(Object object);

	public abstract void finishUpdate();

	public abstract void startUpdate(ViewPager pager);

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		destroyItem(object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		finishUpdate();
	}

	@Override
	public void startUpdate(ViewGroup container) {
		startUpdate((ViewPager) container);
	}
}
