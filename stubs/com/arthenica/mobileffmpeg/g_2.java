package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's statistics callback (StatisticsCallback.apply). */
public interface g_2 {
    void a(f_2 statistics);
}
