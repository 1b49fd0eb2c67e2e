package com.onesignal;

/** Stand-in for the push SDK's notification. */
public class OSNotification {
    public OSNotificationPayload payload;
}
