/*
 * Wraps an ad adapter's response parcel so it can be read as JSON or as indented text. The private
 * constructor converts the parcel's error to an AdError once. fromResponse is the only way to
 * build an instance, and it returns null for a null parcel. toString builds on toJSONObject and
 * falls back to a fixed message when building the JSON fails.
 */
package com.google.android.gms.ads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.AdErrorParcel;
import com.google.android.gms.internal.ads.AdapterResponseParcel;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterResponseInfo {
    private final AdError adError;
    private final AdapterResponseParcel response;

    private AdapterResponseInfo(AdapterResponseParcel response) {
        this.response = response;
        AdErrorParcel errorParcel = this.response.error;
        // adError stays null when the response carries no error, and toJSONObject() then reports
        // "null".
        this.adError = errorParcel == null ? null : errorParcel.toAdError();
    }

    public static AdapterResponseInfo fromResponse(AdapterResponseParcel responseData) {
        if (responseData != null) {
            return new AdapterResponseInfo(responseData);
        }
        return null;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        try {
            // The argument 2 indents each nesting level by two spaces.
            return toJSONObject().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }

    @RecentlyNonNull
    public final JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Adapter", this.response.adapterClassName);
        json.put("Latency", this.response.latencyMillis);
        JSONObject credentials = new JSONObject();
        // Each credential is copied under its own key into a nested object, so they appear grouped
        // under "Credentials".
        for (String key : this.response.credentials.keySet()) {
            credentials.put(key, this.response.credentials.get(key));
        }
        json.put("Credentials", credentials);
        AdError adErrorInfo = this.adError;
        json.put("Ad Error", adErrorInfo == null ? "null" : adErrorInfo.toJSONObject());
        return json;
    }
}
