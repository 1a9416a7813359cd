/*
 * Builds a DrawerLayout by hand, with a content frame and a start-side panel, and attaches
 * NavigationDrawerFragment to that panel. It then checks the drawer through its ListView and its
 * sync row. The host's NavigationDrawerCallbacks append to ScreenHost.events, so each assertion on
 * events checks the order in which the drawer called back. setUp must finish the commit, the setUp
 * call and the looper idle before any test reads the list.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer as the main screen sets it up: its items, their visibility and state, the items it
 * passes on, and the sync row with the last sync time.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest {
    /**
     * Records the drawer's callbacks in its events list.
     */
    private ScreenHost host;
    private NavigationDrawerFragment drawer;
    private ListView list;

    @Before
    public void setUp() {
        // setupActivity runs the activity through creation and resume, so the container that
        // ScreenHost.onCreate set is replaced by the layout below.
        host = Robolectric.setupActivity(ScreenHost.class);
        DrawerLayout layout = new DrawerLayout(host);
        // DrawerLayout treats this child, which has no gravity, as the content; the child added
        // with Gravity.START becomes the sliding drawer.
        layout.addView(new FrameLayout(host), new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout panel = new FrameLayout(host);
        panel.setId(ViewIds.activity_mainapp_navigationdrawer);
        // The width of 240 is the same width the visibility test measures the list with.
        layout.addView(panel, new DrawerLayout.LayoutParams(240, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        host.setContentView(layout);
        drawer = new NavigationDrawerFragment();
        // commitNow makes the fragment's view exist before setUp is handed the panel id and the
        // layout.
        host.getSupportFragmentManager().beginTransaction().add(ViewIds.activity_mainapp_navigationdrawer, drawer).commitNow();
        drawer.setUp(ViewIds.activity_mainapp_navigationdrawer, layout);
        // Runs whatever the fragment posted to the main looper before any test reads the list or
        // events.
        shadowOf(host.getMainLooper()).idle();
        list = (ListView) drawer.getView().findViewById(ViewIds.navigation_drawer_list);
    }

    /**
     * Looked up on every call, so each assertion reads the text as it is at that moment.
     */
    private TextView sync() {
        return (TextView) drawer.getView().findViewById(ViewIds.fragment_navigation_drawer_sync_text);
    }

    @Test
    public void drawerShowsItsItemsAndPassesTheChosenOne() {
        ListAdapter items = list.getAdapter();
        List<String> names = new ArrayList<>();
        // getView with a null convertView inflates a new row for each position, so every row is
        // checked apart from the ListView's recycled children.
        for (int i = 0; i < items.getCount(); i++) {
            View row = items.getView(i, null, list);
            names.add(((TextView) row.findViewById(ViewIds.fragment_navigation_drawer_listview_item_textview)).getText().toString());
            assertNotNull(((android.widget.ImageView) row.findViewById(ViewIds.fragment_navigation_drawer_listview_item_imageview)).getDrawable());
        }
        assertEquals(List.of("Home", "Library", "Premium store", "Store", "Settings", "Help"), names);
        // Created, it selects home; a tap selects another item.
        list.performItemClick(items.getView(4, null, list), 4, 4);
        // "item 0" comes from creation and is recorded before the tap's "item 4".
        assertEquals(List.of("item 0", "item 4"), host.events);
        assertEquals(4, list.getCheckedItemPosition());
    }

    @Test
    public void itemsTakeTheVisibilityAndStateTheMainScreenGives() {
        // As the main screen configures them: the premium store shown, help hidden; the store
        // disabled while offline.
        drawer.setItemVisible(2, true);
        drawer.setItemVisible(5, false);
        drawer.setItemEnabled(3, false);
        // Measuring and laying out the list makes it create child views; without this, getChildAt
        // has no rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 240, 800);
        // Applies the stored visibility to the children that now exist.
        drawer.applyItemVisibility();
        assertEquals(View.VISIBLE, list.getChildAt(2).getVisibility());
        assertEquals(View.GONE, list.getChildAt(5).getVisibility());
        assertFalse(list.getAdapter().isEnabled(3));
        // A disabled row is drawn at 0.4 alpha; the float is compared with a tolerance of 0.001.
        assertEquals(0.4f, list.getAdapter().getView(3, null, list).getAlpha(), 0.001f);
        // Enabling the row again shows that setItemEnabled works in both directions.
        drawer.setItemEnabled(3, true);
        assertTrue(list.getAdapter().isEnabled(3));
    }

    @Test
    public void syncRowShowsTheLastSyncAndAsksForASync() {
        // Before any sync date is set, the row shows a dash.
        assertEquals("Last sync: -", sync().getText().toString());
        drawer.getView().findViewById(ViewIds.fragment_navigation_drawer_sync_layout).performClick();
        // The sync row's click adds "sync" after the "item 0" recorded at creation.
        assertEquals(List.of("item 0", "sync"), host.events);

        View icon = drawer.getView().findViewById(ViewIds.fragment_navigation_drawer_sync_icon);
        // While a sync is running, refreshSyncInfo keeps the icon's rotation going.
        drawer.startSyncAnimation();
        drawer.refreshSyncInfo();
        assertNotNull(icon.getAnimation());
        // GregorianCalendar counts months from zero, so the month argument 2 is shown as 03.
        drawer.setLastSyncDate(new GregorianCalendar(2025, 2, 5, 10, 20, 30).getTime());
        assertEquals("Last sync: 05/03 10:20:30", sync().getText().toString());
        // Idle again, the rotation stops at the end of its turn.
        drawer.refreshSyncInfo();
        assertNull(icon.getAnimation());
        // A null date gives "Not synced", which differs from the dash shown at first.
        drawer.setLastSyncDate(null);
        assertEquals("Not synced", sync().getText().toString());
    }
}
