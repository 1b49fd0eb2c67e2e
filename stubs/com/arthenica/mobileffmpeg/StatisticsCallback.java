package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's statistics callback. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
