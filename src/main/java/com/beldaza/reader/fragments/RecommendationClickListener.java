package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped recommendation, the recommended books and its position to the host listener,
 * if there is one.
 */
class RecommendationClickListener implements AdapterView.OnItemClickListener {
    final HomeStoreRecommendationsFragment owner;

    RecommendationClickListener(HomeStoreRecommendationsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onRecommendationClicked(owner.adapter.getItem(position), owner.recommendedBooks, position);
        }
    }
}
