/*
 * The native command builders of com.ixneno.music.editor.Util.NativeUtils: the ffmpeg arguments
 * (without the program name) for the app's audio jobs.
 */
#include <jni.h>
#include <string.h>

static jobjectArray to_array(JNIEnv *env, const char **args, int count) {
    jobjectArray array = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, array, i, (*env)->NewStringUTF(env, args[i]));
    }
    return array;
}

static int ends_with(const char *text, const char *suffix) {
    size_t n = strlen(text), m = strlen(suffix);
    return n >= m && strcasecmp(text + n - m, suffix) == 0;
}

/* The audio of path into out, encoded by out's extension: AAC for .m4a, else MP3. */
JNIEXPORT jobjectArray JNICALL
Java_com_ixneno_music_editor_Util_NativeUtils_videoToAudioCommand(JNIEnv *env, jclass type, jstring path, jstring out) {
    const char *in = (*env)->GetStringUTFChars(env, path, NULL);
    const char *dst = (*env)->GetStringUTFChars(env, out, NULL);
    const char *args[] = {"-y", "-i", in, "-vn", "-c:a", ends_with(dst, ".m4a") ? "aac" : "libmp3lame", dst};
    jobjectArray result = to_array(env, args, 7);
    (*env)->ReleaseStringUTFChars(env, path, in);
    (*env)->ReleaseStringUTFChars(env, out, dst);
    return result;
}
