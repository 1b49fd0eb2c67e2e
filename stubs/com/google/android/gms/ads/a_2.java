package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad SDK's AdError, as the ads pieces name it; e() is its JSON form. */
public class a_2 {
    private final int code;
    private final String message;
    private final String domain;

    public a_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public JSONObject e() {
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
