package com.beldaza.reader.viewers.pdfviewer.activities;

import com.beldaza.reader.viewers.baseviewer.activities.BaseViewerActivity;

/**
 * The PDF viewer, named by BookOpener. It comes with its own issue: until then
 * LibraryManager.isPdfSupported answers no, and BookOpener starts it for no book.
 */
public class PDFViewerActivity extends BaseViewerActivity {
}
