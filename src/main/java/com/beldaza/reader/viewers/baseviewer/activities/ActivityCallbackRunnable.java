package com.beldaza.reader.viewers.baseviewer.activities;

// Runs a deferred action on the viewer activity.
class ActivityCallbackRunnable implements Runnable {
		
		/**
		 * Holds the activity until this runnable is run or dropped.
		 */
		final BaseViewerActivity activity;

		ActivityCallbackRunnable (BaseViewerActivity activity) {
			this.activity = activity;
		}
			
		@Override
		public void run() {
			activity.performDelayedAction();
		}
	}
