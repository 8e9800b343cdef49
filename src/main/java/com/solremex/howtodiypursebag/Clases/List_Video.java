/*
 * Plain holder for one video's id, title, video id, duration and description, all kept as strings.
 * `TabList_Framgments` fills it field by field from the server JSON through the setters.
 */
package com.solremex.howtodiypursebag.Clases;

public class List_Video {
    /**
     * Each field stays null until its setter is called.
     */
    private String l_id;
    private String l_title;
    private String l_videoid;
    private String l_duration;
    private String l_description;

    public void setId(String f_id) {
        this.l_id = f_id;
    }
    public void setTitle(String f_title) {
        this.l_title = f_title;
    }
    public void setVideoId(String f_videoid) {
        this.l_videoid = f_videoid;
    }
    public void setDuration(String f_duration) {
        this.l_duration = f_duration;
    }
    public void setDescription(String f_desc) {
        this.l_description = f_desc;
    }

    public String getId() {
        return l_id;
    }
    public String getTitle() {
        return l_title;
    }
    public String getVideoid() {
        return l_videoid;
    }
    public String getDuration() {
        return l_duration;
    }

    public String getDescription() {
        return l_description;
    }
}
