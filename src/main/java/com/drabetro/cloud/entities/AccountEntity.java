/*
 * Holds a member's id, nickname and thumb; memberid is what the tip form and the collection list
 * send with their requests. nickname can be set but not read.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class AccountEntity implements Serializable {
    private String memberid;
    private String nickname;
    private String thumb;

    public String getMemberid() { return memberid; }
    public void setMemberid(String memberid) { this.memberid = memberid; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
}
