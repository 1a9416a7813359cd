/*
 * Holds the attribute array for BottomBarView and named indices for reading its six styled values.
 */
package com.beldaza.bqviewercontrols;

/**
 * Styleable attribute arrays and the indices of their attributes.
 */
public final class StyleableResources {

	public static final int BottomBarView_backgroundColor = 0;
	public static final int BottomBarView_backButtonDrawable = 1;
	public static final int BottomBarView_progressThumbDrawable = 2;
	public static final int BottomBarView_progressDrawable = 3;
	public static final int BottomBarView_progressPercentageColor = 4;
	public static final int BottomBarView_progressCurrentAndMaxTextColor = 5;

	/**
	 * Each BottomBarView_ constant is an index into this array, so reordering the array needs
	 * matching renumbering.
	 */
	public static final int[] BottomBarView = { 0x7f010067, 0x7f010068,
			0x7f010069, 0x7f01006a,
			0x7f01006b, 0x7f01006c };

}
