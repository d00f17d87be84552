package com.talreto.nnjx;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The draw results of one lottery, the CpTypeMod under "CpTypeMod", under a title bar.
 */
public class SignKjListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        CpTypeMod cpTypeMod = (CpTypeMod) getIntent().getSerializableExtra("CpTypeMod");
        ((TextView) findViewById(R.id.title_tv)).setText(cpTypeMod.getName());
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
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
