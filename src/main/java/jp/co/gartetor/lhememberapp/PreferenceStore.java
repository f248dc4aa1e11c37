/*
 * Opens the private "account" preference file once from the given context; the sign-in screen
 * writes the member's account into it.
 */
package jp.co.gartetor.lhememberapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the signed-in member's account is kept.
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }
}
