/*
 * Drives PaymentProcessFragment through StoreScreenHost.pay, which loads the card and the purchase
 * check from StandIn before it shows the screen. Each StandIn.set on the account must therefore
 * come before the next pay call to have any effect. The pay helper fills the PIN fields, clicks
 * Pay and returns the message of any alert dialog. A refused PIN shows up as a dialog, while an
 * accepted one reaches the host as a newPin or pay event.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Book;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The payment screen as the store opens it on a buy, against the stand-in: while unpaid it asks
 * for a card; with one, for a new PIN twice; with a PIN, for it once; a PIN of other than four
 * digits, or two that differ, is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentProcessFragmentTest {
    /**
     * Records the payment listener's calls and opens the payment screen.
     */
    private StoreScreenHost host;

    @Before
    public void setUp() throws Exception {
        // StandIn is reset and the account signed in and synced before the host activity is
        // created.
        host = ScreenHost.setUpSignedInAsAna(StoreScreenHost.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Waits for background calls and empties ReaderCache, so covers fetched here do not carry
        // into the next test.
        ScreenHost.settle();
    }

    /**
     * Returns the view's visibility constant, such as View.GONE.
     */
    private static int shown(View payment, int id) {
        return payment.findViewById(id).getVisibility();
    }

    /** Enters the PIN (and its repeat, when given), presses Pay, and answers the refusal shown, if any. */
    private static String pay(View payment, String pin, String repeat) {
        ((EditText) payment.findViewById(ViewIds.fragment_store_payment_process_pin_edittext)).setText(pin);
        // A null repeat leaves the repeat field untouched, which is the case for a saved PIN asked
        // only once.
        if (repeat != null) {
            ((EditText) payment.findViewById(ViewIds.fragment_store_payment_process_pin_repeat_edittext)).setText(repeat);
        }
        // Clearing the shadow's record first means a dialog from an earlier attempt is never taken
        // as this attempt's answer.
        ShadowAlertDialog.reset();
        payment.findViewById(ViewIds.fragment_store_payment_process_pay_button).performClick();
        // A null result means no dialog appeared, so the PIN was accepted.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void paymentAsksForACardWhileUnpaidThenForThePin() throws Exception {
        // These are the regular store's books, keyed by ISBN.
        Book orchard = host.store(false).get("9780000000040");
        View unpaid = host.pay(orchard).getView();
        assertEquals("The Orchard Ledger", ((TextView) unpaid.findViewById(ViewIds.fragment_store_payment_process_title_textview)).getText().toString());
        assertEquals("12.99", ((TextView) unpaid.findViewById(ViewIds.fragment_store_payment_process_price_textview)).getText().toString());
        assertEquals(View.GONE, shown(unpaid, ViewIds.fragment_store_payment_process_pay_button));
        assertEquals(View.GONE, shown(unpaid, ViewIds.fragment_store_payment_process_bank_account_pin_layout));
        // While the payment screen shows, the store menu's search item is hidden.
        assertFalse(shadowOf(host).getOptionsMenu().findItem(ViewIds.fragment_store_menu_action_search).isVisible());
        unpaid.findViewById(ViewIds.fragment_store_payment_process_configure_quick_payment_button).performClick();
        assertEquals(List.of("configureCard 9780000000040"), host.events);

        // A card on file (as billing would set it), no PIN yet: a new one, twice.
        StandIn.set("/test/account", "email=ana@example.com&card=true");
        // The card state is seen only because pay runs the card lookup again.
        View card = host.pay(orchard).getView();
        assertEquals(View.GONE, shown(card, ViewIds.fragment_store_payment_process_configure_quick_payment_button));
        assertEquals("XXXX XXXX XXXX 1234", ((TextView) card.findViewById(ViewIds.fragment_store_payment_process_bank_account_textview)).getText().toString());
        assertEquals(View.VISIBLE, shown(card, ViewIds.fragment_store_payment_process_pin_repeat_edittext));
        // The two-digit PIN is refused for its length before the two entries are compared.
        assertEquals("The PIN has 4 digits.", pay(card, "12", "12"));
        assertEquals("The two PINs do not match.", pay(card, "1234", "1243"));
        // A matching four-digit pair gives no dialog.
        assertEquals(null, pay(card, "1234", "1234"));

        // A PIN set: asked once.
        StandIn.set("/test/account", "email=ana@example.com&pin=4321");
        View pin = host.pay(orchard).getView();
        assertEquals(View.GONE, shown(pin, ViewIds.fragment_store_payment_process_pin_repeat_edittext));
        assertEquals("Enter your 4-digit PIN.", pay(pin, "", null));
        assertEquals(null, pay(pin, "4321", null));
        // Events build up across the whole test; the refused attempts add no entry.
        assertEquals(List.of("configureCard 9780000000040", "newPin 9780000000040 1234", "pay 9780000000040 4321"), host.events);
    }
}
