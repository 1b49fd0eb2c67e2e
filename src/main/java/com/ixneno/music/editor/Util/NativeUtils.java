/*
 * Declares static methods that are implemented in the native library loaded as "native-lib". Each
 * takes file paths and editing parameters and returns a String array built on the native side. The
 * Java code shows only their signatures, so what ends up in each array is set entirely by the
 * native code.
 */
package com.ixneno.music.editor.Util;

import android.content.Context;

public class NativeUtils {
    static {
        // Runs once, when the class is first initialized. If the library cannot be found or
        // loaded, an UnsatisfiedLinkError is thrown there, and no method of this class can be
        // used.
        System.loadLibrary("native-lib");
    }

    public static native String[] compressCommand (String path, String path1,String crf, String size,String speed);
    public static native String[] audioConverterCommand (String path, String path1);
    public static native String[] copyCommand (String path, String path1,String copy_start_time,String total_time);
    /**
     * Unlike copyCommand, which takes its times as Strings, this one takes the mute start and
     * duration as ints.
     */
    public static native String[] muteCommand (String path, int mute_start_time,int mute_dura_time,String file1);
    public static native String[] splitCommand_1 (String inputFile, String out1, String StartTime);
    public static native String[] splitCommand_2 (String inputFile, String out1, String StartTime,String EndTorStart_2);
    /**
     * speedCommand and mergeCommand are the only methods here that also receive an Android
     * Context.
     */
    public static native String[] speedCommand (Context context, String path, float time, String path1);
    public static native String[] trimeCommand (String singleVideoPath, String big_time, String converted_time, String file);
    public static native String[] removePartMergeCommand (String path,String StartPart,String EndPart);
    public static native String[] mergeCommand (Context context, String out1, String[] out0,String listPath);
    public static native String[] videoToAudioCommand (String path,String out);
    public static native String[] reverseCommand (String path,String out);
    public static native String[] volumeBoosterCommand (String file, int volume,String file1);
    public static native String[] mixAudioCommand (String path,String path1,float value,float value_2,String file,String mmm);
    public static native String[] videoToChangeAudioCommand (String string_video,String changedmusic,String file_video);
}
