/*
 * A page of on-demand channels, each with an icon and a title; OnDemandFragment treats a null or
 * empty list as nothing to show.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class DemandListEntity implements Serializable {
    private List<DemandEntity> list;

    public List<DemandEntity> getList() { return list; }

    public static class DemandEntity implements Serializable {
        private String channelIcon;
        private String channelTitle;

        public String getChannelIcon() { return channelIcon; }
        public String getChannelTitle() { return channelTitle; }
    }
}
