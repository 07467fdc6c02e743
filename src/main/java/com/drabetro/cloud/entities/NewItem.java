/*
 * Carries one content item as the lists and the detail screen use it: display text, image and
 * video links, identifiers, counters such as pv, digg, comments and collection, and a selection
 * flag. CollectsListFragment fills its rows from title and source and passes the whole item to the
 * news detail screen on a tap. Every field can be read, and all but digg and published can be set.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class NewItem implements Serializable {
    private String title;
    private String thumb;
    private String summary;
    private String url;
    private String trsurl;
    private String trstype;
    private String contentid;
    /**
     * appid is an int here, while Roll keeps its appid as a String, so moving values between them
     * needs a conversion.
     */
    private int appid;
    private int pv;
    /**
     * Stored as int rather than boolean, as is is_collected below.
     */
    private int is_digged;
    private int is_collected;
    private int collection;
    private int digg;
    private int comments;
    private String video;
    private String source;
    private long published;
    private int live_status;
    private boolean select;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTrsurl() { return trsurl; }
    public void setTrsurl(String trsurl) { this.trsurl = trsurl; }
    public String getTrstype() { return trstype; }
    public void setTrstype(String trstype) { this.trstype = trstype; }
    public String getContentid() { return contentid; }
    public void setContentid(String contentid) { this.contentid = contentid; }
    public int getAppid() { return appid; }
    public void setAppid(int appid) { this.appid = appid; }
    public int getPv() { return pv; }
    public void setPv(int pv) { this.pv = pv; }
    public int getIs_digged() { return is_digged; }
    public void setIs_digged(int is_digged) { this.is_digged = is_digged; }
    public int getIs_collected() { return is_collected; }
    public void setIs_collected(int is_collected) { this.is_collected = is_collected; }
    public int getCollection() { return collection; }
    public void setCollection(int collection) { this.collection = collection; }
    /**
     * digg has a getter only, so code cannot change this count directly, unlike comments and
     * collection.
     */
    public int getDigg() { return digg; }
    public int getComments() { return comments; }
    public void setComments(int comments) { this.comments = comments; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public long getPublished() { return published; }
    public int getLive_status() { return live_status; }
    public void setLive_status(int live_status) { this.live_status = live_status; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
