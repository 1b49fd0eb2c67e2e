package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's Statistics: a() bitrate in kbit/s, b() size in bytes, d() time in ms. */
public class f_2 {
    private final int time;
    private final double bitrate;
    private final long size;

    public f_2(int time, double bitrate, long size) {
        this.time = time;
        this.bitrate = bitrate;
        this.size = size;
    }

    public double a() {
        return bitrate;
    }

    public long b() {
        return size;
    }

    public int d() {
        return time;
    }
}
