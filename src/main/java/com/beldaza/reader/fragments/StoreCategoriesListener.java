package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Category;

/**
 * Interface definition for callbacks from the embedding activity.
 */
public interface StoreCategoriesListener {

	/**
	 * Called when the given store category has been selected.
	 *
	 * @param category The selected store category.
	 */
	void onCategorySelected(Category category);

}
