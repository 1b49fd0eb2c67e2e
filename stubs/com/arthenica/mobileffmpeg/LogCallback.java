package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's log callback. */
public interface LogCallback {
    void apply(LogMessage message);
}
