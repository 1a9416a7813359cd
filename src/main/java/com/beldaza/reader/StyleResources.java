/*
 * Holds the transparent dialog theme's id, copied from R.style.
 */
package com.beldaza.reader;

/**
 * Styles the code applies by id.
 */
public final class StyleResources {
    public static final int TransparentDialogTheme = R.style.TransparentDialogTheme;
}
