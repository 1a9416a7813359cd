/*
 * Confirms a newly chosen PIN. When both fields match and each holds four characters it pays with
 * that PIN; otherwise it shows the PIN error for the first field, so "1234" and "1243" give the
 * validation message.
 */
package com.beldaza.reader.fragments;

import android.view.View;

class PinConfirmClickListener implements View.OnClickListener {
    final PaymentProcessFragment fragment;

    PinConfirmClickListener(PaymentProcessFragment paymentProcessFragment) {
        this.fragment = paymentProcessFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.pinField.getText().toString().equals(fragment.pinRepeatField.getText().toString())
                && fragment.pinField.length() == 4 && fragment.pinRepeatField.length() == 4) {
            fragment.listener.onPayWithNewPin(fragment.book, this.fragment.pinField.getText().toString());
        } else {
            fragment.showPinError(this.fragment.pinField, fragment.activity);
        }
    }
}
