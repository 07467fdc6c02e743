/*
 * Holds an entry's title, links, thumb, ids and summary, all as Strings; only title and contentid
 * can be set, and unlike NewItem its appid is a String.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class Roll implements Serializable {
    private String title;
    private String appid;
    private String url;
    private String thumb;
    private String contentid;
    private String trsurl;
    private String trstype;
    private String summary;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAppid() { return appid; }
    public String getUrl() { return url; }
    public String getThumb() { return thumb; }
    public String getContentid() { return contentid; }
    public void setContentid(String contentid) { this.contentid = contentid; }
    public String getTrsurl() { return trsurl; }
    public String getTrstype() { return trstype; }
    public String getSummary() { return summary; }
}
