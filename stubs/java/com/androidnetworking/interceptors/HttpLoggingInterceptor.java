// Stand-in for the android-networking library's HttpLoggingInterceptor (not served here): only the
// constructor, Level and setLevel, the members RetrofitClient calls. It logs nothing.
package com.androidnetworking.interceptors;

public class HttpLoggingInterceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    public void setLevel(Level level) {}
}
