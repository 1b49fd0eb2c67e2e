package com.onesignal;

/** Stand-in for the push SDK's opened-notification result. */
public class OSNotificationOpenResult {
    public OSNotification notification;
}
