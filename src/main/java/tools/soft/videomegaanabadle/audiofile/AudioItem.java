/*
 * Holds one audio file's entry for the picker list: display name, file path, duration and size as
 * ready-made strings, a kind number, a selected flag and the album id.
 */
package tools.soft.videomegaanabadle.audiofile;

public class AudioItem {
    public String duration;
    /**
     * The constructor overwrites this initial false, because it sets every field from its
     * arguments.
     */
    public boolean selected = false;
    public int kind;
    /**
     * A boxed Long, which SelectAudio fills from the album_id column.
     */
    public Long albumId;
    public String name;
    public String path;
    public String size;

    public AudioItem(String name, String path, String duration, String size, int kind, boolean selected, Long albumId) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.kind = kind;
        this.selected = selected;
        this.albumId = albumId;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }
}
