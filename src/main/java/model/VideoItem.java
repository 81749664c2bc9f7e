package model;

import java.io.Serializable;

/** A saved or status file: its full path, its file name (also title and category) and type 0. */
public class VideoItem implements Serializable {
    public String path;
    public String name;
    public String title;
    public String categoryName;
    public int type;

    public VideoItem() {
    }

    public VideoItem(String path, String name, int type) {
        this.path = path;
        this.name = name;
        this.title = name;
        this.categoryName = name;
        this.type = type;
    }
}
