/*
 * Lists a book's bookmarks and notes grouped under chapter titles, and passes a tapped entry to
 * the host. putArguments merges both kinds of entry into one map from chapter index to a
 * position-sorted list. It stores that map, the chapter titles and a fixed-layout flag in the
 * arguments. onCreate reads them back, onCreateView sets up the list and its empty view, and
 * onResume rebuilds the grouped rows from the stored map.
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
import android.widget.TextView;

import com.beldaza.reader.core.model.Annotation;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookMetadata;
import com.beldaza.reader.core.model.Chapter;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.viewers.baseviewer.LayoutIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.ViewIds;
import com.beldaza.reader.viewers.baseviewer.tabs.MetadataListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class MetadataFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Maps a chapter index (Integer) to that chapter's merged, sorted entries. Chapters without
	 * entries have no key.
	 */
	private HashMap metadata;
	/**
	 * One title per chapter in chapter order, so position i names the chapter stored under key i.
	 */
	private ArrayList chapterTitles;
	private ListView listView;
	private MetadataListAdapter adapter;
	private MetadataInteractionListener listener;

	private Activity activity;
	private boolean isFixedLayout=false;
	  
	public static MetadataFragment newInstance(Book book, Context context) {
		MetadataFragment fragment = new MetadataFragment();
		Bundle arguments = new Bundle();
		putArguments(arguments, book, context);
		fragment.setArguments(arguments);
		return fragment;
	}

	private static void putArguments(Bundle bundle, Book book, Context context) {
		BookMetadata metadata = book.getMetadata();
		// mergeMetadata looks both maps up by Integer chapter index; entries under any other key
		// are not picked up.
		HashMap bookmarksMetadata = (HashMap)metadata.getBookmarks().asMap();
		HashMap notesMetadata = (HashMap)metadata.getAnnotations().asMap();
		
		ArrayList chapters = book.getContent().getChapters();
		ArrayList chapterNames = new ArrayList();

		for (int i = 0; i < chapters.size(); i++) {
			String title = ((Chapter)chapters.get(i)).getTitle();
			if (title == null) {
				title = context.getResources().getString(StringResourceIds.fragment_viewer_chapter_index_notitle);
			}
			chapterNames.add(title);
		}

		HashMap mergedMetadata = mergeMetadata(bookmarksMetadata, notesMetadata, chapters.size());
		
		bundle.putSerializable("metadata_map", mergedMetadata);
		bundle.putStringArrayList("chapter_list", chapterNames);
		// The fixed-layout flag is read from the session's open book, not from the book argument.
		Book openBook= LibraryManager.getInstance().getCurrentSession().getBook();
		bundle.putBoolean("is_fixed_layout", openBook.isFixedLayout());
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		
		this.listener = FragmentUtils.getHostOfType(this, MetadataInteractionListener.class);
		
		if (this.listener == null) {
			Log.w("ViewerMetadataFragment:onAttach", "Activity or fragment should implement ViewerMetadataInteractionListener.");
		}
	}

	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			this.metadata = ((HashMap)getArguments().getSerializable("metadata_map"));
			this.chapterTitles = getArguments().getStringArrayList("chapter_list");
			this.isFixedLayout = getArguments().getBoolean("is_fixed_layout");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(LayoutIds.fragment_viewer_metadata, container, false);

		this.listView = ((ListView)view.findViewById(ViewIds.fragment_viewer_metadata_list_view));
		View emptyView=view.findViewById(ViewIds.fragment_viewer_metadata_empty);
		// Fixed-layout books get bookmark-specific wording in the empty view in place of the
		// layout's own text.
		if(this.isFixedLayout){
			TextView textView=(TextView) emptyView.findViewById(ViewIds.fragment_viewer_metadata_no_items_text);
			textView.setText(StringResourceIds.fragment_viewer_metadata_no_bookmarks_text);
			textView=(TextView) emptyView.findViewById(ViewIds.fragment_viewer_metadata_no_items_description);
			textView.setText(StringResourceIds.fragment_viewer_metadata_no_bookmarks_description);
		}
		this.listView.setEmptyView(emptyView);

		this.listView.setOnItemClickListener(this);
		return view;
	}

	public void onResume() {
		super.onResume();

		this.adapter = new MetadataListAdapter(this.activity.getApplicationContext());
		// Rebuilt from scratch on every resume: a header for each chapter that has entries,
		// followed by those entries. Chapters missing from the map add no rows.
		for (int i = 0; i < this.chapterTitles.size(); i++) {
			if (this.metadata.containsKey(Integer.valueOf(i))) {
				String title = (String)this.chapterTitles.get(i);
				this.adapter.addHeader(title);

				ArrayList items = (ArrayList)this.metadata.get(Integer.valueOf(i));
				for (Object object : items) {
					this.adapter.addItem((Annotation)object);
				}
			}
		}

		// With no rows the adapter is not set, so the empty view set in onCreateView is what
		// shows.
		if (this.adapter.getCount() > 0)
			this.listView.setAdapter(this.adapter);
	}

	public void onItemClick(AdapterView parent, View v, int position, long l)
	{
		int rowType = this.adapter.getItemViewType(position);
		// Rows of type 0 hold an Annotation; any other type is a header and is ignored.
		if (rowType != 0) return;
		
		Annotation annotation = (Annotation) this.adapter.getItem(position);

		if (this.listener != null)
			this.listener.onAnnotationSelected(annotation);
	}

	private static HashMap mergeMetadata(HashMap bookmarksMetadata, HashMap notesMetadata, int nChapterCount) {
		HashMap result = new HashMap();

		// Only indexes 0 to nChapterCount - 1 are checked. Within each chapter, bookmarks come
		// first and notes after, then the list is sorted by position. Example: chapter 2 with
		// bookmark B and notes N1 and N2 gives [B, N1, N2] before sorting. Collections.sort is
		// stable, so a bookmark and a note at the same position keep the bookmark first.
		for (int i = 0; i < nChapterCount; i++) {
			ArrayList items = new ArrayList();

			if (bookmarksMetadata.containsKey(Integer.valueOf(i))) {
				items.addAll((Collection)bookmarksMetadata.get(Integer.valueOf(i)));
			}
			if (notesMetadata.containsKey(Integer.valueOf(i))) {
				items.addAll((Collection)notesMetadata.get(Integer.valueOf(i)));
			}
			// Chapters with neither kind of entry get no key, and onResume relies on this to skip
			// their header.
			if (items.size() > 0) {
				sortByPosition(items);
				result.put(Integer.valueOf(i), items);
			}
		}
		return result;
	}

	private static void sortByPosition(ArrayList items) {
		Collections.sort(items, new PositionComparator());
	}
}
