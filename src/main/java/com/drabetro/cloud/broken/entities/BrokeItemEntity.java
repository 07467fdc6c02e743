/*
 * One page of tips from the server: the items, the total count, and whether a further page can be
 * requested.
 */
package com.drabetro.cloud.broken.entities;

import java.io.Serializable;
import java.util.List;

public class BrokeItemEntity implements Serializable {
    private List<BrokeItem> list;
    private int total;
    private boolean nextpage;

    public List<BrokeItem> getList() { return list; }
    public int getTotal() { return total; }
    public boolean isNextpage() { return nextpage; }
}
