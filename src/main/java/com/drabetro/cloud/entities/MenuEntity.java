/*
 * Holds only a name, which code can read but not set.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class MenuEntity implements Serializable {
    private String name;

    public String getName() { return name; }
}
