/*
 * Helpers for pull parsing: skipping an element together with all its children, and taking the
 * prefix from a qualified name.
 */
package com.beldaza.reader.core.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility methods for XML parsing.
 */
public class XmlUtils {
    
    /**
     * Skip to the matched END_TAG for the current event which must be a
     * START_TAG. When this method returns, the current event is the matching
     * XmlPullParser.END_TAG.
     * 
     * @param parser
     *            The XmlPullParser.
     * @throws IOException
     *             If the method fails for any reason.
     * @throws XmlPullParserException
     *             If the method fails for any reason related with the XML
     *             parser.
     */
    public static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Precondition: the parser must be on a START_TAG. Otherwise ReaderException is thrown
        // before anything is consumed.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new ReaderException("Bad XML");
        }
        
        // level counts the elements open since the starting tag, which itself counts as 1; text
        // and other events leave it unchanged. For example, starting on a in <a><b/></a>: START b
        // gives 2, END b gives 1, END a gives 0, and the loop stops with the parser on a's end
        // tag.
        int level = 1;
        
        do {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    level++;
                break;
                case XmlPullParser.END_TAG:
                    level--;
                break;
            }
        } while (level != 0);
        
        if (parser.getEventType() != XmlPullParser.END_TAG) {
            throw new ReaderException("Bad XML");
        }
    }
    
    /**
     * Given a name, return its qualified scheme prefix including the colon
     * character. If no prefix is found (i.e. there is no colon), return an
     * empty string.
     * 
     * @param name
     *            An XML qualified name.
     * @return The parsed prefix.
     */
    public static String getPrefix(String name) {
        String prefix = ""; //$NON-NLS-1$
        // Only the first colon counts, so "dc:title" gives "dc:" and a name with no colon gives no
        // prefix. name must not be null.
        int index = name.indexOf(':');
        
        if (index != -1) {
            prefix = name.substring(0, index + 1);
        }
        
        return prefix;
    }
}
