/*
 * Sets up Fresco once per process in Application.onCreate, which runs before any activity is
 * created.
 */
package com.talreto.nnjx;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Initialises Fresco before any SimpleDraweeView is inflated.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
