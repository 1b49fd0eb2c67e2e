package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's FFmpeg: runs one command and returns ffmpeg's exit code. */
public class FFmpeg {
    public static int execute(String[] arguments) {
        return a_2.a(arguments);
    }
}
