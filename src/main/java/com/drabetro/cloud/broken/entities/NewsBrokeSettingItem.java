package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * Nothing in this class sets show_status; it defaults to false.
 */
public class NewsBrokeSettingItem implements Serializable {
    private boolean show_status;

    public boolean isShow_status() { return show_status; }
}
