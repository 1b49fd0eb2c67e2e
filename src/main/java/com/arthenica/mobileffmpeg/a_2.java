package com.arthenica.mobileffmpeg;

public class a_2 {
    /**
     * Runs FFmpeg natively with args, hands the return code to Config.j, then returns it
     * unchanged.
     */
    public static int a(final String[] args) {
        int rc = Config.nativeFFmpegExecute(args);
        Config.j(rc);
        return rc;
    }
}
