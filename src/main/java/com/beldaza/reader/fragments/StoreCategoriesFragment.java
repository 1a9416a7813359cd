package com.beldaza.reader.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.task.store.categories.CategoriesCallback;
import com.beldaza.reader.core.task.store.categories.CategoriesLoader;
import com.beldaza.reader.core.util.FragmentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link ListFragment} subclass that displays list of categories for store browsing.<br/>
 * Top-level categories and their subcategories are kept in a flat linear structure.
 */
public class StoreCategoriesFragment extends ListFragment implements CategoriesCallback {

	/**
	 * Member fragment listener that receives selection callbacks.
	 */
	private StoreCategoriesListener listener;

	/**
	 * The host activity.
	 */
	private Activity activity;

	/**
	 * Fragment displays list of categories. This list contains all
	 * or "any and sale" categories, depending on whether the store is premium.
	 */
	private List categories;

	/**
	 * Whether the shop is premium of not.
	 */
	private boolean isPremium;

	/**
	 * Instantiates a new shop category list fragment.
	 */
	public StoreCategoriesFragment() {
		// Starts as an empty list so the field is never null before onCategoriesLoaded replaces
		// it.
		this.categories = new ArrayList();
	}

	/**
	 * Factory method to create fragment with the received arguments.
	 *
	 * @param isPremium Whether fragment displays premium store categories or not.
	 * @return The new (uninitialized) instance.
	 */
	public static StoreCategoriesFragment newInstance(boolean isPremium) {
		StoreCategoriesFragment fragment = new StoreCategoriesFragment();

		Bundle args = new Bundle();
		args.putBoolean("is_premium", isPremium);
		fragment.setArguments(args);

		return fragment;
	}

	/* (non-Javadoc)
	 * Initialize basic fragment objects.
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Without arguments isPremium stays false, so the "anyAndSale" set is requested.
			// getActivity() below is non-null here because onAttach always runs before onCreate.
			this.isPremium = getArguments().getBoolean("is_premium");
		}

		// Request categories from server.
		new CategoriesLoader(getActivity().getApplicationContext(), this)
				.load(new String[] { (this.isPremium ? "all" : "anyAndSale") });
	}

	/* (non-Javadoc)
	 * Cache the host activity and initialize listener.
	 * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;

		// Grab the activity as the callback, which we will use as a way to communicate with the host activity.
		this.listener = FragmentUtils.getHostOfType(this, StoreCategoriesListener.class);
		// A missing listener is only logged; list clicks are then silently ignored in
		// onListItemClick.
		if (this.listener == null) {
			Log.w("StoreCategoriesFragment:onAttach",
					"Activity should implement OnStoreCategoriesFragmentInteractionListener.");
		}
	}

	/* (non-Javadoc)
	 * Release the listener.
	 * @see android.support.v4.app.Fragment#onDetach()
	 */
	@Override
	public void onDetach() {
		super.onDetach();

		this.listener = null;
	}

	/* (non-Javadoc)
	 * Check for listener and fire on item selected event.
	 * @see android.support.v4.app.ListFragment#onListItemClick(android.widget.ListView, android.view.View, int, long)
	 */
	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
		super.onListItemClick(listView, v, position, id);

		if (this.listener != null) {
			// Position indexes the flattened, sorted list, which is the same list the adapter
			// shows, so row and element always match.
			this.listener.onCategorySelected((Category) this.categories.get(position));
		}
	}

	/* (non-Javadoc)
	 * Populate list view with the received categories.
	 * @see com.beldaza.reader.core.task.store.categories.CategoriesCallback#onCategoriesLoaded(java.util.ArrayList)
	 */
	@Override
	public void onCategoriesLoaded(ArrayList categories) {
		// Rebuilt on every load rather than appended to. Only one level of children is flattened;
		// a child's own children are not added.
		this.categories = new ArrayList();
		for (Category parent : (ArrayList<Category>)categories) {
			this.categories.add(parent);
			for (Category child : (ArrayList<Category>) parent.getChildren()) {
				this.categories.add(child);
			}
		}
		// Sorting uses Category's natural order over parents and children together, so a child
		// need not sit right after its parent. Duplicates are kept.
		Collections.sort(this.categories);
		// The adapter wraps this.categories itself, so the click lookup and the rows share one
		// list.
		ArrayAdapter adapter = new ArrayAdapter(this.activity, LayoutIds.fragment_store_category_listview_item,
				ViewIds.fragment_store_category_listview_item_textview, this.categories);
		setListAdapter(adapter);
	}

	/* (non-Javadoc)
	 * Shows an error message when no network is available.
	 * @see com.beldaza.reader.core.task.store.categories.CategoriesCallback#showNoNetworkError()
	 */
	@Override
	public void showNoNetworkError() {
		Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(StringResources.error_no_network),
				Toast.LENGTH_SHORT).show();
	}
}
