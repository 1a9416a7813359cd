package com.beldaza.reader.viewers.baseviewer.activities;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

		final BaseViewerActivity activity;
		final boolean visible;
		
		HideOnAnimationEndListener (BaseViewerActivity activity, boolean visible) {
			this.activity = activity;
			this.visible = visible;
		}			
		
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The view is set GONE only when visible is false. When it is true, the view stays
			// as the animation left it.
			if (!visible)
				activity.animatedView.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}		
	}
