/*
 * Drives three number-picking screens (shake, slot reels and spinning wheel) and checks the static
 * pick rules for each lottery kind. The shake test feeds accelerometer events through the shadow
 * sensor manager and then follows the result link to WebViewActivity. pickRules samples pick
 * thirty times per kind and checks the format with group. The slot and wheel tests compare the
 * result text with what the reels or the wheel actually show.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickersTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shakeDrawsPickAndLinkOpensResults() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added before start, so it is already present when the activity is created.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        String url = "http://m.aicai.com/kaijiang/pl3/?vt=5";
        ShakeSelectNumActivity a = start(ShakeSelectNumActivity.class,
                new Intent().putExtra("kind", "排列三").putExtra("url", url));
        assertEquals("排列三", text(a, R.id.title_tv));
        String hint = text(a, R.id.numbers_tv);
        // A resting reading, with only gravity on z, must leave the hint unchanged. The 25 on x in
        // the next event counts as a shake and replaces the hint with three single digits.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertEquals(hint, text(a, R.id.numbers_tv));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25, 0, 9.8f}).build());
        assertTrue(text(a, R.id.numbers_tv), text(a, R.id.numbers_tv).matches("\\d \\d \\d"));
        a.findViewById(R.id.result_link).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("webviewUrl"));
    }

    /** Numbers of a group (min 1) are two-digit, in range and strictly rising; digits (min 0) may repeat. */
    private static void group(String s, int count, int min, int max) {
        String[] t = s.split(" ");
        assertEquals(s, count, t.length);
        int last = 0;
        for (String n : t) {
            int v = Integer.parseInt(n);
            // last starts at 0, so the first number of a group only has to be positive. The width
            // test ties the format to min: min 1 needs two characters such as 07, and min 0 needs
            // one. For example, 03 15 27 passes, while 15 03 fails at 03 because 3 is not above
            // 15.
            assertTrue(s, v >= min && v <= max && n.length() == 1 + min && (min == 0 || v > last));
            last = v;
        }
    }

    @Test
    public void pickRules() {
        // Picks are random, so thirty rounds give repeated chances to catch a number out of range,
        // in the wrong width or repeated.
        for (int i = 0; i < 30; i++) {
            // split takes a regex, so the plus is escaped. Splitting on space-plus-space separates
            // the front group from the back group.
            String[] ssq = ShakeSelectNumActivity.pick("双色球").split(" \\+ ");
            group(ssq[0], 6, 1, 33);
            group(ssq[1], 1, 1, 16);
            String[] dlt = ShakeSelectNumActivity.pick("大乐透").split(" \\+ ");
            group(dlt[0], 5, 1, 35);
            group(dlt[1], 2, 1, 12);
            group(ShakeSelectNumActivity.pick("七乐彩"), 7, 1, 30);
            group(ShakeSelectNumActivity.pick("七星彩"), 7, 0, 9);
            group(ShakeSelectNumActivity.pick("排列五"), 5, 0, 9);
            group(ShakeSelectNumActivity.pick("排列三"), 3, 0, 9);
            group(ShakeSelectNumActivity.pick("福彩3D"), 3, 0, 9);
        }
    }

    @Test
    public void pullShowsReels() {
        SlotMachineActivity a = start(SlotMachineActivity.class, new Intent());
        a.findViewById(R.id.pull_tv).performClick();
        String pick = "";
        for (int id : new int[]{R.id.reel1, R.id.reel2, R.id.reel3}) {
            // Reel values are joined with no separator, so reels showing 4, 0 and 7 give 407.
            pick += ((NumberPicker) a.findViewById(id)).getValue();
        }
        assertEquals("本次选号: " + pick, text(a, R.id.result_tv));
    }

    @Test
    public void spinsAddDigitsThreeToAPick() {
        LuckPanSelectNumActivity a = start(LuckPanSelectNumActivity.class, new Intent());
        LuckPanView wheel = a.findViewById(R.id.luckpan);
        String pick = "";
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.spin_tv).performClick();
            // Advancing the main looper by 4 seconds lets the spin finish before the digit under
            // the pointer is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            // The pick grows by one digit per spin for three spins, and the fourth spin starts a
            // new pick, so pick is reset to that spin's digit alone. Spins of 5, 2, 8 then 1 show
            // 5, 52, 528, then 1.
            pick = (i == 3 ? "" : pick) + wheel.getDigitUnderPointer();
            assertEquals("本次选号: " + pick, text(a, R.id.result_tv));
        }
    }
}
