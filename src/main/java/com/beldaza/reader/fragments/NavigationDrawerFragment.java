/*
 * Builds the navigation drawer list from parallel title and icon arrays into string maps for
 * NavigationDrawerAdapter. It also tracks the checked row, per-row visibility and enabled state,
 * and a sync row with a spinning icon and the last sync time. onCreate restores saved state,
 * onCreateView builds the list and reports the remembered position, and the host must then call
 * setUp before drawerToggle or drawerLayout are used. Helper listeners and runnables reach the
 * package-visible fields to forward taps, close the drawer and reapply visibility.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaza.reader.BooleanResources;
import com.beldaza.reader.DrawableIds;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.adapters.NavigationDrawerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_NAVIGATION_DRAWER_POSITION = "selected_navigation_drawer_position";
    /**
     * The bundle keys are written in onSaveInstanceState(Bundle) and read back in onCreate(Bundle).
     */
    private static final String LAST_SELECTED_FRAGMENT_IN_NAVIGATION_DRAWER_POSITION = "last_selected_fragment_in_navigation_drawer_position";
    /**
     * Saves shownElements so that hidden rows stay hidden after recreation.
     */
    private static final String SHOWN_ELEMENTS_STATUS = "shown_elements_status";

    /**
     * Saves lastSyncTime, where -1 means no successful sync time is known.
     */
    private static final String LAST_SYNC_DATE = "last_sync_data";


    /**
     * Store the position of the fragment that has been selected.
     * Items 4 and 5 don't change it.
     */
    private int selectedFragmentPosition;

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    NavigationDrawerCallbacks listener;

    /**
     * Helper component that ties the navigation drawer to the action bar.
     */
    ActionBarDrawerToggle drawerToggle;

    /**
     * A flag to indicate if drawer items are restored
     */
    private boolean restoredState;

    /**
     * A value that indicate which navigation drawer item is selected
     */
    private int selectedPosition = 0;

    /**
     * Localized titles, one per entry of TITLE_RES_IDS. onCreateView fills this array and sizes
     * shownElements from it.
     */
    private String[] itemTitles;

    /**
     * Index i here and in ICON_RES_IDS describe the same row, so both arrays must keep the same
     * order. Positions 4 and 5 are the configuration and help rows that rememberSelection skips.
     */
    public static final int[] TITLE_RES_IDS = {
            StringResources.fragment_home_title,
            StringResources.fragment_library_title,
            StringResources.fragment_store_premium_title,
            StringResources.fragment_store_title,
            StringResources.fragment_configuration_title,
            StringResources.fragment_help_title
    };

    /**
     * Needs at least as many entries as TITLE_RES_IDS, because onCreateView indexes it with every
     * title position.
     */
    private static int[] ICON_RES_IDS =
            {DrawableIds.ic_nd_home_selector,
                    DrawableIds.ic_nd_biblioteca_selector,
                    DrawableIds.ic_nd_premium_selector,
                    DrawableIds.ic_nd_tienda_selector,
                    DrawableIds.ic_nd_configuracion_selector,
                    DrawableIds.ic_nd_info_selector
            };

    /**
     * Visibility of each drawer item
     */
    boolean[] shownElements;

    /**
     * ListView de drawer
     */
    private ListView drawerList;

    /**
     * List of nav drawer items
     */
    private ArrayList drawerItems;

    /**
     * Adapter over drawerItems. The from and to arrays bind each map's image and name values to
     * the row's image and text views.
     */
    private NavigationDrawerAdapter drawerAdapter;
    private View syncLayout;
    private TextView syncText;
    private ImageView syncIcon;
    /**
     * Turns counterclockwise once per second about the icon's center and repeats until
     * refreshSyncInfo clears it.
     */
    private RotateAnimation syncAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default start row is 1, the library title, when the isIBiblio flag is set, and 0
        // otherwise. Saved state below overrides it.
        if (getResources().getBoolean(BooleanResources.isIBiblio)) {
            selectedFragmentPosition = 1;
        } else {
            selectedFragmentPosition = 0;
        }

        if (savedInstanceState != null) {
            // Restore the previously saved state
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_DRAWER_POSITION);
            selectedFragmentPosition = savedInstanceState.getInt(LAST_SELECTED_FRAGMENT_IN_NAVIGATION_DRAWER_POSITION);
            shownElements = savedInstanceState.getBooleanArray(SHOWN_ELEMENTS_STATUS);
            lastSyncTime = savedInstanceState.getLong(LAST_SYNC_DATE);

            restoredState = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lets this fragment receive onOptionsItemSelected, where the action bar home tap is
        // passed to drawerToggle.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;

        // Returns the main fragment view
        v = inflater.inflate(LayoutIds.fragment_navigation_drawer, container, false);
        drawerList = (ListView) v.findViewById(ViewIds.navigation_drawer_list);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        int[] titleResIds = TITLE_RES_IDS;

        if (getResources().getBoolean(BooleanResources.isIBiblio)) {
            // When the flag is set, row 3 shows the catalog title instead of the store title, and
            // its icon is swapped after the maps are built.
            titleResIds[3] = StringResources.fragment_catalog_title;
        }

        // Load the list
        itemTitles = new String[titleResIds.length];
        for (int i = 0; i < titleResIds.length; i++) {
            itemTitles[i] = getString(titleResIds[i]);
        }

        // initialize the items list
        drawerItems = new ArrayList<>();
        drawerItems.clear();

        for (int i = 0; i < itemTitles.length; i++) {
            HashMap<String, String> map = new HashMap<>();

            map.put("name", itemTitles[i]);
            // The adapter receives the drawable id as a string. enabled starts as the string true
            // and is later rewritten by setItemEnabled.
            map.put("image", Integer.toString(ICON_RES_IDS[i]));
            map.put("enabled", Boolean.toString(true));

            drawerItems.add(map);
        }

        if (getResources().getBoolean(BooleanResources.isIBiblio)) {
            ((HashMap<String, String>) drawerItems.get(3)).put("image", Integer.toString(DrawableIds.ic_nd_catalog_selector));
        }

        // Keys used in Hashmap
        String[] from = {"image", "name"};
        // Ids of views in listview_layout
        int[] to = {ViewIds.fragment_navigation_drawer_listview_item_imageview,
                ViewIds.fragment_navigation_drawer_listview_item_textview};

        drawerAdapter = new NavigationDrawerAdapter(getActivity(), drawerItems,
                LayoutIds.fragment_navigation_drawer_listview_item, from, to);
        drawerList.setAdapter(drawerAdapter);


        // Checks the restored row, or 0 on a fresh start, before the remembered position is
        // selected at the end of this method.
        drawerList.setItemChecked(selectedPosition, true);

        // Without saved state every row starts visible.
        if (shownElements == null) {
            shownElements = new boolean[itemTitles.length];
            Arrays.fill(shownElements, true);
        }

        syncLayout = v.findViewById(ViewIds.fragment_navigation_drawer_sync_layout);
        syncText = (TextView) syncLayout.findViewById(ViewIds.fragment_navigation_drawer_sync_text);
        syncIcon = (ImageView) syncLayout.findViewById(ViewIds.fragment_navigation_drawer_sync_icon);
        syncLayout.setOnClickListener(new SyncClickListener(this));

        syncAnimation = new RotateAnimation(0, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        syncAnimation.setDuration(1000);
        syncAnimation.setInterpolator(new LinearInterpolator());
        syncAnimation.setRepeatCount(Animation.INFINITE);
        syncAnimation.setAnimationListener(new SyncAnimationListener(this));

        // lastSyncTime stays -1 until a sync succeeds, and then the line shows a dash. Otherwise
        // it shows day/month and 24-hour time.
        if (lastSyncTime != -1) {
            syncText.setText(String.format(getResources().getString(StringResources.navigation_drawer_sync), new SimpleDateFormat("dd/MM HH:mm:ss").format(new Date(lastSyncTime))));
        } else {
            syncText.setText(String.format(getResources().getString(StringResources.navigation_drawer_sync), "-"));
        }

        // Reports the remembered position to the activity. Example: if rows 2 and then 4 were
        // selected before recreation, selectedPosition is 4 and selectedFragmentPosition is 2. Row
        // 4 is checked first, then row 2 is checked and reported.
        selectItemAndNotify(selectedFragmentPosition);

        return v;
    }

    /**
     * The drawer panel view, looked up in the activity by setUp. closeDrawer and
     * CloseDrawerRunnable close it.
     */
    View containerView;

    /****Se tiene que llamar a setUp para gestionar el drawerLayout y el drawerToggle***/
    public void setUp(int parentContainerId, DrawerLayout drawerLayout) {
        // The host calls this after the view exists. Until then drawerToggle is null, so
        // configuration changes, menu taps and the indicator methods must wait for it.
        containerView = getActivity().findViewById(parentContainerId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(DrawableIds.drawer_shadow, GravityCompat.START);
        // enable action bar app icon to behave as action to toggle nav drawer
        ActionBar actionBar = getActionBarCompat();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // ActionBarDrawerToggle ties together the the proper interactions between the navigation_drawer and the action bar app icon.
        drawerToggle = new DrawerToggle(
                this,
                getActivity(),
                this.drawerLayout, /* navigation_drawer layout object */
                DrawableIds.apptheme_ic_navigation_drawer,
                StringResources.navigation_drawer_open,
                StringResources.navigation_drawer_close);

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new SyncDrawerStateRunnable(this));

        // The toggle is the drawer's listener, so its onDrawerSlide reapplies row visibility
        // whenever the drawer moves.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Set only by setUp. CloseDrawerRunnable and closeDrawer check it for null.
     */
    DrawerLayout drawerLayout;

    public void setItemEnabled(int position, boolean enabled) {
        // Ignored until the view exists and the fragment is attached. position must be a valid row
        // index, from 0 to 5.
        if (drawerList != null && getActivity() != null) {

            updateItemEnabled(position, enabled);

        }
    }

    private void updateItemEnabled(int position, boolean enabled) {
        ((HashMap<String, String>) drawerItems.get(position)).put("enabled", Boolean.toString(enabled));
        // Redraws the rows so that the adapter can show the new enabled value.
        drawerAdapter.notifyDataSetChanged();
    }

    public void selectItemSilently(int position) {
        selectItem(position, true);
    }

    void selectItemAndNotify(int position) {
        selectItem(position, false);
    }

    /**
     * A silent selection only updates the stored and checked position. A notified one also tells
     * the listener and closes the drawer 200 ms later.
     */
    private void selectItem(int position, boolean silently) {
        selectedPosition = position;

        // Positions 4 and 5 update selectedPosition but leave selectedFragmentPosition unchanged.
        rememberSelection(selectedPosition);

        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }

        if (!silently) {

            // If a navigation_drawer item was selected and its not silent
            if (listener != null) {
                listener.onNavigationDrawerItemSelected(position);
            }

            final int interval = 200;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new CloseDrawerRunnable(this), interval);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity without these callbacks is accepted with listener left null. Selections
            // and sync taps are then not forwarded.
            listener = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            listener = null;
            Log.w("NavigationDrawerFragment:onAttach",
                    "Activity must implement NavigationDrawerInteractionListener.");

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that later selections and sync taps are not forwarded to the old
        // activity.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the four values read back in onCreate(Bundle).
        outState.putInt(STATE_SELECTED_NAVIGATION_DRAWER_POSITION, selectedPosition);
        outState.putInt(LAST_SELECTED_FRAGMENT_IN_NAVIGATION_DRAWER_POSITION, selectedFragmentPosition);
        outState.putBooleanArray(SHOWN_ELEMENTS_STATUS, shownElements);
        outState.putLong(LAST_SYNC_DATE, lastSyncTime);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawerToggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // If the drawer_toggle component has consumed the event can return early.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Forward the event to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the position unless it is item 4 or 5
     */
    private void rememberSelection(int itemPosition) {
        // Those are the configuration and help rows, so after either is opened, onCreateView
        // reselects the last other row.
        if (itemPosition != 4 && itemPosition != 5) {
            selectedFragmentPosition = itemPosition;
        }
    }

    public void setDrawerIndicatorEnabled(Boolean set) {
        drawerToggle.setDrawerIndicatorEnabled(set);
    }

    public Boolean isDrawerIndicatorEnabled() {
        return drawerToggle.isDrawerIndicatorEnabled();
    }

    public void setItemVisible(int position, boolean show) {
        // Stored first so that the setting survives recreation and later drawer slides. It is then
        // applied to the row if that row is laid out.
        shownElements[position] = show;
        setChildVisibility(position, show);
    }

    /**
     * Returns the host activity's {@link ActionBar}.
     */
    private ActionBar getActionBarCompat() {
        return getActivity().getActionBar();
    }

    /**
     * Reapplies every stored visibility. SyncDrawerStateRunnable calls this after setUp.
     */
    final void applyItemVisibility() {
        for (int i = 0; i < shownElements.length; i++) {
            setChildVisibility(i, shownElements[i]);
        }
    }

    final void setChildVisibility(int index, boolean shown) {
        // getChildAt counts laid-out rows from the first visible one and returns null for rows
        // that are not laid out, which are skipped.
        View child = drawerList.getChildAt(index);

        if (child != null) {
            if (!shown) {
                child.setVisibility(View.GONE);
                // Setting GONE together with a 0 by 1 layout size collapses the row. Showing it
                // restores MATCH_PARENT in both directions.
                child.setLayoutParams(new AbsListView.LayoutParams(0, 1));
            } else {
                child.setVisibility(View.VISIBLE);
                child.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Milliseconds since the epoch of the last successful sync, or -1. It is saved and restored
     * with the instance state.
     */
    private long lastSyncTime = -1;
    /**
     * True when no sync is running, which keeps startSyncAnimation from restarting the spin.
     */
    boolean syncIdle = true;

    public void setLastSyncDate(Date lastSync) {
        // When the fragment is not attached, the text and stored time are left alone, but the sync
        // is still marked idle.
        if (isAdded()) {
            if (lastSync != null) {
                syncText.setText(String.format(getResources().getString(StringResources.navigation_drawer_sync),
                        new SimpleDateFormat("dd/MM HH:mm:ss").format(lastSync)));
                lastSyncTime = lastSync.getTime();
            } else {
                // A null date means the sync failed, so the error text is shown and the stored
                // time is reset to -1.
                syncText.setText(getResources().getString(StringResources.navigation_drawer_sync_error));
                lastSyncTime = -1;
            }
        }
        markSyncIdle();
    }

    public void startSyncAnimation() {
        // Repeated calls during a sync do not restart the rotation. syncIcon must exist, so
        // onCreateView must have run.
        if (syncIdle) {
            syncIdle = false;
            syncIcon.startAnimation(syncAnimation);
        }
    }

    public void markSyncIdle() {
        // Only the flag changes. The icon keeps spinning until refreshSyncInfo clears it.
        syncIdle = true;
    }

    /**
     * Ends the sync row's rotation once the sync is idle.
     */
    public void refreshSyncInfo() {
        if (syncIdle && syncIcon != null) {
            syncIcon.clearAnimation();
        }
    }

    public void closeDrawer(boolean animate) {
        // Does nothing before setUp. With animate false the drawer closes at once.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(containerView, animate);
        }
    }


}
