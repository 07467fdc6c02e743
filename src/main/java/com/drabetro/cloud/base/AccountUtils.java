/*
 * Saves and reads the signed-in account as Gson JSON under the key account in the account
 * preferences; the user counts as signed in when a stored value parses to an account.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.entities.AccountEntity;
import com.google.gson.Gson;

/** The signed-in account, kept as JSON in SharedPreferences. */
public class AccountUtils {
    private static final String KEY = "account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getAccountEntity(context) != null;
    }

    public static AccountEntity getAccountEntity(Context context) {
        String json = prefs(context).getString(KEY, null);
        // When no string is stored this returns null, so isLogin returns false.
        return json == null ? null : new Gson().fromJson(json, AccountEntity.class);
    }

    public static void saveAccountEntity(Context context, AccountEntity account) {
        // Saving null stores the JSON text null, which reads back as null and so counts as signed
        // out.
        prefs(context).edit().putString(KEY, new Gson().toJson(account)).apply();
    }
}
