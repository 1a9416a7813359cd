/*
 * Callback of BookPurchaseTokenTask, given the server's JSON reply.
 */
package com.beldaza.reader.core.task.store.payment;

import org.json.JSONObject;

/**
 * Told that the server has taken the user's new PIN.
 */
public interface BookPurchaseTokenListener {
    void onSuccess(JSONObject data);
}
