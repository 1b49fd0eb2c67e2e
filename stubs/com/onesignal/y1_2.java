package com.onesignal;

/** Stand-in for the push SDK's API response handler, as outcome.OutcomeStore names it. */
public interface y1_2 {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
