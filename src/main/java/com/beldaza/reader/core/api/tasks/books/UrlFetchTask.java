/*
 * Requests a token from the subscription token endpoint through TokenRequestTask and forwards it
 * to onUrlReceived. onTokenReceived is final, so subclasses implement only onUrlReceived.
 */
package com.beldaza.reader.core.api.tasks.books;

import android.content.Context;

import com.beldaza.reader.core.task.store.payment.TokenRequestTask;

/**
 * Fetches the one-time token that opens the shop's subscription page for this user.
 */
public abstract class UrlFetchTask extends TokenRequestTask {

    public UrlFetchTask(Context context) {
        super(context, "/api/subscription/token");
    }

    public abstract void onUrlReceived(String token);

    @Override
    public final void onTokenReceived(String token) {
        onUrlReceived(token);
    }
}
