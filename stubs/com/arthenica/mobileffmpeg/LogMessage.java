package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's log message: one line of ffmpeg's log. */
public class LogMessage {
    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
