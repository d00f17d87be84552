/*
 * Sets up three NumberPicker reels fixed to 0..9, then on each pull sets every reel to a random
 * digit and shows the three digits, read back from the reels, as the pick.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Random;

/**
 * Slot machine pick: three reels of the digits 0–9; a pull stops each reel on a random digit.
 */
public class SlotMachineActivity extends TitleBarActivity {
    private final Random random = new Random();
    private final NumberPicker[] reels = new NumberPicker[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot);
        initTitleBar("老虎机选号");
        int[] ids = {R.id.reel1, R.id.reel2, R.id.reel3};
        for (int i = 0; i < reels.length; i++) {
            reels[i] = findViewById(ids[i]);
            reels[i].setMinValue(0);
            reels[i].setMaxValue(9);
            // Disabled so the user cannot scroll a reel; only a pull changes it.
            reels[i].setEnabled(false);
        }
        final TextView resultTv = findViewById(R.id.result_tv);
        findViewById(R.id.pull_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder pick = new StringBuilder();
                for (NumberPicker reel : reels) {
                    // Each reel is drawn independently, so repeats such as 337 can come up; the
                    // text is built from the reel values and so always matches them.
                    reel.setValue(random.nextInt(10));
                    pick.append(reel.getValue());
                }
                resultTv.setText("本次选号: " + pick);
            }
        });
    }
}
