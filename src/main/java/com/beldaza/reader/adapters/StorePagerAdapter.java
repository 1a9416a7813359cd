/*
 * Builds the store pager from parallel arrays of titles and request keys, indexed by tab position:
 * one set for the regular store and a shorter one for premium. A tab with a request key shows a
 * StoreLayoutDisplayFragment for that request. A null key marks the genres tab, which shows
 * StoreCategoriesFragment. Pages are cached in an array, so getItem returns the same fragment
 * objects every time.
 */
package com.beldaza.reader.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.fragments.StoreCategoriesFragment;
import com.beldaza.reader.fragments.StoreLayoutDisplayFragment;

/**
 * The store's tabs: its highlighted sections, the popular ones (the regular store only), the new
 * ones and the genres. Each tab's screen is made once, so the store can reload the ones it shows.
 */
public class StorePagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {StringResources.store_tab_highlighted, StringResources.store_tab_popular,
            StringResources.store_tab_discover, StringResources.store_tab_genres};
    /**
     * Must stay index-aligned with TITLES: entry i is the request behind tab i, and null selects
     * the categories screen.
     */
    private static final String[] REQUESTS = {"device.shop.highlight", "device.shop.bestsellers", "device.shop.news", null};
    private static final int[] PREMIUM_TITLES = {StringResources.store_tab_highlighted, StringResources.store_tab_discover,
            StringResources.store_tab_genres};
    /**
     * Premium has no popular tab, so its arrays have three entries and the genres tab is index 2
     * rather than 3.
     */
    private static final String[] PREMIUM_REQUESTS = {"device.premium.highlight", "device.premium.news", null};

    private final Context context;
    private final boolean premium;
    /**
     * One slot per tab, sized by the premium flag; a slot stays null until its tab is first
     * requested.
     */
    private final Fragment[] pages;

    public StorePagerAdapter(Context context, FragmentManager manager, boolean premium) {
        super(manager);
        this.context = context;
        this.premium = premium;
        this.pages = new Fragment[premium ? PREMIUM_TITLES.length : TITLES.length];
    }

    public boolean isPremium() {
        return premium;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position's fragment is created at most once per adapter, so repeated calls return
        // the same object.
        if (pages[position] == null) {
            // For example, premium position 1 picks device.premium.news, while regular position 1
            // picks device.shop.bestsellers.
            String request = (premium ? PREMIUM_REQUESTS : REQUESTS)[position];
            pages[position] = request == null ? StoreCategoriesFragment.newInstance(premium)
                    : StoreLayoutDisplayFragment.newInstance(request, premium);
        }
        return pages[position];
    }

    @Override
    public int getCount() {
        // The count comes from the page array, so it matches whichever title set getPageTitle
        // uses.
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString((premium ? PREMIUM_TITLES : TITLES)[position]);
    }
}
