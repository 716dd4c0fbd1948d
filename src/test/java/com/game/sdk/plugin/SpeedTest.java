/*
 * Exercises Speed's level controls once the plugin is loaded, reading the factors handed to
 * FloatWindow.update back from the log.
 */
package com.game.sdk.plugin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loadPlugin() throws Exception {
        // Loads only when needed, since the loaded state persists between tests, then resets speed
        // to 1 so every test starts at the same level.
        if (!Speed.isLoad()) {
            GameBox.install(app);
            GameBox.leaveLibraries();
            Speed.load(app);
        }
        assertTrue(Speed.isLoad());
        Speed.speed = 1;
    }

    /** The factors Speed handed on to FloatWindow.update. */
    private static List<Integer> handedOn() {
        List<Integer> factors = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FloatWindow")) {
            // Each log message holds one factor as a decimal string.
            factors.add(Integer.valueOf(item.msg));
        }
        return factors;
    }

    @Test
    public void addRaisesSpeedByOneAndStopsAtSix() {
        for (int i = 0; i < 7; i++) {
            Speed.add(app);
        }
        // The factor is ten times the level, so level 2 gives 20 and level 6 gives 60; calls made
        // at the cap still hand on 60.
        assertEquals(asList(20, 30, 40, 50, 60, 60, 60), handedOn());
        assertEquals(6, Speed.speed);
    }

    @Test
    public void subLowersSpeedByOneAndStopsAtOne() {
        Speed.speed = 3;
        for (int i = 0; i < 3; i++) {
            Speed.sub(app);
        }
        // Starting from 3, two calls give 20 and 10; the third, already at level 1, hands nothing
        // on.
        assertEquals(asList(20, 10), handedOn());
        assertEquals(1, Speed.speed);
    }

    @Test
    public void reductionReturnsToNormalSpeed() {
        Speed.speed = 4;
        Speed.reduction(app);
        // Reduction hands on factor 1 rather than 10.
        assertEquals(asList(1), handedOn());
        assertEquals(1, Speed.speed);
    }
}
