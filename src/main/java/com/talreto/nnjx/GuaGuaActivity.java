/*
 * Shows a scratch card holding a randomly picked lottery name and a random row of digits. onCreate
 * picks an index into mTitles, has indata fill code for that index, and writes the name and code
 * into the ScratchTextView. The share button sends a plain-text share intent with the app name,
 * lottery name and code, but only once the card reports that it has been revealed. The again
 * button is hidden, and both reveal callbacks are empty.
 */
package com.talreto.nnjx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cooltechworks.views.ScratchTextView;

import java.util.ArrayList;
import java.util.Random;

public class GuaGuaActivity extends AppCompatActivity {

    ScratchTextView sarcview;
    RelativeLayout back;
    TextView again_tv;
    LinearLayout shre_ll;
    /**
     * appname, cpname and code are filled in onCreate and read later by the share click handler.
     */
    String appname="";
    String cpname="";
    String code="";

    private final String[] mTitles = {
            "大乐透", "七星彩", "排列五",
            "排列三", "双色球", "福彩3D","七彩乐"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guagua);
        back = findViewById(R.id.tv_back);
        sarcview = findViewById(R.id.sarcview);
        again_tv = findViewById(R.id.again_tv);
        shre_ll = findViewById(R.id.shre_ll);

        // Each title in mTitles has its case in indata. Adding a title needs a new case, or code
        // stays an empty string.
        int i = new Random().nextInt(mTitles.length);
        cpname=mTitles[i];
        indata(i);

        // The newline puts the lottery name on the first line and the digits on the second.
        sarcview.setText(cpname+"\n"+code);

        appname=getResources().getString(R.string.app_name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shre_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share is gated on the card's own reveal state, queried at click time, since
                // the reveal listener below records nothing.
                if (sarcview.isRevealed()){
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    // The message is built from appname, cpname and code as they are when the user
                    // taps.
                    textIntent.putExtra(Intent.EXTRA_TEXT, "我在"+appname+"通过刮一刮，刮出了一组牛逼的"+cpname+"号码，号码为:"+code+"现在分享给你!");
                    textIntent.setType("text/plain");
                    GuaGuaActivity.this.startActivity(Intent.createChooser(textIntent, "share"));
                }else {
                    Toast.makeText(GuaGuaActivity.this, "请先刮出你的幸运号码，再分享吧！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The button is hidden and its click handler is empty, so it has no effect.
        again_tv.setVisibility(View.GONE);
        again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        sarcview.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
            }
        });

    }
    /**
     * Picks how many numbers to draw and their range from the index: case 0 draws seven numbers
     * from 0 to 29, cases 1 and 4 draw seven, case 2 draws five, cases 3 and 5 draw three, and
     * case 6 draws eight, all from 0 to 9. Repeats are possible.
     */
    private void indata(int i) {

        ArrayList<String> items = new ArrayList<String>();
        switch (i){
            case 0:
                Random ra =new Random();
                for (int j = 0; j < 7; j++) {
                    // nextInt(30) gives 0 to 29, so this case can produce two-digit numbers.
                    int ss=ra.nextInt(30);
                    items.add(String.valueOf(ss));
                }
                break;

            case 1:
                Random ra2 =new Random();
                for (int j = 0; j < 7; j++) {
                    int ss=ra2.nextInt(10);
                    items.add(String.valueOf(ss));
                }
                break;

            case 2:
                Random ra3 =new Random();
                for (int j = 0; j < 5; j++) {
                    int ss=ra3.nextInt(10);
                    items.add(String.valueOf(ss));
                }
                break;

            case 3:
                Random ra4 =new Random();
                for (int j = 0; j < 3; j++) {
                    int ss=ra4.nextInt(10);
                    items.add(String.valueOf(ss));
                }
                break;

            case 4:
                Random ra5 =new Random();
                for (int j = 0; j < 7; j++) {
                    int ss=ra5.nextInt(10);
                    items.add(String.valueOf(ss));
                }
                break;

            case 5:
                Random ra6 =new Random();
                for (int j = 0; j < 3; j++) {
                    int ss=ra6.nextInt(10);
                    items.add(String.valueOf(ss));
                }
                break;

            case 6:
                Random ra7 =new Random();
                for (int j = 0; j < 8; j++) {
                    int ss=ra7.nextInt(10);
                    items.add(String.valueOf(ss));
                }
                break;
        }
        // Each number is followed by two spaces, so the separator also trails the last one:
        // drawing 4, 0 and 7 gives "4  0  7  ".
        String ost="";
        for (int j = 0; j < items.size(); j++) {
            ost=ost+items.get(j)+"  ";
        }
        code=ost;

    }


}
