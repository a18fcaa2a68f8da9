package com.melvarex.fighterplaneslight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;
import android.os.PowerManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Rule
    public final Game game = new Game();

    @Test
    public void startDrawsTheMenu() {
        FighterPlanesLight activity = game.start();
        assertEquals(320, activity.wDevice, 0);
        assertEquals(470, activity.hDevice, 0);
        assertEquals(320, game.view.getWidth());
        assertEquals(470, game.view.getHeight());
        assertTrue(activity.video);

        game.frame(0, 0);
        float w = activity.wDevice, h = activity.hDevice;
        // level 1 lit, level 2 locked, the rating button
        assertTrue(game.share(0xff20b020, w * 0.75f, h * 0.05f, w * 0.95f, h * 0.05f + w * 0.2f) > 0.5);
        assertTrue(game.share(0xff505050, w * 0.75f, h * 0.25f, w * 0.95f, h * 0.25f + w * 0.2f) > 0.5);
        assertTrue(game.share(0xff1e50c8, 0, 0, w * 0.15f, w * 0.3f) > 0.5);
    }

    @Test
    public void menuCameraCirclesTheRunway() throws Exception {
        FighterPlanesLight activity = game.start();
        game.frame(0, 0);
        float x = activity.plane_X, y = activity.plane_Y, heading = activity.dev_compass_g;
        for (int i = 0; i < 5; i++) {
            Thread.sleep(5);
            game.frame(0, 0);
        }
        assertNotEquals(x, activity.plane_X, 0.1);
        assertNotEquals(heading, activity.dev_compass_g, 0.01);
        // on a circle of 300 around the runway's start, at 50 high
        assertEquals(300, Math.hypot(activity.plane_X, activity.plane_Y + 5000), 0.5);
        assertEquals(50, activity.plane_Z, 0);
    }

    @Test
    public void pauseReleasesSensorAndWakeLockAndResumeTakesThemAgain() {
        FighterPlanesLight activity = game.start();
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(shadowOf(sensors).hasListener(game.view));
        assertTrue(lock.isHeld());

        game.controller.pause();
        assertFalse(shadowOf(sensors).hasListener(game.view));
        assertFalse(lock.isHeld());

        game.controller.resume();
        assertTrue(shadowOf(sensors).hasListener(game.view));
        assertTrue(lock.isHeld());
    }

    @Test
    public void backClosesTheRatingTableThenLeavesFromTheMenu() {
        FighterPlanesLight activity = game.start();
        game.frame(0, 0);
        game.tap(10, 10);
        assertTrue(activity.print_rating);

        activity.onBackPressed();
        assertFalse(activity.print_rating);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
