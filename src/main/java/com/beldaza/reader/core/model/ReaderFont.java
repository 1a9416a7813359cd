/*
 * Maps the font type setting onto one of four families; ORIGINAL carries a null family, the book's
 * own font.
 */
package com.beldaza.reader.core.model;

/**
 * The font a book is read in: the book's own, or a family the web view sets as its standard font.
 * The font type setting's value is the constant's name in lower case.
 */
public enum ReaderFont {
    ORIGINAL(null), SANS("sans-serif"), SERIF("serif"), MONOSPACE("monospace");

    private final String fontFamily;

    ReaderFont(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * Reads the setting through UserSession on each call; matching ignores case, and a null or
     * unknown value falls back to ORIGINAL.
     */
    public static ReaderFont getSelected() {
        String type = UserSession.getInstance().getSettings().getFontType();
        for (ReaderFont font : values()) {
            if (font.name().equalsIgnoreCase(type)) {
                return font;
            }
        }
        return ORIGINAL;
    }
}
