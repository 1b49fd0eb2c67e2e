/*
 * Holds one folder's display name, the list of file path strings found in it, and a selected flag.
 */
package tools.soft.videomegaanabadle.activity;

import java.util.ArrayList;

public class FolderItem {
    String name;
    /**
     * Each entry is a filesystem path; PhotoFolderAdapter shows this list's size as the count and
     * uses its first entry as the thumbnail.
     */
    ArrayList<String> paths;
    boolean selected;

    public ArrayList<String> getPaths() {
        return this.paths;
    }

    public String getName() {
        return this.name;
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
