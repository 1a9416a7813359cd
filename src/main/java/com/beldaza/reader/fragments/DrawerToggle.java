/*
 * Links the drawer to the action bar toggle. It also keeps each row's visibility in step with the
 * drawer fragment's shownElements while the drawer moves.
 */
package com.beldaza.reader.fragments;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

        class DrawerToggle extends ActionBarDrawerToggle {
            final NavigationDrawerFragment drawerFragment;

            DrawerToggle(NavigationDrawerFragment drawerFragment, Activity activity, DrawerLayout drawer, int drawerImageRes, int openRes, int closeRes) {
                super(activity, drawer, drawerImageRes, openRes, closeRes);
                this.drawerFragment = drawerFragment;
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // slideOffset is 0 when the drawer is fully closed and grows toward 1 as it opens.
                // Any movement reapplies each stored visibility to the rows laid out at that
                // moment.
                if (slideOffset != 0) {
                    // Apply element visibility settings
                    for (int i = 0; i < drawerFragment.shownElements.length; i++) {
                        drawerFragment.setChildVisibility(i, drawerFragment.shownElements[i]);
                    }
                }
            }

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);

                if (drawerFragment.isAdded()) {
                    return;
                }
            }
        }
