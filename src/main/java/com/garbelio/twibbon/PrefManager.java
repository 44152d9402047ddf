/*
 * Persists one first-launch flag in a private SharedPreferences file. isFirstTimeLaunch returns
 * true until setFirstTimeLaunch stores a value, and commit writes it synchronously before
 * returning.
 */
package com.garbelio.twibbon;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    private static final String PREF_NAME = "intro";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // This single editor is kept and reused by every setFirstTimeLaunch call.
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean b) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, b);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
