/*
 * Lets a tag be dragged left and snaps it to an expanded x of 0 or to a collapsed or fully hidden
 * x. Each touch goes first to a GestureDetectorCompat with an ExpandableTagGestureListener. Events
 * it leaves unhandled move the view by raw x minus touchStartX, and release or cancel calls
 * settleAfterDrag, which picks a state for animateToState. From HONEYCOMB_MR2 on the move animates
 * translationX; on earlier versions x is set at once.
 */
package com.beldaza.bqviewercontrols;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

/**
 * A tag view that can be dragged horizontally between its expanded and collapsed positions.
 */
public class ExpandableTagView extends TextView {

	private GestureDetectorCompat gestureDetector;

	private int animationDuration;

	private boolean isExpanded = true;

	/**
	 * Computed once the width is known, as the collapsed-width dimension minus the width: for
	 * example 40 − 200 = −160, leaving 40 px visible.
	 */
	int collapsedOffset = 0;

	float touchStartX;

	private Interpolator interpolator = new DecelerateInterpolator();

	private float collapseThreshold = 0.25f;

	OnExpandedTagTappedListener expandedTagTappedListener;

	int tapOffset = 0;


	public ExpandableTagView(Context context) {

		super(context);
		init();

	}

	public ExpandableTagView(Context context, AttributeSet attrs) {

		super(context, attrs);
		init();
	}

	public ExpandableTagView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		init();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Give the gesture detector a shot at it first.
		boolean result = gestureDetector.onTouchEvent(e);

		if (!result) {
			final float x = e.getRawX();

			switch (e.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_MOVE: {
					final float newX = (x - touchStartX);
					// Only offsets in [-width, 0] move the view; other moves are still consumed.
					if (newX >= -getWidth() && newX <= 0) {
						setX(x - touchStartX);
					}
					invalidate();
					result = true;
					break;
				}

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					// Settles from the position where the drag was released.
					settleAfterDrag(getX());
					result = true;
				}
			}
		}

		return result;
	}

	public void setOnExpandedTagTappedListener(OnExpandedTagTappedListener expandedTagTappedListener) {
		this.expandedTagTappedListener = expandedTagTappedListener;
	}

	/**
	 * Not user-initiated, so collapsing stops at collapsedOffset.
	 */
	public void setExpanded(Boolean expanded) {
		animateToState(expanded, false);
	}

	/**
	 * Does nothing before layout gives a width, so isExpanded stays unchanged then; a
	 * user-initiated collapse slides fully out to -width instead of stopping at collapsedOffset.
	 */
	public void animateToState(Boolean expanded, Boolean isUserInitiated) {
		if (getWidth() != 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				if (collapsedOffset == 0) {
					collapsedOffset = (int) getResources().getDimension(
							DimenResources.expandable_tag_collapsed_width)
							- getWidth();
					tapOffset = (int) getResources().getDimension(
							DimenResources.expandable_tag_tap_offset);
				}

				// Expanded sits at 0; otherwise the view is either moved fully out or to the collapsed offset
				animate()
						.translationX(expanded ? 0 : (isUserInitiated ? -getWidth()
								: collapsedOffset))
						.setDuration(animationDuration)
						.setInterpolator(interpolator);
			} else {
				setX((expanded ? 0 : (isUserInitiated ? -getWidth() : collapsedOffset)));
			}

			isExpanded = expanded;
		}
	}

	private void init() {
		animationDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		gestureDetector = new GestureDetectorCompat(getContext(), new ExpandableTagGestureListener(this));
	}

	/**
	 * With width 200 and threshold 0.25, an expanded tag flips if x < -50 and a collapsed tag
	 * flips if x > -150; otherwise it returns to its current state.
	 */
	private void settleAfterDrag(float currentX) {
		if ((isExpanded && currentX < (-getWidth() * collapseThreshold))
				|| (!isExpanded && currentX > (-getWidth() * (1.0f - collapseThreshold)))) {
			setExpanded(!isExpanded);
		} else {
			setExpanded(isExpanded);
		}
	}
}
