package com.beldaza.reader.fragments;

/**
 * Lets a fragment consume a back press before the activity handles it.
 */
public interface BackPressHandler {
	/**
	 * Callback to handle the back button pressed by an element in an Android Activity that
	 * has extra functionality that the Activity should consider.
	 *
	 * @return True if the back button was handled and should be ignored by the
	 *         Activity, false if it was not handled and the Activity should deal
	 *         with it itself.
	 */
	public boolean handleBackPressed();
}
