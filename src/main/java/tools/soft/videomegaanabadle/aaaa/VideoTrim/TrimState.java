/*
 * A plain holder in which several accessor names reach one field. setPath and setVideoPath write
 * the same path, setStart and setStartTime the same start, and setEnd and setEndTime the same end.
 * getPosition and getCurrentPosition read the same position.
 */
package tools.soft.videomegaanabadle.aaaa.VideoTrim;

/** The video and the time range (ms) chosen on a trim screen, and the playing position. */
public class TrimState {
    private String path;
    private int start;
    private int end;
    private int position;

    public void setPath(String path) { this.path = path; }
    public void setVideoPath(String path) { this.path = path; }
    public String getVideoPath() { return path; }
    public void setStart(int start) { this.start = start; }
    public void setStartTime(int start) { this.start = start; }
    public int getStart() { return start; }
    public int getStartTime() { return start; }
    public void setEnd(int end) { this.end = end; }
    public void setEndTime(int end) { this.end = end; }
    public int getEnd() { return end; }
    /**
     * Not clamped: start 2000 and end 9500 give 7500, and an end before the start gives a negative
     * value.
     */
    public int getDuration() { return end - start; }
    public void setPosition(int position) { this.position = position; }
    public int getPosition() { return position; }
    public int getCurrentPosition() { return position; }
}
