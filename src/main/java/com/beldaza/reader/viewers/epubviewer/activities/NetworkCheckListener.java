package com.beldaza.reader.viewers.epubviewer.activities;

import android.widget.Toast;

import com.beldaza.bqviewercontrols.ExpandableTagView;
import com.beldaza.bqviewercontrols.OnExpandedTagTappedListener;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.viewers.epubviewer.StringResources;

/**
 * Handles a tag click. It offers the full book only when a network is connected. Otherwise it
 * shows a short toast and changes nothing else.
 */
class NetworkCheckListener implements OnExpandedTagTappedListener {
  private final EpubActivity activity;

  NetworkCheckListener(EpubActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTagClick(final ExpandableTagView view) {
    if (NetworkUtils.isNetworkConnected(view.getContext())) {
      activity.offerFullBook();
    } else {

      Toast.makeText(
              view.getContext(),
              activity.getResources().getString(StringResources.error_no_network),
              Toast.LENGTH_SHORT)
          .show();
    }
  }
}
