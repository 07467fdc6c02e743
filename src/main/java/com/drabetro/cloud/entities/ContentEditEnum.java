/*
 * Event values posted on EventBus after content edits; BROKE_ADD follows a new tip.
 */
package com.drabetro.cloud.entities;

public enum ContentEditEnum {
    BROKE_ADD
}
