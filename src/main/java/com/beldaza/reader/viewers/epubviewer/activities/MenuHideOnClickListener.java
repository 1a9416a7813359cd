/*
 * On a click, hides the book metadata and book settings items of the menu given at construction,
 * so the two disappear together.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import android.view.Menu;
import android.view.View;

import com.beldaza.reader.viewers.epubviewer.IdResources;

class MenuHideOnClickListener implements View.OnClickListener {
  private final EpubActivity activity;
  private final Menu menu;

  MenuHideOnClickListener(EpubActivity activity, Menu menu) {
    this.activity = activity;
    this.menu = menu;
  }

  @Override
  public void onClick(View v) {
    // With a null menu the click does nothing at all.
    if (menu != null) {
      menu.findItem(IdResources.activity_baseviewer_menu_book_metadata).setVisible(false);
      menu.findItem(IdResources.activity_baseviewer_menu_book_settings).setVisible(false);
    }
  }
}
