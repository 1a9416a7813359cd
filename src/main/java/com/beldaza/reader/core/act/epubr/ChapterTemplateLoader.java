package com.beldaza.reader.core.act.epubr;

import android.content.Context;

import com.beldaza.reader.core.RawIds;
import com.beldaza.reader.core.storage.BookStorage;
import com.beldaza.reader.core.storage.BookmarkStore;
import com.beldaza.reader.core.storage.EpubStorage;
import com.beldaza.reader.core.storage.HighlightStore;
import com.beldaza.reader.core.storage.ReadingStateStore;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookMetadata;
import com.beldaza.reader.core.model.BookPermissions;
import com.beldaza.reader.core.model.ReadingState;
import com.beldaza.reader.core.util.StreamUtils;

import java.io.InputStream;

/**
 * Load the WebView template for a chapter.
 */
public class ChapterTemplateLoader {

    /**
     * Single instance that keeps the context from the first getInstance call. Contexts passed
     * later are ignored.
     */
    private static ChapterTemplateLoader inst;

    protected Context context;
    protected String sharedTemplate;
    protected String reflowableTemplate;
    protected String prepagedTemplate;
    protected String reflowableChapter;
    protected String prepagedChapter;

    private ChapterTemplateLoader(Context context) {
        this.context = context;
    }

    public static ChapterTemplateLoader getInstance(Context context) {
        if (inst == null)
            inst = new ChapterTemplateLoader(context);

        return inst;
    }
    
    private String loadSharedTemplate() {
        // Each raw resource is read once and cached in its field for the life of the instance.
        if (sharedTemplate == null) {
            InputStream stream = context.getResources().openRawResource(RawIds.epubreader_chapter_core_shared);
            sharedTemplate = StreamUtils.readString(stream);
        }
        return sharedTemplate;
    }

    /**
     * Load and cache the template for reflowable chapters
     * @return the template for reflowable chapters
     */
    private String loadReflowableTemplate() {
        if (reflowableTemplate == null) {
            String part;
            InputStream stream = context.getResources().openRawResource(RawIds.epubreader_chapter_core_reflowable);
            part = StreamUtils.readString(stream);
            // Reflowable template = shared part + reflowable part.
            reflowableTemplate = loadSharedTemplate() + part;
        }
        return reflowableTemplate;
    }

    /**
     * Load and cache the template for prepaged chapters
     * @return the template for prepaged chapters
     */
    private String loadPrepagedTemplate() {
        if (prepagedTemplate == null) {
            String part;
            InputStream stream = context.getResources().openRawResource(RawIds.epubreader_chapter_core_prepaged);
            part = StreamUtils.readString(stream);
            // Prepaged template = shared part + prepaged part.
            prepagedTemplate = loadSharedTemplate() + part;
        }
        return prepagedTemplate;
    }

    /**
     * Get the generic reflowable chapter file used during reading
     * @return the reflowable template followed by the reading part
     */
	public String getReflowableChapter() {
		if (reflowableChapter == null){
			String part;
		    InputStream stream = context.getResources().openRawResource(RawIds.epubreader_chapter_to_read_reflowable);
			part = StreamUtils.readString(stream);
		    // Reflowable chapter = shared + reflowable + reading part. It reuses the cached
		    // template.
		    reflowableChapter = loadReflowableTemplate() + part;
		}
		return reflowableChapter;
	}

    /**
     * Get the generic reflowable template without the reading part
     * @return the reflowable template
     */
    public String getReflowableTemplate() {
        return loadReflowableTemplate();
    }
	
    /**
     * Get the generic prepaged chapter file used during reading
     * @return the prepaged template followed by the reading part
     */
    public String getPrepagedChapter() {
		if (prepagedChapter == null){
			String part;
			InputStream stream = context.getResources().openRawResource(RawIds.epubreader_chapter_to_read_prepaged);
	        part = StreamUtils.readString(stream);
	        // Prepaged chapter = shared + prepaged + reading part.
	        prepagedChapter = loadPrepagedTemplate() + part;
		}
		return prepagedChapter;
	}

    /**
     * Saves edited book data
     * @param context that needs the access to the data
     * @param book Book with reading information
     */
    public static void closeBook(Context context, Book book) {
        // Close the book
        book.close(context);

        // Permissions are written only when modified.
        BookPermissions permissions = book.getPermissions();
        if (permissions.isModified()) {
               // Store the modified permissions
               new BookStorage(context).save(book, permissions);
        }
        BookMetadata metadata = book.getMetadata();
        // Metadata, bookmarks and highlights are stored only when the metadata is modified. Each
        // list is marked saved right after its store, so later closes do not write it again.
        if (metadata.isModified()) {
            // Update book in the database
            new EpubStorage(context).update(metadata);
            // Update bookmarks for the book in the database
            BookmarkStore.save(book, metadata.getBookmarks(), context);
            metadata.markBookmarksSaved();
            // Update user highlights for the book in the database
            HighlightStore.save(book, metadata.getAnnotations(), context);
            metadata.markHighlightsSaved();
        }

        // The reading state is stored only for books with an ISBN, and only when modified.
        if (book.hasIsbn()) {
            ReadingState readingState = book.getReadingProgress();
            if (readingState.isModified()) {
                // Store the reading state
                ReadingStateStore.save(readingState, context);
            }
        }
    }

}
