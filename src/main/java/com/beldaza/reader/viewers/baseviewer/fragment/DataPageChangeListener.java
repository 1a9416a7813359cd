/*
 * Reports an analytics screen each time the data pager settles on a page; the scroll callbacks do
 * nothing.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.support.v4.view.ViewPager;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.viewers.baseviewer.ArrayIds;

class DataPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ViewerDataFragment fragment;
  
  DataPageChangeListener(ViewerDataFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }
  
  public void onPageSelected(int position) {
    // The page position indexes the analytics name array directly, so the array needs an entry for
    // every page. fragment.activity is set when the data fragment attaches.
    String analyticsString = this.fragment.activity.getResources().getStringArray(ArrayIds.analytics_screen_reader_epub_data_tabs)[position];
    AnalyticsTracker.trackScreen(this.fragment.activity, 
    		AppConfig.getInstance(this.fragment.activity),
    		analyticsString);
  }
  
  public void onPageScrollStateChanged(int state)
  {
  }
}
