package com.beldaza.reader.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.beldaza.reader.StyleableIds;

/**
 * ImageView that keeps the drawable's aspect ratio when adjustViewBounds is on. With fixedWidth,
 * only the height follows the image.
 */
public class ScalingImageView extends ImageView {
	
	/**
	 * Copies of the superclass settings that onMeasure reads. The maximums stay 0 unless set, and
	 * in the resize path a 0 maximum caps AT_MOST and UNSPECIFIED sizes at 0.
	 */
	private boolean adjustViewBounds;
	private int maxWidth;
	private int maxHeight;
	private boolean fixedWidth;
	
	
	public ScalingImageView(Context context) {
		super(context);
	}

	public ScalingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public ScalingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	
	
	
	private void readAttributes(Context context, AttributeSet attrs) {
		
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.ScalingImageView);
		
		// Index 0 of the styleable array is read as fixedWidth, default false.
		fixedWidth = styledAttributes.getBoolean(0, false);
		styledAttributes.recycle();
	}


	public void setFixedWidth(boolean fixedWidth) {
		this.fixedWidth = fixedWidth;
	}
	
	
	
	public boolean getFixedWidth() {
		return fixedWidth;
	}


	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		super.setAdjustViewBounds(adjustViewBounds);
		this.adjustViewBounds = adjustViewBounds;
	}



	@Override
	public void setMaxWidth(int maxWidth) {
		super.setMaxWidth(maxWidth);
		this.maxWidth = maxWidth;
	}

	@Override
	public void setMaxHeight(int maxHeight) {
		super.setMaxHeight(maxHeight);
		this.maxHeight = maxHeight;
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		Drawable drawable = getDrawable();
		
		
		int widthMode  = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize  = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        
        
        float desiredAspect = 0.0f;
        
        int w;
        int h;
        int pleft;
        int pright;
        int ptop;
        int pbottom;
        float imageAspect = 0.0f;

        int desiredWidth = 0;
        int desiredHeight = 0;

        boolean resizeWidth = false;
        boolean resizeHeight = false;

        if (drawable == null) {
            w = h = 0;
        } else {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
            // Drawables with no intrinsic size count as 1x1, so the aspect division never divides
            // by zero.
            if (w <= 0) w = 1;
            if (h <= 0) h = 1;

            // We are supposed to adjust view bounds to match the aspect
            // ratio of our drawable. See if that is possible.
            if (adjustViewBounds) {
            	
            	//With a fixed width only the height is adjusted
            	if(fixedWidth){
            		
            		// For example, a 200x100 drawable gives an aspect of 2.0.
            		imageAspect = (float) w / h;
                    resizeWidth = false;
                    resizeHeight = true;
                    
            	// Else try to match the aspect ratio for both width and height
            	}else{
            	
	                imageAspect = (float) w / h;
	
	                // A height of 0 gives Infinity, which resizes the width. 0/0 gives NaN, which
	                // matches neither branch, so nothing is resized.
	                desiredAspect = (float) widthSize / (float) heightSize;
	                if (desiredAspect != imageAspect) {
	                    // For example, a 400x100 space for a 2.0 image is wider than the image, so
	                    // the width is fitted to the height.
	                    if(desiredAspect > imageAspect){
	                    	//Resize image width to fit height
	                    	resizeWidth = true;
	                    	resizeHeight = false;
	                    }else if(desiredAspect < imageAspect){
	                    	//Resize the height to keep image width
	                    	resizeWidth = false;
	                    	resizeHeight = true;
	                    }
	                }
            	
            	}
            }
        }

        pleft = getPaddingLeft();
        pright = getPaddingRight();
        ptop = getPaddingTop();
        pbottom = getPaddingBottom();

        // Content plus padding, at least the suggested minimum, resolved against the parent's
        // spec.
        if (!resizeWidth && !resizeHeight) {

            // If we don't have to resize, then just ignore the value and pick something
            // that is "just right" for all the constraints.
            desiredWidth = Math.max(pleft + pright + w, getSuggestedMinimumWidth());
            desiredHeight = Math.max(ptop + pbottom + h, getSuggestedMinimumHeight());

            widthSize = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
            heightSize = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);

        } else {
            desiredWidth = w + pleft + pright;
            desiredHeight = h + ptop + pbottom;

            // Sizes are first resolved against the spec and the maximums, then corrected toward
            // the image aspect.
            int tempSize = resolveSize(desiredWidth, maxWidth, widthMeasureSpec);
            heightSize = resolveSize(desiredHeight, maxHeight, heightMeasureSpec);

            if (imageAspect != 0.0f) {
            	
            	float sizeAspect = (float)(tempSize - pleft - pright ) 
                					/ (float) (heightSize - ptop - pbottom) ;
            	
            	// The tolerance skips correction when float rounding is the only difference.
            	if (Math.abs(sizeAspect - imageAspect) > 0.0000001) {

                    boolean done = false;

                    // Try adjusting width to be proportional to height
                    if (resizeWidth) {
                        // For example, aspect 2.0, 100px content height and no padding give a
                        // width of 200. That width is kept only if it does not exceed the resolved
                        // width.
                        int newTempSize =
                            (int) (imageAspect * (heightSize - ptop - pbottom)) +
                            pleft + pright;
                        if (newTempSize <= tempSize) {
                            tempSize = newTempSize;
                            done = true;
                        }
                    }

                    // Try adjusting height to be proportional to width
                    if (!done && resizeHeight) {
                        int newTempSize =
                            (int) ((tempSize - pleft - pright) / imageAspect) +
                            ptop + pbottom;
                        // When only the height resizes, it is resolved again from the
                        // width-derived value, so an EXACTLY spec still wins.
                        if (!resizeWidth) {
                            heightSize = resolveSize(newTempSize, maxHeight, heightMeasureSpec);
                        }
                        // A derived height larger than the resolved one is dropped, and the image
                        // may be clipped.
                        if (newTempSize <= heightSize) {
                            heightSize = newTempSize;
                        }
                    }
                }
            }

            // Desired aspect ratio was honored if possible. The image
            // may have been clipped.

            desiredWidth = tempSize;
            desiredHeight = heightSize;
            
            
            
            // Used directly, without the state bits that resolveSizeAndState adds in the other
            // branch.
            widthSize = desiredWidth;
            heightSize = desiredHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
	
	
		
	}
	
	/**
	 * Fits a desired size to the constraints of a MeasureSpec. Unless the spec
	 * imposes an exact size, the result is also capped by the given maximum.
	 * 
	 * @param desiredSize
	 *            How big the view wants to be
	 * @param maxSize
	 *            Maximum size allowed for the view
	 * @param measureSpec
	 *            Constraints imposed by the parent
	 * @return The resolved size
	 */
	private int resolveSize(int desiredSize, int maxSize, int measureSpec) {
		
		
		switch (MeasureSpec.getMode(measureSpec)) {
	        case MeasureSpec.AT_MOST:
	            return Math.min(Math.min(desiredSize, MeasureSpec.getSize(measureSpec)), maxSize);
	
	        case MeasureSpec.EXACTLY:
	            return MeasureSpec.getSize(measureSpec);
	
	        case MeasureSpec.UNSPECIFIED:
	            return Math.min(desiredSize, maxSize);

	        default:
	            return desiredSize;
	    }
	}

}
