/*
 * Supplies the two fixed tabs of the data pager and builds each fragment from the book and context
 * held here. getItem and getPageTitle must agree that position 0 is the chapter index and every
 * other position is the marks tab.
 */
package com.beldaza.reader.viewers.baseviewer.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.fragment.ChapterIndexFragment;
import com.beldaza.reader.viewers.baseviewer.fragment.MetadataFragment;

/**
 * The data tabs of the open book: its chapter index, then its bookmarks and notes.
 */
public class ViewerPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final Book book;
    /**
     * The scroll position is handed only to the chapter index fragment; the marks tab does not
     * receive it.
     */
    private final int firstVisiblePosition;

    public ViewerPagerAdapter(Context context, FragmentManager manager, Book book, int firstVisiblePosition) {
        super(manager);
        this.context = context;
        this.book = book;
        this.firstVisiblePosition = firstVisiblePosition;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? ChapterIndexFragment.newInstance(context, book, firstVisiblePosition) : MetadataFragment.newInstance(book, context);
    }

    @Override
    public int getCount() {
        // Fixed at two. Raising the count would make every position past 0 another marks tab,
        // since getItem and getPageTitle test only for 0.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? StringResourceIds.fragment_viewer_data_tab_chapter_index : StringResourceIds.fragment_viewer_data_tab_bookmarks);
    }
}
