/*
 * Holds the list of tip categories; setPageSource copies one page source onto every item. Items
 * are equal when their ids match, two null ids included, whatever their name or selection.
 */
package com.drabetro.cloud.broken.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BrokeMenuEntity implements Serializable {
    private List<BrokeMenuItem> list;

    public List<BrokeMenuItem> getList() { return list; }
    public void setList(List<BrokeMenuItem> list) { this.list = list; }

    /** Stores the page source on every item. */
    public void setPageSource(String pageSource) {
        // A menu with no list yet is skipped without error.
        if (list != null) {
            for (BrokeMenuItem item : list) {
                item.setPageSource(pageSource);
            }
        }
    }

    /** Not static (callers write brokeMenu.new BrokeMenuItem()), but reads nothing of the outer menu. */
    public class BrokeMenuItem implements Serializable {
        /**
         * As an inner class, each item holds its enclosing menu, so serializing an item also
         * writes that menu.
         */
        private String id;
        private String name;
        private boolean select;
        private String pageSource;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
        public String getPageSource() { return pageSource; }
        public void setPageSource(String pageSource) { this.pageSource = pageSource; }

        @Override
        public boolean equals(Object o) {
            // Objects.equals and Objects.hashCode keep this null-safe; a null id hashes to 0.
            return o instanceof BrokeMenuItem && Objects.equals(id, ((BrokeMenuItem) o).id);
        }

        @Override
        public int hashCode() { return Objects.hashCode(id); }
    }
}
