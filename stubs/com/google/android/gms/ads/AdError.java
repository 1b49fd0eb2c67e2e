package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad SDK's AdError. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Writes no "Cause" key; the SDK's AdError also carries a cause and writes it there.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("Code", code);
            json.put("Message", message);
            json.put("Domain", domain);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
