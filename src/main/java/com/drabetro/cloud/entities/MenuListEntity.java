/*
 * Wraps a page of news items two levels deep: list holds the items in lists plus a nextpage flag,
 * so callers read getList().getLists().
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class MenuListEntity implements Serializable {
    private ListEntity list;

    public ListEntity getList() { return list; }

    public static class ListEntity implements Serializable {
        private List<NewItem> lists;
        private boolean nextpage;

        public List<NewItem> getLists() { return lists; }
        public boolean isNextpage() { return nextpage; }
    }
}
