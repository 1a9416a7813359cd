package com.beldaza.reader.update;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Perform the application update check.
 */
public class UpdateCheckTask extends BaseUpdateCheckTask {

    /** The response stream. */
    InputStream responseStream = null;

    @Override
    protected Object doInBackground(Object[] params) {
        // params must really be a Void[] array for this cast to hold.
        return loadUpdateInfo((Void[]) params);
    }

    /**
     * Instantiates a new UpdateCheckTask.
     * 
     * @param pListener UpdateCheckTaskListener
     * @param updateInfoUrlBase Base Url for getting update info (scheme,
     *                          domain and path)
     * @param application Short name for the application, for url query
     *            metadata
     * @param version Version name String for this application, for url query
     *            metadata
     * @param context the context
     */
    public UpdateCheckTask(UpdateCheckTaskListener pListener, String updateInfoUrlBase,
        String application, String version, Context context) {
        // The URL is built once here; later runs reuse it.
        appVersion = VersionUtils.getAppVersion(context);
        osVersion = VersionUtils.getOsVersion();
        listener = pListener;
        url = UpdateUrlBuilder.buildUrl(updateInfoUrlBase, application, version);
    }

    /**
     * Load update info.
     * 
     * @param params the params
     * @return the update info
     */
    protected UpdateInfo loadUpdateInfo(Void... params) {
        return fetchUpdateInfo();
    }

    /**
     * Fetch update info.
     * 
     * @return the update info
     */
    private UpdateInfo fetchUpdateInfo() {
        // Stays null on any network, I/O or JSON failure; the caller gets null instead of an
        // exception.
        UpdateInfo result = null;

        try {
            // Blocking request on the calling thread; it runs from doInBackground, off the UI
            // thread.
            responseStream = new URL(url).openStream();

            // The body is always decoded as UTF-8, whatever charset the response declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream,
                "utf-8"), 8);
            StringBuilder builder = new StringBuilder();
            // readLine strips line terminators, so each line gets "\n" again; a trailing newline
            // does not upset the JSON parser.
            for (String line = null; (line = reader.readLine()) != null;) {
                builder.append(line).append("\n");
            }

            String json = builder.toString();

            // All five keys are required; a missing key, or a minOSVersion that cannot be read as
            // an int, throws JSONException.
            JSONObject object = new JSONObject(json);

            result = new UpdateInfo(object.getString("newReleaseVersion"),
                object.getString("minAppVersion"), object.getInt("minOSVersion"),
                object.getString("message"), object.getJSONArray("releaseNotes"));

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

}
