/*
 * Handles a tap on a HomeFragment button: with a network connection it restores the button's main
 * style and asks the fragment's listener to close, and without one it switches the button to its
 * message style.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.Button;

import com.beldaza.reader.core.util.NetworkUtils;

class ButtonClickListener implements View.OnClickListener {
    final Button button;
    final HomeFragment owner;

    ButtonClickListener(HomeFragment homeFragment, Button button) {
        this.owner = homeFragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkConnected(owner.activity)) {
            owner.styleButtonMain(button);
            owner.listener.onCloseRequested();
        } else {
            owner.styleButtonMessage(button);
        }
    }
}
