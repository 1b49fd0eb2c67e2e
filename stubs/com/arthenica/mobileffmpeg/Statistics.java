package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's Statistics: bitrate in kbit/s, size in bytes, time in ms. */
public class Statistics {
    private final int time;
    private final double bitrate;
    private final long size;

    public Statistics(int time, double bitrate, long size) {
        this.time = time;
        this.bitrate = bitrate;
        this.size = size;
    }

    public double getBitrate() {
        return bitrate;
    }

    public long getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }
}
