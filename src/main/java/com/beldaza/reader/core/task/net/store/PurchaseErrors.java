/*
 * Names the error bodies the server sends when it refuses a purchase, and maps a failed call's
 * exception to one of them or to its message.
 */
package com.beldaza.reader.core.task.net.store;

import com.beldaza.reader.core.util.ServerErrorException;

/**
 * The errors with which the server refuses a purchase or a sample (the body of its 500 answer).
 */
public class PurchaseErrors {
    public static final String WRONG_PIN = "WrongPin";
    public static final String ALREADY_PURCHASED = "AlreadyPurchased";
    public static final String PAYMENT_REFUSED = "PaymentRefused";
    public static final String SUBSCRIPTION_NOT_ALLOWED = "SubscriptionNotAllowed";
    public static final String IP_ADDRESS_NOT_ALLOWED = "IpAddressNotAllowed";
    public static final String MAX_SUBSCRIPTIONS_REACHED = "MaxSubscriptionsReached";

    private PurchaseErrors() {
    }

    /**
     * The error a failed call ended with: the server's error name, or else the failure's message.
     */
    public static String codeOf(Exception error) {
        // For a failure that is not a server error, String.valueOf turns a null message into the
        // text "null".
        return error instanceof ServerErrorException ? ((ServerErrorException) error).getBody() : String.valueOf(error.getMessage());
    }
}
