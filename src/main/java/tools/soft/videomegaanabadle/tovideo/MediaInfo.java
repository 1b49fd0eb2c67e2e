package tools.soft.videomegaanabadle.tovideo;

/** A video's path, its chosen range (ms) and the position the user sought to. */
public class MediaInfo {
    private String path;
    private int start;
    private int end;
    private int position;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getStart() { return start; }
    public void setStart(int start) { this.start = start; }
    public int getEnd() { return end; }
    public void setEnd(int end) { this.end = end; }
    public void seek(int position) { this.position = position; }
}
