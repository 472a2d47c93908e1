// Stand-in for the DJX short-drama SDK's DJXDrama: one drama of the catalogue (plain fields, Gson-friendly).
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    /** The episode to start from (1-based). */
    public int index = 1;
    public String coverImage;
    public String title;
    public String desc;
    public String type;
    /** Number of episodes. */
    public int total;

    public DJXDrama() {
    }

    public DJXDrama(long id, String title, String type, int total, String desc) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.total = total;
        this.desc = desc;
        this.coverImage = "";
    }

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", index=" + index + ", total=" + total + "}";
    }
}
