/*
 * A click hides the activity's primary and secondary menu items; a listener built with a null menu
 * does nothing, and the menu is read only for that check.
 */
package com.beldaza.reader.viewers.baseviewer.activities;

import android.view.Menu;
import android.view.View;

// Hides the other menu items when the view is clicked
class MenuVisibilityClickListener implements View.OnClickListener {

		final BaseViewerActivity activity;
		final Menu menu;
		
		MenuVisibilityClickListener (BaseViewerActivity activity, Menu menu) {
			this.activity = activity;
			this.menu = menu;
		}
		
		@Override
		public void onClick(View v) {
		if(menu!=null){
			activity.primaryMenuItem.setVisible(false);
					
			activity.secondaryMenuItem.setVisible(false);
			}
		}
	}
