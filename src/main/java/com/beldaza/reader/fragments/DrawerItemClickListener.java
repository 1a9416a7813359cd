/*
 * Handles a tap on a drawer row. It marks the tapped view activated and selects that position with
 * notification, which tells the activity's listener and schedules closing the drawer.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment drawerFragment;

    DrawerItemClickListener(NavigationDrawerFragment drawerFragment) {
        super();
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        view.setActivated(true);

        drawerFragment.selectItemAndNotify(position);
    }
}
