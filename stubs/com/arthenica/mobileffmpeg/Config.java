package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for mobile-ffmpeg's Config: instead of the native library it runs Debian's
 * {@code ffmpeg} program with {@code -nostdin} and the given arguments, hands every log line to the
 * log callback and the progress lines' statistics to the statistics callback.
 */
public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)kB");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)kbits/s");

    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;
    private static volatile int lastReturnCode;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    /** Sets the statistics callback. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Resets the statistics: each run reports its own from the start. */
    public static void resetStatistics() {
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    /** Sets the last return code. */
    static void setLastReturnCode(int returnCode) {
        lastReturnCode = returnCode;
    }

    static int nativeFFmpegExecute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            readLog(process.getInputStream());
            return process.waitFor();
        } catch (IOException e) {
            log("ffmpeg could not be started: " + e.getMessage());
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        }
    }

    /** ffmpeg ends its progress lines with '\r' and the others with '\n': both end a line. */
    private static void readLog(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1; b = in.read()) {
            if (b == '\r' || b == '\n') {
                if (line.size() > 0) {
                    log(line.toString("UTF-8"));
                    line.reset();
                }
            } else {
                line.write(b);
            }
        }
        if (line.size() > 0) {
            log(line.toString("UTF-8"));
        }
    }

    private static void log(String text) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(text));
        }
        StatisticsCallback statistics = statisticsCallback;
        Matcher time = TIME.matcher(text);
        if (statistics != null && time.find()) {
            int ms = (int) Math.round(((Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                    + Double.parseDouble(time.group(3))) * 1000);
            Matcher size = SIZE.matcher(text);
            Matcher bitrate = BITRATE.matcher(text);
            statistics.apply(new Statistics(ms, bitrate.find() ? Double.parseDouble(bitrate.group(1)) : 0,
                    size.find() ? Long.parseLong(size.group(1)) * 1024 : 0));
        }
    }
}
