/*
 * Maps FFmpeg-style numeric log levels, spaced eight apart from -16 to 56, onto enum constants.
 * getValue gives the number for a constant, and from turns a number back into a constant by
 * checking each value in turn.
 */
package com.arthenica.mobileffmpeg;

public enum Level {
    AV_LOG_STDERR(-16),
    AV_LOG_QUIET(-8),
    AV_LOG_PANIC(0),
    AV_LOG_FATAL(8),
    AV_LOG_ERROR(16),
    AV_LOG_WARNING(24),
    AV_LOG_INFO(32),
    AV_LOG_VERBOSE(40),
    AV_LOG_DEBUG(48),
    AV_LOG_TRACE(56);
    
    private int value;
    
    Level(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }

    /**
     * Only exact matches pick their constant. Any other number, such as 12 or 99, falls through to
     * AV_LOG_TRACE instead of failing.
     */
    public static Level from(int levelValue) {
        if (levelValue == AV_LOG_STDERR.getValue()) {
            return AV_LOG_STDERR;
        } else if (levelValue == AV_LOG_QUIET.getValue()) {
            return AV_LOG_QUIET;
        } else if (levelValue == AV_LOG_PANIC.getValue()) {
            return AV_LOG_PANIC;
        } else if (levelValue == AV_LOG_FATAL.getValue()) {
            return AV_LOG_FATAL;
        } else if (levelValue == AV_LOG_ERROR.getValue()) {
            return AV_LOG_ERROR;
        } else if (levelValue == AV_LOG_WARNING.getValue()) {
            return AV_LOG_WARNING;
        } else if (levelValue == AV_LOG_INFO.getValue()) {
            return AV_LOG_INFO;
        } else if (levelValue == AV_LOG_VERBOSE.getValue()) {
            return AV_LOG_VERBOSE;
        } else if (levelValue == AV_LOG_DEBUG.getValue()) {
            return AV_LOG_DEBUG;
        } else {
            return AV_LOG_TRACE;
        }
    }
}
