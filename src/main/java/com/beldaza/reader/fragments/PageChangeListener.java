/*
 * Reports each page selection in the library pager as an analytics event, using the label at the
 * selected position in a string array resource. The scroll callbacks are left empty. It reaches
 * the activity through the LibraryFragment it holds, so that fragment must be attached when a page
 * is selected.
 */
package com.beldaza.reader.fragments;

import android.content.res.Resources;

import com.beldaza.reader.ArrayResources;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
  final LibraryFragment library;

  PageChangeListener(LibraryFragment library) {
    this.library = library;
  }

  /**
   * Scroll progress is not tracked.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * position indexes analytics_event_category_selector_types. That array needs at least as many entries
   * as the pager has pages, or this throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public void onPageSelected(int position) {
    Resources res = library.activity.getResources();
    String[] categories = res.getStringArray(ArrayResources.analytics_event_category_selector_types);

    // The array is read on every selection. Page 0 uses the first label and page 2 the third.
    String label = categories[position];
    AnalyticsTracker.trackEvent(
        library.activity,
        AppConfig.getInstance(library.activity),
        library.activity.getString(StringResources.analytics_event_library),
        library.activity.getString(StringResources.analytics_event_library_category_selector),
        label);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
