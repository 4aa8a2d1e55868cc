/*
 * Stores the running Application in a static field during onCreate; getAppInstance returns it, or
 * null before that call.
 */
package com.misarel.lite;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static MyApplication getAppInstance() {
        return mInstance;
    }
}
