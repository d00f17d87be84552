/*
 * Connects a button to LuckPanView: each tap draws a digit 0–9, asks the wheel to spin to it, and
 * only in the end callback appends that digit to the pick in result_tv.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

/**
 * Lucky wheel pick: each spin turns the wheel to a random digit and adds it to the pick below,
 * three digits to a pick.
 */
public class LuckPanSelectNumActivity extends TitleBarActivity {
    private final Random random = new Random();
    private String pick = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckpan);
        initTitleBar("转盘选号");
        final LuckPanView wheel = findViewById(R.id.luckpan);
        final TextView resultTv = findViewById(R.id.result_tv);
        findViewById(R.id.spin_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while the wheel still turns draws a digit that spinTo ignores, so only
                // finished spins change the pick.
                final int digit = random.nextInt(10);
                wheel.spinTo(digit, new Runnable() {
                    @Override
                    public void run() {
                        // A full pick of three restarts: "47" becomes "479", then a spin ending on
                        // 2 gives "2".
                        pick = (pick.length() == 3 ? "" : pick) + digit;
                        resultTv.setText("本次选号: " + pick);
                    }
                });
            }
        });
    }
}
