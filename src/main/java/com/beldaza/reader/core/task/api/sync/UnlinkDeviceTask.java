/*
 * Posts the device's serial number to the unlink endpoint in the background and tells a
 * DeviceLinkListener how it ended. Without a session token no call is made, and the null result
 * means the unlink happened only on the device. A UserNotFound server error gets its own callback
 * instead of the base task's error handling.
 */
package com.beldaza.reader.core.task.api.sync;

import android.content.Context;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.api.tasks.session.DeviceLinkListener;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.AccountTask;
import com.beldaza.reader.core.task.AccountTaskListener;
import com.beldaza.reader.core.util.ServerErrorException;

import org.json.JSONObject;

/**
 * Unlinks this device from the user's account on the server, which ends its session there.
 */
public class UnlinkDeviceTask extends AccountTask {
    private final DeviceLinkListener linkListener;

    public UnlinkDeviceTask(Context context, DeviceLinkListener linkListener, AccountTaskListener listener) {
        super(context, true, listener);
        this.linkListener = linkListener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        if (UserSession.getInstance().getToken() == null) {
            return null;
        }
        try {
            return postJson(context, "/api/device/unlink", "serialNumber", AppConfig.getInstance(context).getSerialNumber());
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Null comes only from the no-token case in doInBackground. A returned exception takes
        // neither branch here.
        if (result == null) {
            linkListener.onDeviceUnlinkedLocally();
        } else if (result instanceof JSONObject) {
            linkListener.onLogout();
        }
    }

    @Override
    protected void handleError(Exception error) {
        // Only a 500 answer whose trimmed body is exactly UserNotFound goes to onUserNotFound.
        // Every other error goes to AccountTask.
        if (error instanceof ServerErrorException && "UserNotFound".equals(((ServerErrorException) error).getBody())) {
            linkListener.onUserNotFound();
        } else {
            super.handleError(error);
        }
    }
}
