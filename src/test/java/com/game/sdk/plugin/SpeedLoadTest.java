/*
 * Checks how Speed brings in its two native libraries from the game box: with no box app, with a
 * box but no files, with corrupt files, and with real ones. Each case sets up its state with
 * GameBox helpers, then checks the link Speed starts, the copies under PathUtil's so folder and
 * Speed.isLoad.
 */
package com.game.sdk.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.game.sdk.utils.PathUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Speed remembers a load in a static field: the cases that leave it unloaded run first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpeedLoadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void a_withoutGameBoxNothingLoadsAndSpeedStays() throws Exception {
        // Libraries are present but no activity answers the link, so the test expects add neither
        // to start the link nor to copy anything.
        GameBox.leaveLibraries();
        Speed.add(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(PathUtil.getSoPath(app), "libspeed.so").exists());
        assertFalse(Speed.isLoad());
        // The test expects speed to stay at 1 when add is called while nothing is loaded.
        assertEquals(1, Speed.speed);
    }

    @Test
    public void b_withGameBoxButNoFilesNothingLoads() throws Exception {
        GameBox.install(app);
        Speed.load(app);
        // The link is still started once the box app can answer it, even though there are no
        // libraries to copy.
        assertEquals("gamebox://?act=loadso", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(new File(PathUtil.getSoPath(app), "libspeed.so").exists());
        assertFalse(Speed.isLoad());
    }

    @Test
    public void bb_corruptLibrariesFailToLoadWithoutCrashing() throws Exception {
        GameBox.install(app);
        GameBox.soDir().mkdirs();
        // Plain text stands in for library data: the test expects the copy to libspeed.so to
        // happen and loading to fail without throwing.
        Files.write(new File(GameBox.soDir(), "substrate.so").toPath(), "not a library".getBytes());
        Files.write(new File(GameBox.soDir(), "speed.so").toPath(), "not a library".getBytes());
        Speed.load(app);
        assertTrue(new File(PathUtil.getSoPath(app), "libspeed.so").exists());
        assertFalse(Speed.isLoad());
    }

    @Test
    public void c_loadCopiesBothLibrariesFromGameBoxAndLoadsThem() throws Exception {
        GameBox.install(app);
        GameBox.leaveLibraries();
        Speed.load(app);

        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("gamebox://?act=loadso", link.getDataString());
        // Masking isolates NEW_TASK, which starting an activity from an application context
        // requires; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        String soPath = PathUtil.getSoPath(app);
        // Each copy gets a lib prefix, so speed.so becomes libspeed.so, and must match its source
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(GameBox.soDir(), "substrate.so").toPath()),
                Files.readAllBytes(new File(soPath, "libsubstrate.so").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(GameBox.soDir(), "speed.so").toPath()),
                Files.readAllBytes(new File(soPath, "libspeed.so").toPath()));
        assertTrue(Speed.isLoad());
    }
}
