package com.arthenica.mobileffmpeg;

public class FFmpeg {
    /**
     * Runs FFmpeg natively with args, records the return code as the last one, then returns it
     * unchanged.
     */
    public static int execute(final String[] args) {
        int rc = Config.nativeFFmpegExecute(args);
        Config.setLastReturnCode(rc);
        return rc;
    }
}
