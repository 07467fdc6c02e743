/*
 * Holds one tip as the server returns it: ids, title, body, author nickname, a creation number and
 * a numeric status. Only brand_id can be set from code.
 */
package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

public class BrokeItem implements Serializable {
    private String reportid;
    private String brand_id;
    private String title;
    private String content;
    private String nickname;
    private long created;
    private int status;

    public String getReportid() { return reportid; }
    public void setBrand_id(String brand_id) { this.brand_id = brand_id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getNickname() { return nickname; }
    public long getCreated() { return created; }
    public int getStatus() { return status; }
}
