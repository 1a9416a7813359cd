/*
 * When run, refreshes the view once if pending is set and clears the flag; otherwise runs the
 * activity's scheduled action.
 */
package com.beldaza.reader.viewers.baseviewer.activities;

public class PendingActionRunnable implements Runnable {

		public boolean pending;		
		final BaseViewerActivity activity;	
		
		protected PendingActionRunnable (BaseViewerActivity activity) {			
			this.activity = activity;
			pending = false;
		}
		
		@Override
		public void run() {
			if (pending) {
				activity.refreshView();
				pending = false;
			} else
				activity.runScheduledAction();
		}
	}
