/*
 * Two constants, ADDNEWSBROKE and MYNEWSBROKE, with no fields or methods.
 */
package com.drabetro.cloud.listener;

public enum LoginType {
    ADDNEWSBROKE, MYNEWSBROKE
}
