/*
 * Shows the book's visible table-of-contents titles as a list, marks the row of the chapter being
 * read, and reports taps to the host. newInstance works out the titles once and stores them, with
 * a scroll position, in the fragment arguments. onCreate reads them back, and onCreateView builds
 * the adapter from them. The current row comes from the host, so the host must be an
 * EpubReaderActivity. A tap sends the row position and the list's scroll position to the host
 * listener.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookAttributes;
import com.beldaza.reader.core.model.Chapter;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.TocEntry;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.viewers.baseviewer.LayoutIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.ViewIds;
import com.beldaza.reader.viewers.baseviewer.tabs.ChapterIndexAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChapterIndexFragment extends Fragment implements AdapterView.OnItemClickListener {
  private ChapterIndexAdapter adapter;
  private List chapterTitles;
  private ListView listView;
  private ChapterInteractionListener listener;
  /**
   * The first row to scroll to when the list is built. It is refreshed from the list just before a
   * tap is reported.
   */
  int firstVisiblePosition;
  
  private Activity activity;
  
  public static ChapterIndexFragment newInstance(Context context, Book book, int firstVisibleItem) {
	ChapterIndexFragment fragment = new ChapterIndexFragment();
    Bundle arguments = new Bundle();
    ArrayList chapterTitles = collectChapterTitles(context, book);
    // Kept in the arguments so the titles come back when the fragment is recreated.
    arguments.putStringArrayList("chapter_list", chapterTitles);
    arguments.putInt("first_visible_position", firstVisibleItem);
    fragment.setArguments(arguments);
    return fragment;
  }
  
    /**
     * Adds one title per visible table-of-contents entry, in entry order, as the current row and a
     * tap's position count them. Entries with a null title get the placeholder string. A null book
     * gives an empty list.
     */
    private static ArrayList collectChapterTitles(Context context, Book book) {
        TocEntry entry;
        ArrayList chapterTitles = new ArrayList();
        if (book != null) {
            List chapterEntries = book.getContent().getTableOfContents().getEntries();
            for (Iterator i = chapterEntries.iterator(); i.hasNext(); ) {
                entry = (TocEntry) i.next();
                if (entry.isHidden()) continue;
                if (entry.getTitle() != null) {
                    chapterTitles.add(entry.getTitle());
                } else {
                    chapterTitles.add(context.getResources().getString(StringResourceIds.fragment_viewer_chapter_index_notitle));
                }
            }
        }
        return chapterTitles;
    }
  
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
    // A host without the listener is allowed; onItemClick then ignores taps.
    this.listener = FragmentUtils.getHostOfType(this, ChapterInteractionListener.class);
    if (this.listener == null) {
      Log.w("ViewerChapterIndexFragment:onAttach", "Activity should implement ViewerChapterInteractionListener.");
    }
  }
  
  public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  chapterTitles = new ArrayList();

	  if (getArguments() != null)
	  {
		  chapterTitles = getArguments().getStringArrayList("chapter_list");
		  firstVisiblePosition = getArguments().getInt("first_visible_position");
	  }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.fragment_viewer_chapter_index, container, false);
    try {
      LibraryManager manager = LibraryManager.getInstance();
      // Called only to check that a session and book exist. If any link in the chain is null, the
      // bare layout is returned with no adapter or tap handling.
      manager.getCurrentSession().getBook();
    } catch (NullPointerException e) {
      return view;
    }
    
    int currentIndex = findCurrentChapterIndex();
    adapter = new ChapterIndexAdapter(this.activity, this.chapterTitles, currentIndex);
    this.listView = ((ListView) view.findViewById(ViewIds.fragment_viewer_chapter_index_listview));
    this.listView.setAdapter(adapter);
    // Restores the scroll position from newInstance, which is the value captured at the last tap.
    listView.setSelection(firstVisiblePosition);
    this.listView.setOnItemClickListener(this);
    
    return view;
  }

  // Position of the current chapter among the visible table of contents entries.
  private int findCurrentChapterIndex()
  {
    EpubReaderActivity activity = (EpubReaderActivity)this.activity;
    BookAttributes book = activity.getBookAttributes();
    Chapter currentChapter = activity.getCurrentPage().getChapter();
    
    List chapterEntries = book.getTableOfContents().getEntries();
    // Hidden entries are dropped first, the same filter used when the titles were collected.
    List filteredEntries = new ArrayList();
    for (Iterator i = chapterEntries.iterator(); i.hasNext(); ) {
      TocEntry entry = (TocEntry) i.next();
      if (!entry.isHidden()) {
        filteredEntries.add(entry);
      }
    }

    // Counts positions while walking the visible entries. An entry holding the same chapter object
    // returns its position. An entry whose chapter comes after the current one steps back one
    // place, which picks the entry before it. Example: entries point at chapters 0, 3 and 7 and
    // the reader is in chapter 5. The count reaches 2 at the third entry; 5 < 7, so it drops to 1,
    // the row for chapter 3. A chapter before the first entry gives -1. A chapter past every entry
    // gives the number of visible entries.
    int index = 0;
    for (Iterator i = filteredEntries.iterator(); i.hasNext();)
    {
      TocEntry entry = (TocEntry) i.next();
      if (entry.getChapter() == currentChapter)
        break;
      if (currentChapter.getIndex() < entry.getChapter().getIndex()) {
        index--;
        break;
      }
      index++;
    }
    return index;
  }
  
  public void onItemClick(AdapterView parent, View v, int position, long l) {
    if (this.listener != null)
    {
      // Read at tap time so the host gets where the user had scrolled, not where the list started.
      firstVisiblePosition = listView.getFirstVisiblePosition();
      listener.onChapterSelected(position, firstVisiblePosition);
    }

  }
}
