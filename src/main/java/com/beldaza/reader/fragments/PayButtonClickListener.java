/*
 * Pays with the already saved PIN when the PIN field holds exactly four characters, and otherwise
 * shows the PIN error dialog that PaymentProcessFragment.showPinError picks from the field's
 * length.
 */
package com.beldaza.reader.fragments;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
    final PaymentProcessFragment fragment;

    PayButtonClickListener(PaymentProcessFragment paymentProcessFragment) {
        this.fragment = paymentProcessFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.pinField.length() == 4) {
            fragment.listener.onPayWithSavedPin(fragment.book, this.fragment.pinField.getText().toString());
        } else {
            fragment.showPinError(this.fragment.pinField, fragment.activity);
        }
    }
}
