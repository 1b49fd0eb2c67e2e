package com.onesignal;

import org.json.JSONObject;

/** Stand-in for the push SDK's notification payload. */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
