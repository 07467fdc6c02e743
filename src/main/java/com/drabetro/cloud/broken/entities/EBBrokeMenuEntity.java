/*
 * An event about the broke menu, carrying a type code, an item list that may be null, and a
 * position within the menu.
 */
package com.drabetro.cloud.broken.entities;

import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;

import java.util.List;

public class EBBrokeMenuEntity {
    public int type;
    public List<BrokeMenuItem> lists;
    public int position;

    public EBBrokeMenuEntity(int type, List<BrokeMenuItem> lists, int position) {
        this.type = type;
        this.lists = lists;
        this.position = position;
    }
}
