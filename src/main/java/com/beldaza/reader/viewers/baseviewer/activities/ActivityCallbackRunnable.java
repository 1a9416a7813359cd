package com.beldaza.reader.viewers.baseviewer.activities;

// Runs a deferred action on the viewer activity.
class ActivityCallbackRunnable implements Runnable {
		
		/**
		 * Holds the activity until this runnable is run or dropped.
		 */
		final BaseViewerActivity activity;

		ActivityCallbackRunnable (BaseViewerActivity ba) {
			this.activity = ba;
		}
			
		@Override
		public void run() {
			activity.performDelayedAction();
		}
	}
