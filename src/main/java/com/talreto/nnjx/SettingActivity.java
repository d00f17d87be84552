/*
 * Hosts NewFourFragment in R.id.container under the title bar.
 */
package com.talreto.nnjx;

import android.os.Bundle;

import com.talreto.nnjx.fragment.NewFourFragment;

/**
 * The settings screen: NewFourFragment under a title bar.
 */
public class SettingActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initTitleBar("设置");
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new NewFourFragment()).commit();
        }
    }
}
