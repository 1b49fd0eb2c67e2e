package com.onesignal;

/** Stand-in for the push SDK's API response handler. */
public interface OneSignalApiResponseHandler {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
