/*
 * Wraps a list of comments, each giving only the author's nickname and the content text, both
 * read-only.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class CommentListEntity implements Serializable {
    private List<CommentItem> list;

    public List<CommentItem> getList() { return list; }

    public static class CommentItem implements Serializable {
        private String nickname;
        private String content;

        public String getNickname() { return nickname; }
        public String getContent() { return content; }
    }
}
