package trim;

/** The video and song ranges, in whole seconds, of the song-in-video command. */
public class TrimRange {
    public static int videoStart, videoEnd, audioStart, audioEnd;
}
