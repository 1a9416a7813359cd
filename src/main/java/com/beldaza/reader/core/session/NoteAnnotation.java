package com.beldaza.reader.core.session;

/**
 * A note the reader is editing, which the reader keeps for its note dialog. Notes themselves come
 * with the annotations' issue; the reader only holds one.
 */
public class NoteAnnotation {
}
