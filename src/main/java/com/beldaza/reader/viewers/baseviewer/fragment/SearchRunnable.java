/*
 * Builds the search task for the session's open book and starts it. The task is stored on the
 * fragment so later searches and onPause can cancel it. The host activity must be an
 * EpubReaderActivity, since it is cast to one and passed to the task.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.app.Activity;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookPermissions;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.tasks.search.SearchAllTask;
import com.beldaza.reader.core.tasks.search.SearchQueryTask;
import com.beldaza.reader.core.util.ReaderCache;

class SearchRunnable
  implements Runnable
{
  final SearchFragment fragment;
  final boolean showAll;
  final String query;
  
  SearchRunnable(SearchFragment fragment, boolean showAll, String query)
  {
    this.fragment = fragment;
    this.showAll = showAll;
    this.query = query;
  }
  public void run() {
	Activity activity = this.fragment.activity;
	EpubReaderActivity readerActivity = (EpubReaderActivity)this.fragment.activity;
	Book book = LibraryManager.getInstance().getCurrentSession().getBook();
	BookPermissions bookReadPermissions = book.getPermissions();
	
	// showAll picks SearchAllTask, which takes no query; otherwise SearchQueryTask searches the
	// normalized query.
	if (showAll) {
	  this.fragment.searchTask = new SearchAllTask(activity, bookReadPermissions, readerActivity, ReaderCache.getPageListener());
	}
	else {
	  this.fragment.searchTask = new SearchQueryTask(activity, bookReadPermissions, readerActivity, query, ReaderCache.getPageListener());
	}
	
	// The callback is attached before start, so the task has a listener from its first result.
	this.fragment.searchTask.setListener(new SearchCallback(this));
	this.fragment.searchTask.start();
  }
}
