/*
 * Holds one animation id, copied from the generated R.anim class.
 */
package com.beldaza.reader;

/**
 * Constant identifiers of the animations the store's screens load by id, as aapt numbers them.
 */
public final class AnimResources {
    public static final int store_cover_anim = R.anim.store_cover_anim;
}
