/*
 * Tracks each store tab selection as an analytics screen. The screen name comes from the premium
 * or the regular tab-name array, depending on the pager adapter.
 */
package com.beldaza.reader.fragments;

import android.support.v4.view.ViewPager;

import com.beldaza.reader.ArrayResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;

class StorePageChangeListener implements ViewPager.OnPageChangeListener {

	final StoreFragment fragment;

	StorePageChangeListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only selection matters, so the scroll callbacks that the interface requires are left empty.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Nothing to be done here
	}

	/**
	 * The position indexes the string array directly, so each array needs at least as many entries
	 * as the adapter has tabs; otherwise an ArrayIndexOutOfBoundsException is thrown.
	 */
	@Override
	public void onPageSelected(int position) {
		// Track the selected tab as a screen
		String shopTabName = fragment.pagerAdapter.isPremium() ? fragment.activity
				.getResources().getStringArray(
						ArrayResources.analytics_screen_shop_premium_tabs)[position]
				: fragment.activity.getResources()
						.getStringArray(
								ArrayResources.analytics_screen_shop_tabs)[position];

		AnalyticsTracker.trackScreen(fragment.activity,
				AppConfig.getInstance(fragment.activity),
				shopTabName);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Nothing to be done here
	}
}
