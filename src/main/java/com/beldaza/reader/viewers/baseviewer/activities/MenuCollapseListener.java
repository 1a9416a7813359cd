package com.beldaza.reader.viewers.baseviewer.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Counterpart of MenuVisibilityClickListener. On collapse it shows the items that listener hid and
 * refreshes the view.
 */
class MenuCollapseListener implements MenuItem.OnActionExpandListener {

		final BaseViewerActivity activity;
		final Menu menu;
		
		MenuCollapseListener (BaseViewerActivity activity, Menu menu) {
			this.activity = activity;
			this.menu = menu;
		}
		
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onMenuItemActionExpand(MenuItem item) {
            return true;  // Return true to expand action view
        
		}
        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
        	// With a null menu the collapse is refused by returning false, and the items stay
        	// hidden.
        	if(menu!=null){
        			// Show the other menu items again once the action view is collapsed
        			activity.primaryMenuItem.setVisible(true);
        					
        			activity.secondaryMenuItem.setVisible(true);
        			
        			activity.refreshView();
                    return true;  // Return true to collapse action view
              	
            }else return false;
        }
	}
