/*
 * Shows the about screen: the title bar is set up, then the installed package's versionName is
 * read from the PackageManager and written into version_tv after a fixed prefix.
 */
package com.talreto.nnjx;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About: the app's icon, name and version.
 */
public class AboutOurActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar("关于我们");
        String version = "";
        try {
            // Flags 0 ask for no extra details; if the lookup fails, version stays empty and only
            // the prefix is shown.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.version_tv)).setText("版本号: " + version);
    }
}
