/*
 * Gives subclasses initTitleBar, which fills title_tv and makes tv_back finish the activity.
 */
package com.talreto.nnjx;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * A screen whose layout carries the title bar: tv_back closes it and title_tv shows its title.
 */
public class TitleBarActivity extends AppCompatActivity {

    /**
     * Call after setContentView, since both views are looked up in the content layout, which must
     * contain them.
     */
    protected void initTitleBar(CharSequence title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
