/*
 * Subclasses supply onComplete, which carries no argument or result and only signals that the work
 * ended.
 */
package com.beldaza.common;

/**
 * Told once when a piece of background work is over.
 */
public abstract class CompletionCallback {
    public abstract void onComplete();
}
