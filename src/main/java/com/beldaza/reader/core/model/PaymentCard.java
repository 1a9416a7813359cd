/*
 * Reads one string from a server record and gives out only its digits.
 */
package com.beldaza.reader.core.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The payment card the user keeps on file with the store, as the server shows it: masked but for
 * its last digits.
 */
public class PaymentCard implements Serializable {
    private final String cardNumber;

    public PaymentCard(JSONObject record) {
        cardNumber = record.optString("cardNumber");
    }

    /**
     * The digits of the card number that the server leaves unmasked ("1234" of "**** 1234").
     */
    public String getCardNumber() {
        // Every non-digit is removed, so "**** 1234" gives "1234"; a missing field gives "" from
        // optString.
        return cardNumber.replaceAll("[^0-9]", "");
    }
}
