/*
 * Checks the two SharedPreferences wrappers against the raw stores they write, so a renamed file
 * or key fails here. These are PrefManager's first-launch flag and SessionPreferences' login data.
 * Robolectric starts each test with empty preferences, which is why the flag reads true at first.
 */
package com.garbelio.twibbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.garbelio.twibbon.utils.SessionPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The first-launch flag is true until set, and is kept in "intro".
    @Test
    public void firstLaunchFlag() {
        assertTrue(new PrefManager(app).isFirstTimeLaunch());
        new PrefManager(app).setFirstTimeLaunch(false);
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
        // Reading with a default of true means a missing key would fail the check, so this proves
        // false was actually written under "IsFirstTimeLaunch".
        assertFalse(app.getSharedPreferences("intro", 0).getBoolean("IsFirstTimeLaunch", true));
    }

    // Session values are kept in "info_motor" and clearSessionPreferences empties it.
    @Test
    public void sessionIsKeptAndCleared() {
        SessionPreferences session = new SessionPreferences(app);
        session.setEmail("user@twibbon.example");
        session.setIsLogin(true);
        SharedPreferences stored = app.getSharedPreferences("info_motor", 0);
        assertEquals("user@twibbon.example", stored.getString("email", null));
        session.clearSessionPreferences();
        assertTrue(stored.getAll().isEmpty());
        assertFalse(session.getIsLogin());
    }
}
