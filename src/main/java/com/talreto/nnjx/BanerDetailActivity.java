/*
 * Shows a notice page with a fixed title, whose picture is picked by the "index" extra; the back
 * area closes it.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BanerDetailActivity extends AppCompatActivity {
   RelativeLayout  tv_back;
    ImageView banerdetail_iv;
    TextView title;
    int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banerdetailactivity);
        // The launching intent must carry an extras bundle, or getExtras() returns null and this
        // line throws; a missing "index" key reads as 0.
        index=getIntent().getExtras().getInt("index");
        banerdetail_iv= findViewById(R.id.banerdetail_iv);
        title= findViewById(R.id.title);
        tv_back= findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title.setText("公告详情");
        // Indexes 0, 1 and 2 each pick their own mipmap as background; any other value leaves the
        // image unset.
        if (index==0){
            banerdetail_iv.setBackgroundResource(R.mipmap.bones);
        }else if (index==1){
            banerdetail_iv.setBackgroundResource(R.mipmap.btwos);
        }else  if (index==2){
            banerdetail_iv.setBackgroundResource(R.mipmap.bthrees);
        }
    }
}
