/*
 * Holds three fixed video playback flags that are set once at construction and only read
 * afterwards. They come either from a Builder through build(), or from a VideoOptionsParcel whose
 * matching fields are copied one by one.
 */
package com.google.android.gms.ads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.VideoOptionsParcel;

public final class VideoOptions {
    private final boolean clickToExpandRequested;
    private final boolean startMuted;
    private final boolean customControlsRequested;

    /**
     * Copies the builder's booleans when the constructor runs, so changes made to the builder
     * later do not reach options that are already built.
     */
    VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
        this.customControlsRequested = builder.customControlsRequested;
        this.clickToExpandRequested = builder.clickToExpandRequested;
    }

    /**
     * A null parcel throws NullPointerException on the first field read.
     */
    public VideoOptions(VideoOptionsParcel optionsData) {
        this.startMuted = optionsData.startMuted;
        this.customControlsRequested = optionsData.customControlsRequested;
        this.clickToExpandRequested = optionsData.clickToExpandRequested;
    }

    public boolean getClickToExpandRequested() {
        return this.clickToExpandRequested;
    }

    public boolean getCustomControlsRequested() {
        return this.customControlsRequested;
    }

    public boolean getStartMuted() {
        return this.startMuted;
    }

    /**
     * Builder defaults: start muted, no custom controls, no click to expand. build() makes the
     * options from them.
     */
    public static final class Builder {
        private boolean clickToExpandRequested = false;
        private boolean startMuted = true;
        private boolean customControlsRequested = false;

        @RecentlyNonNull
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
