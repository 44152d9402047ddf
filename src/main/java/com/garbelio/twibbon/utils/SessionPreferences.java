/*
 * Wraps one private SharedPreferences file for session data such as login state, profile fields,
 * point totals and arbitrary string keys. Each setter writes through the shared editor and commits
 * at once, so a value can be read back right after it is set. Getters fall back to 0, false or
 * null when a key is absent.
 */
package com.garbelio.twibbon.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPreferences {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int private_mode = Context.MODE_PRIVATE;
    /**
     * All instances open the same file, so values written through one instance are visible to any
     * other.
     */
    private static final String PREF_NAME = "info_motor";

    public SessionPreferences(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, private_mode);
        // One editor is kept and reused; every setter commits immediately, so no pending change
        // waits for a later call.
        editor = pref.edit();
    }

    /**
     * Removes every key, including those written through setDynamic, and after the commit each
     * getter returns its default.
     */
    public void clearSessionPreferences() {
        editor.clear();
        editor.commit();
    }

    public void setFlash(int flash) {
        editor.putInt("flash", flash);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    public int getFlash() {
        // Returns 0 if the flag was never set.
        return pref.getInt("flash", 0);
    }

    public void setMaxQuestion(int maxQ) {
        editor.putInt("maxq", maxQ);
        editor.commit();
    }

    public int getMaxQuestion() {
        return pref.getInt("maxq", 0);
    }

    public void setUserId(String userId) {
        editor.putString("userId", userId);
        editor.commit();
    }

    public String getUserId() {
        // Returns null until setUserId runs or after clearSessionPreferences.
        return pref.getString("userId", null);
    }

    public void setAddress(String address) {
        editor.putString("address", address);
        editor.commit();
    }

    public String getAdress() {
        return pref.getString("address", null);
    }

    public void setPostCode(String postCode) {
        editor.putString("postCode", postCode);
        editor.commit();
    }

    public String getPostCode() {
        return pref.getString("postCode", null);
    }

    public void setPointQuiz(String point) {
        editor.putString("point_quiz", point);
        editor.commit();
    }

    public String getPointQuiz() {
        return pref.getString("point_quiz", null);
    }

    public void setPointScan(String point) {
        editor.putString("point_scan", point);
        editor.commit();
    }

    /**
     * Reads "point_scan_exchange", the key setPointScanExchange writes, not "point_scan".
     */
    public String getPointExchange() {
        return pref.getString("point_scan_exchange", null);
    }

    public void setPointScanExchange(String point_ex) {
        editor.putString("point_scan_exchange", point_ex);
        editor.commit();
    }

    public String getPointScan() {
        return pref.getString("point_scan", null);
    }

    public void setFullName(String fullname) {
        editor.putString("fullName", fullname);
        editor.commit();
    }

    public String getFullName() {
        return pref.getString("fullName", null);
    }

    public void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public String getEmail() {
        return pref.getString("email", null);
    }

    public void setPhoneNumber(String phoneNumber) {
        editor.putString("phoneNumber", phoneNumber);
        editor.commit();
    }

    public String getPhoneNumber() {
        return pref.getString("phoneNumber", null);
    }

    public void setmobileUserPhoto(String mobileUserphoto) {
        editor.putString("mobileUserPhoto", mobileUserphoto);
        editor.commit();
    }

    public String getmobileUserPhoto() {
        return pref.getString("mobileUserPhoto", null);
    }

    public void setaccessTokenHash(String accessTokenHash) {
        editor.putString("accessTokenHash", accessTokenHash);
        editor.commit();
    }

    public String getaccessTokenHash() {
        return pref.getString("accessTokenHash", null);
    }

    public Boolean getIsLogin() {
        // Defaults to false, so an empty or cleared file counts as logged out.
        return pref.getBoolean("isLogin", false);
    }

    public void setIsLogin(Boolean isLogin) {
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    /**
     * Shares the file with the fixed keys, so passing a key such as "email" overwrites the value
     * that setEmail stored.
     */
    public void setDynamic(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getDynamic(String key) {
        return pref.getString(key, null);
    }
}
