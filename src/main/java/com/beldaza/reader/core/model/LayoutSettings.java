/*
 * Carries one number fixed at construction; the constructor takes any int without checking it
 * against 1 or 2.
 */
package com.beldaza.reader.core.model;

/**
 * How the read area lays chapters out: the pages a screen shows side by side (1, or 2 in column
 * mode).
 */
public class LayoutSettings {
    private final int pagesPerScreen;

    public LayoutSettings(int pagesPerScreen) {
        this.pagesPerScreen = pagesPerScreen;
    }

    public int getPagesPerScreen() {
        return pagesPerScreen;
    }
}
