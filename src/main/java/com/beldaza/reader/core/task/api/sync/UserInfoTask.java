/*
 * Reads the account for this device's serial number and applies it to UserSession on the UI
 * thread. readAccount is also the first step of LibrarySyncTask, which calls it on its own
 * background thread.
 */
package com.beldaza.reader.core.task.api.sync;

import android.content.Context;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.api.tasks.session.UpdateListener;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.AccountTask;
import com.beldaza.reader.core.task.AccountTaskListener;

import org.json.JSONObject;

/**
 * Reads the account linked to this device, with its session token and subscription, into the
 * user's session.
 */
public class UserInfoTask extends AccountTask {
    private final UpdateListener updateListener;

    public UserInfoTask(Context context, UpdateListener updateListener, AccountTaskListener listener) {
        super(context, true, listener);
        this.updateListener = updateListener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return readAccount(context);
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * The account linked to this device, as the services give it by the device's serial number.
     */
    static JSONObject readAccount(Context context) {
        // This call blocks, so it must run off the UI thread. It throws on failure rather than
        // returning, so callers catch the exception and return it.
        return getJson(context, "/api/user/info", "serialNumber", AppConfig.getInstance(context).getSerialNumber());
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            // The session is updated before super.onPostExecute runs. The listener is called only
            // after it, and only on success.
            UserSession.getInstance().update((JSONObject) result, context);
        }
        super.onPostExecute(result);
        if (result instanceof JSONObject && updateListener != null) {
            updateListener.onUpdated();
        }
    }
}
