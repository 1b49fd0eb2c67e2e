package tools.soft.videomegaanabadle.tovideo;

/** The song picked in SelectAudio for AddAudioInVideo; state is 1 once a song is picked. */
public class SelectionState {
    public static int state;
    public static String audioName;
    public static String audioPath;
}
