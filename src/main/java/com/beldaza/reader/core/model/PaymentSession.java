package com.beldaza.reader.core.model;

/**
 * The server's answer to the purchase check when the user has a PIN to pay with; without a PIN
 * there is no session, and a new PIN must be set before paying.
 */
public class PaymentSession {
}
