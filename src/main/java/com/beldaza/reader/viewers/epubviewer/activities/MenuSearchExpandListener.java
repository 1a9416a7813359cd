/*
 * Lets the action view always expand. On collapse it shows the book metadata and book settings
 * items again and notifies the reader controller through onSearchCollapsed.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import android.view.Menu;
import android.view.MenuItem;

import com.beldaza.reader.viewers.epubviewer.IdResources;

class MenuSearchExpandListener implements MenuItem.OnActionExpandListener {
  private final EpubActivity activity;
  private final Menu menu;

  MenuSearchExpandListener(EpubActivity activity, Menu menu) {
    this.activity = activity;
    this.menu = menu;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    return true;
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    // With a null menu it returns false, which blocks the collapse and skips the controller call.
    if (menu != null) {
      menu.findItem(IdResources.activity_baseviewer_menu_book_metadata).setVisible(true);
      menu.findItem(IdResources.activity_baseviewer_menu_book_settings).setVisible(true);

      activity.getReaderController().onSearchCollapsed();

      return true;
    }

    return false;
  }
}
