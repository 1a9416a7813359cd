package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

import java.util.ArrayList;

/**
 * Implemented by the host of the home's recommendations; told which recommended book was tapped.
 */
public interface RecommendationSelectionListener {
    void onRecommendationClicked(Book book, ArrayList recommendations, int selectedRecommendationIndex);
}
