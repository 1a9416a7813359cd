package com.beldaza.reader.components;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Swipe-to-refresh layout whose single content child, beside its own progress circle, may wrap the
 * scrolling content. A visible AbsListView inside that wrapper drives the scroll check.
 */
public class BQSwipeRefreshLayout extends SwipeRefreshLayout{
	
	private View scrollableChild;
	private int childTopOffset;
	private float triggerDistance = -1;

	public BQSwipeRefreshLayout(Context context) {
		super(context);
	}
	
	public BQSwipeRefreshLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	

	@Override
	public void setColorSchemeResources(int... colorResIds) {
		super.setColorSchemeResources(colorResIds);
	}

	// Returns true while the content is not scrolled to its top
	@Override
	public boolean canChildScrollUp() {
		
		// The scrollable view is resolved at the first touch, and again in the same wrapper once
		// the kept one is hidden, as a switch of style leaves it.
		if (this.scrollableChild == null || this.scrollableChild.getVisibility() == View.GONE){
			
			// The layout adds its own progress circle as its first child, so the content is the
			// second one, and the only other, until a touch moves the circle to the front.
			if (getChildCount() > 2 && !isInEditMode()) {
				throw new IllegalStateException(
						"SwipeRefreshLayout can host only one direct child");
			}

			// The content child is cast to ViewGroup, so content that is not a ViewGroup throws
			// ClassCastException here.
			ViewGroup parent = (ViewGroup) (this.scrollableChild == null ? getChildAt(1) : this.scrollableChild.getParent());
			AbsListView child = findAbsListView(parent);
			if (child != null) {
				
				this.scrollableChild = child;
			}else {
				
				// Without a visible AbsListView, the wrapper's own scrollY is checked.
				this.scrollableChild = parent;
			}
			this.childTopOffset = this.scrollableChild.getTop() + getPaddingTop();
		}
		
		
		
		if(triggerDistance == -1 && getParent() != null && ((View)getParent()).getHeight() > 0 ){
			
			DisplayMetrics metrics = getResources().getDisplayMetrics();
		    
			triggerDistance = (int) Math.min(
	                ((View) getParent()).getHeight() * 0.6f,
	                120 * metrics.density);
		}
		
		
		boolean result = false;
		if (this.scrollableChild instanceof AbsListView) {
			AbsListView listView = ((AbsListView) this.scrollableChild);
			// An empty list never counts as scrolled. A list is scrolled when a later row is first
			// or the first row starts above the top padding.
			result =  listView.getChildCount() > 0
					&& (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0)
												.getTop() < listView.getPaddingTop());
		}else{
			
			result = this.scrollableChild.getScrollY() > 0;
		}
		
		return result;
	}

	private boolean hasNoChildren(ViewGroup parent) {
		return parent.getChildAt(0) == null;
	}

	/**
	 * Searches direct children only and returns the first AbsListView that is not GONE, or null.
	 */
	private AbsListView findAbsListView(ViewGroup parent) {
		AbsListView child = null;

		if (!hasNoChildren(parent)) {
			
			for (int i = 0; i < parent.getChildCount(); i++) {
				
				View childAt = parent.getChildAt(i);
				if (childAt instanceof AbsListView && childAt.getVisibility() != View.GONE) {
					child = (AbsListView) childAt;
					break;
				}
			}
		}
		return child;
	}

}
