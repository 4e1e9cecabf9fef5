/*
 * Persists one boolean, whether the service terms changed, in private SharedPreferences named
 * privacy_sp. A singleton in InstanceHolder is created the first time that holder is used.
 */
package com.dorratec.terms;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

public class TermsPreferences {
    public static final String PREFS_NAME = "privacy_sp";
    public static final String KEY_TERMS_CHANGED = "service_terms_changed";
    public final SharedPreferences preferences;

    public static TermsPreferences getInstance() {
        return TermsPreferences.InstanceHolder.getInstance();
    }

    /**
     * Needs AppContextHolder to hold a context; every instance reads the same preferences file.
     */
    public TermsPreferences() {
        this.preferences = AppContextHolder.getInstance()
                .getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    }

    public boolean isTermsChanged() {
        return preferences.getBoolean(KEY_TERMS_CHANGED, false);
    }

    public void setTermsChanged(boolean changed) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(KEY_TERMS_CHANGED, changed).apply();
    }

    public static class InstanceHolder {
        public static final TermsPreferences INSTANCE = new TermsPreferences();

        public static TermsPreferences getInstance() {
            return INSTANCE;
        }
    }
}
