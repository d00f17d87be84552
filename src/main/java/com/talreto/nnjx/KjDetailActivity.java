/*
 * Shows one draw's detail from a serializable KjListMod passed in the Intent: its fields fill the
 * title and four TextViews, and its prize list feeds KjDetailListAdapter for mylistview.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class KjDetailActivity extends AppCompatActivity {
    MyListView mylistview;
    KjListMod kjListMod;
    TextView title;
    String titles;
    RelativeLayout tv_back;
    KjDetailListAdapter kjDetailListAdapter;
    TextView issueno,kjnumber,kjtime,saleamount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kjdetailactivity);
        // Both extras are expected; a missing KjListMod makes the kjListMod calls below throw,
        // while a missing name only prints "null" in the title.
        kjListMod= (KjListMod) getIntent().getExtras().getSerializable("KjListMod");
        titles=getIntent().getStringExtra("caipiaoname");
        
        mylistview=findViewById(R.id.mylistview);
        issueno=findViewById(R.id.issueno);
        kjnumber=findViewById(R.id.kjnumber);
        kjtime=findViewById(R.id.kjtime);
        saleamount=findViewById(R.id.saleamount);
        title=findViewById(R.id.title);
        tv_back=findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText(titles+"第"+kjListMod.getIssueno()+"开奖详情");
        issueno.setText("期号: "+kjListMod.getIssueno());
        kjnumber.setText("开奖号码: "+kjListMod.getNumber());
        kjtime.setText("开奖时间: "+kjListMod.getOpendate());
        saleamount.setText("销售总量: "+kjListMod.getSaleamount());
        // The prize list is passed as is; KjDetailListAdapter reads its size, so it must not be
        // null.
        kjDetailListAdapter=new KjDetailListAdapter(this,kjListMod.getPrizeModArrayList());
        mylistview.setAdapter(kjDetailListAdapter);

    }
}
