package com.google.android.gms.ads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.mp;

import org.json.JSONException;
import org.json.JSONObject;

public final class j_2 {
    private final a_2 b;
    private final dq a;

    private j_2(dq response) {
        this.a = response;
        mp adResponseInfo = this.a.c;
        // b stays null when the response carries no c, and b() then reports "null".
        this.b = adResponseInfo == null ? null : adResponseInfo.c();
    }

    /**
     * Returns null for null input, so callers must check the result.
     */
    public static j_2 a(dq responseData) {
        if (responseData != null) {
            return new j_2(responseData);
        }
        return null;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        try {
            // Pretty-prints with an indent of 2. A JSONException yields a fixed message instead of
            // propagating.
            return b().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }

    @RecentlyNonNull
    public final JSONObject b() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Adapter", this.a.a);
        json.put("Latency", this.a.b);
        JSONObject credentials = new JSONObject();
        // Copies each credential entry into a nested object.
        for (String key : this.a.f.keySet()) {
            credentials.put(key, this.a.f.get(key));
        }
        json.put("Credentials", credentials);
        a_2 adErrorInfo = this.b;
        // Writes the string "null" because JSONObject.put with a null value would remove the key
        // instead.
        json.put("Ad Error", adErrorInfo == null ? "null" : adErrorInfo.e());
        return json;
    }
}
