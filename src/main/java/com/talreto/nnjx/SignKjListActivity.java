/*
 * Reads the CpTypeMod extra for the title and hands its name and caipiaoid to a new KjListFragment
 * as the "caipiaoname" and "caipiaoid" arguments.
 */
package com.talreto.nnjx;

import android.os.Bundle;

/**
 * The draw results of one lottery, the CpTypeMod under "CpTypeMod", under a title bar.
 */
public class SignKjListActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        CpTypeMod cpTypeMod = (CpTypeMod) getIntent().getSerializableExtra("CpTypeMod");
        initTitleBar(cpTypeMod.getName());
        // Only on first creation; after recreation the fragment manager brings back the existing
        // fragment with its arguments.
        if (savedInstanceState == null) {
            KjListFragment fragment = new KjListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("caipiaoname", cpTypeMod.getName());
            bundle.putString("caipiaoid", cpTypeMod.getCaipiaoid());
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
