/*
 * The field refers to the same int array that R.styleable holds, so its elements must not be
 * changed.
 */
package com.beldaza.reader;

/**
 * The attribute sets that the app's own views read from their layouts.
 */
public final class StyleableIds {
    public static final int[] ScalingImageView = R.styleable.ScalingImageView;
}
