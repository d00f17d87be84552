/*
 * Listens to the accelerometer only between onResume and onPause; a reading strong enough and far
 * enough from the previous pick replaces the text with pick(kind). kind comes from the "kind"
 * extra and doubles as the title, while the "url" extra is forwarded to WebViewActivity as
 * "webviewUrl" when the link is tapped. pick and its helpers draw from one shared Random.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shake to pick: each shake draws a new pick of the "kind" lottery's numbers; the link opens its
 * draw results page, "url".
 */
public class ShakeSelectNumActivity extends TitleBarActivity implements SensorEventListener {
    /** Acceleration beyond gravity, in m/s², that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 12f;
    /** One shake moves the phone for a while; events this close to the last pick belong to it. */
    private static final long SHAKE_GAP_MS = 1000;
    private static final Random RANDOM = new Random();
    private SensorManager sensorManager;
    private TextView numbersTv;
    private String kind;
    /**
     * Starting one gap in the past lets the very first shake count, since uptimeMillis is never
     * negative.
     */
    private long lastShake = -SHAKE_GAP_MS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        kind = getIntent().getStringExtra("kind");
        final String url = getIntent().getStringExtra("url");
        initTitleBar(kind);
        numbersTv = findViewById(R.id.numbers_tv);
        findViewById(R.id.result_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShakeSelectNumActivity.this, WebViewActivity.class);
                // WebViewActivity reads "webviewUrl"; its title is the default app name.
                intent.putExtra("webviewUrl", url);
                startActivity(intent);
            }
        });
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so no readings arrive while the screen is not in
        // front.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Acceleration magnitude minus standard gravity: about 0 at rest, so a shake needs a total
        // above about 21.8 m/s² (9.8 + 12).
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = SystemClock.uptimeMillis();
        // Readings inside the 1000 ms gap are dropped without moving lastShake, so one shake
        // yields one pick.
        if (force > SHAKE_THRESHOLD && now - lastShake >= SHAKE_GAP_MS) {
            lastShake = now;
            numbersTv.setText(pick(kind));
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes need no action here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * A pick drawn as the lottery draws: numbers of one group differ and are sorted, digits may
     * repeat. An unknown lottery gets three digits.
     */
    static String pick(String kind) {
        // Comparing on the constant lets a null kind fall through to three digits.
        if ("双色球".equals(kind)) {
            // Example result: "03 11 17 22 28 31 + 09".
            return distinct(6, 33) + " + " + distinct(1, 16);
        } else if ("大乐透".equals(kind)) {
            return distinct(5, 35) + " + " + distinct(2, 12);
        } else if ("七乐彩".equals(kind)) {
            return distinct(7, 30);
        } else if ("七星彩".equals(kind)) {
            return digits(7);
        } else if ("排列五".equals(kind)) {
            return digits(5);
        }
        return digits(3);
    }

    /**
     * Shuffles 1..max and keeps the first count, so the numbers all differ; a count above max
     * would make subList throw IndexOutOfBoundsException, which no call here reaches.
     */
    private static String distinct(int count, int max) {
        List<Integer> all = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all, RANDOM);
        List<Integer> chosen = new ArrayList<>(all.subList(0, count));
        Collections.sort(chosen);
        StringBuilder sb = new StringBuilder();
        for (int number : chosen) {
            // Zero-pads to two digits, so 3 becomes "03"; a space goes before every number but the
            // first.
            sb.append(sb.length() > 0 ? " " : "").append(String.format("%02d", number));
        }
        return sb.toString();
    }

    private static String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each digit is drawn on its own, so repeats such as "4 0 4" can occur.
            sb.append(sb.length() > 0 ? " " : "").append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
