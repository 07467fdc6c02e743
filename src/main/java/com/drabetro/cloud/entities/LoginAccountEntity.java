/*
 * Reports the outcome of a login: whether it succeeded and which LoginType was used, both set in
 * the constructor.
 */
package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;

import java.io.Serializable;

public class LoginAccountEntity implements Serializable {
    public boolean isSuccess;
    public LoginType loginType;

    public LoginAccountEntity(boolean isSuccess, LoginType loginType) {
        this.isSuccess = isSuccess;
        this.loginType = loginType;
    }
}
