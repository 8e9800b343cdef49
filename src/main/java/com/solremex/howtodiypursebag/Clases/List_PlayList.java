package com.solremex.howtodiypursebag.Clases;

/**
 * Plain holder for one playlist. TabPlaylist_Framgments fills it from Hid, Hname and Himage.
 */
public class List_PlayList {
    private String pid;
    private String ptitle;
    private String pthumb;

    public void setPid(String pid) {
        this.pid = pid;
    }
    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }
    public void setPthumb(String pthumb) {
        this.pthumb = pthumb;
    }

    public String getPid() {
        return pid;
    }
    public String getPtitle() {
        return ptitle;
    }
    public String getPthumb() {
        return pthumb;
    }
}
