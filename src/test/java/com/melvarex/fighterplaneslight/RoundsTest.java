package com.melvarex.fighterplaneslight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A round around a level: enemies that attack, the finish, and a new round after a loss. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundsTest {
    @Rule
    public final Game game = new Game();
    FighterPlanesLight activity;
    float w, h;

    void start() {
        activity = game.start();
        w = activity.wDevice;
        h = activity.hDevice;
        game.frame(0, 0);
    }

    void play(int level) {
        game.play(level);
        assertFalse(activity.video);
        assertEquals(level, activity.level);
    }

    /** Full throttle and the nose up until the plane is off the runway. */
    void takeOff() {
        game.tap(w * 0.7f, h * 0.31f + w * 0.05f);
        game.step = 50_000_000L;
        for (int i = 0; i < 250 && activity.plane_Z <= 18; i++)
            game.frame(9, 0);
        assertTrue(activity.plane_Z > 18);
    }

    /** Low over the runway's start, slower than 230: where a level ends. */
    void overTheRunwayStart() {
        activity.plane_X = activity.x_begin + 100;
        activity.plane_Y = activity.y_begin;
        activity.plane_Z = 4;
        game.frame(0, 0);
    }

    /** Flies level 1 until an enemy ahead, below the radar's 100, shoots it down; it has next to no health left. */
    void shotDown() {
        start();
        play(1);
        takeOff();
        activity.enemy_X[0] = activity.plane_X + 2500;
        activity.enemy_Y[0] = activity.plane_Y;
        activity.enemy_Z[0] = activity.plane_Z + 60;
        activity.health = 0.001f;
        for (int i = 0; i < 1500 && !activity.konec; i++)
            game.frame(5, 0);
    }

    @Test
    public void anEnemyNearbyAttacksShootsAndBringsThePlayerDown() {
        long begin = game.clock;
        shotDown();
        FighterPlanesLight.SimulationView.Enemy enemy = game.view.enemys[0];
        assertFalse(enemy.plan_mode);
        assertTrue(enemy.sbullets > 0);
        // its first shot, at once, aims down its 60 over the player across the 2500 between them
        assertEquals(-Math.atan(60 / (2500 * 0.95)), enemy.bullets[0].teta, 0.002);
        // at most one shot every 3 s
        assertTrue(enemy.sbullets <= 1 + (game.clock - begin) / 3_000_000_000L);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.whistle));
        assertTrue(activity.konec);
        assertEquals(0, activity.health, 0);
        assertTrue(activity.score_sum < -40);

        // it falls and crashes on the ground
        assertTrue(activity.plane_Z > 18);
        for (int i = 0; i < 1500 && !activity.konec_; i++)
            game.frame(5, 0);
        assertTrue(activity.konec_);
        assertEquals(2, activity.plane_Z, 0);
    }

    @Test
    public void withEveryEnemyDownTheRunwayFinishesTheLevel() {
        start();
        play(1);
        game.shootDown(0);
        overTheRunwayStart();
        assertEquals(2, activity.level);
        assertEquals(2, activity.max_level);
        assertTrue(activity.video);

        game.frame(0, 0);
        assertTrue(game.share(0xff20b020, w * 0.75f, h * 0.25f, w * 0.95f, h * 0.25f + w * 0.2f) > 0.5);
        assertTrue(activity.isYesId());
        assertEquals(2, activity.max_level);
    }

    @Test
    public void theLastLevelFinishesToo() throws Exception {
        String id = Build.DISPLAY;
        game.post(id, id.substring(0, id.length() - 3) + "|DE", 5, 100, 5, "kill*0#monets*0#");
        start();
        play(5);
        for (int i = 0; i < 5; i++) {
            game.shootDown(i);
            assertTrue(game.view.enemys[i].kaput);
        }
        game.frames(10, 0, 0);
        overTheRunwayStart();
        assertEquals(6, activity.max_level);
        assertTrue(activity.video);
        game.frames(10, 0, 0);
        assertTrue(game.share(0xff20b020, w * 0.75f, h * 0.85f, w * 0.95f, h * 0.85f + w * 0.2f) > 0.5);
    }

    @Test
    public void afterALossBackAndANewRoundThatFlies() {
        shotDown();
        for (int i = 0; i < 1500 && !activity.konec_; i++)
            game.frame(5, 0);
        assertTrue(activity.konec_);

        activity.onBackPressed();
        assertTrue(activity.video);
        game.frame(0, 0);
        play(1);
        assertFalse(activity.konec);
        takeOff();
        assertFalse(activity.konec);
    }
}
