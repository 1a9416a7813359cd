/*
 * Handles taps on the store button: when the device is connected it restores the main tint and
 * calls onLoadStarted on the host listener, otherwise it applies the warning tint.
 */
package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.core.util.NetworkUtils;

class GoToStoreClickListener implements View.OnClickListener {
  final LibraryFragment library;

  GoToStoreClickListener(LibraryFragment library) {
    this.library = library;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtils.isNetworkConnected(library.activity)) {
      library.tintButtonMain(library.goToStoreButton);
      if (library.libraryCallbacks != null) {
        library.libraryCallbacks.onLoadStarted();
      }
    } else {
      library.tintButtonWarning(library.goToStoreButton);
    }
  }
}
