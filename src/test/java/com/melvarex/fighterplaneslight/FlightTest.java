package com.melvarex.fighterplaneslight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The touch controls and the flight they drive. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FlightTest {
    @Rule
    public final Game game = new Game();
    FighterPlanesLight activity;
    float w, h;

    @Before
    public void setUp() {
        activity = game.start();
        w = activity.wDevice;
        h = activity.hDevice;
        game.frame(0, 0);
    }

    @Test
    public void aLitButtonStartsItsLevelAndALockedOneDoesNot() {
        game.play(3);
        assertTrue(activity.video);
        assertEquals(1, activity.level);

        game.play(1);
        assertFalse(activity.video);
        assertEquals(1, activity.level);
        assertTrue(game.view.enemys[0].active);
        assertFalse(game.view.enemys[1].active);
        assertEquals(activity.x_begin, activity.plane_X, 0);
        assertEquals(activity.y_begin, activity.plane_Y, 0);
    }

    @Test
    public void throttleAndTiltTakeOffTurnAndTheGroundCrashes() {
        game.play(1);
        game.tap(w * 0.7f, h * 0.31f + w * 0.05f);
        assertEquals(w * 0.7f, activity.speed_left_, 0);
        game.step = 50_000_000L;

        game.frames(100, 9, 0);
        assertTrue(activity.speed_real > 50);
        assertTrue(activity.plane_X > 10);
        assertEquals(activity.y_begin, activity.plane_Y, 0);
        assertEquals(10, activity.plane_Z, 0);
        // the instruments' digits, lowest first
        assertSame(game.view.setBitmapD(3)[0], game.view.setBitmapD(13)[0]);
        assertSame(game.view.setBitmapD(1)[0], game.view.setBitmapD(13)[1]);

        for (int i = 0; i < 150 && activity.plane_Z <= 18; i++)
            game.frame(9, 0);
        assertTrue(activity.plane_Z > 18);
        assertTrue(activity.dev_cone_g > 0);

        float heading = activity.dev_compass_g;
        game.frames(60, 9, 4);
        assertTrue(activity.dev_compass_g > heading + 0.3f);
        assertNotEquals(activity.y_begin, activity.plane_Y, 1);

        for (int i = 0; i < 300 && !activity.konec; i++)
            game.frame(-9, 0);
        assertTrue(activity.konec);
        assertEquals(2, activity.plane_Z, 0);
    }

    @Test
    public void fireHitsAndKillsAnEnemyAhead() {
        game.play(1);
        FighterPlanesLight.SimulationView.Enemy enemy = game.view.enemys[0];
        int score = activity.score_sum;

        game.touch(MotionEvent.ACTION_DOWN, w * 0.15f, h - w * 0.15f);
        assertTrue(activity.fire_right_on);
        assertTrue(activity.bullets[0].active);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.fireshot));
        game.touch(MotionEvent.ACTION_UP, w * 0.15f, h - w * 0.15f);
        assertFalse(activity.fire_right_on);
        game.shootDown(0);
        assertTrue(enemy.kaput);
        assertEquals(0, enemy.health, 0);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.crash_enemy));
        assertEquals(score + 50 * activity.level, activity.score_sum);
        assertEquals(1, activity.enemys_sum);

        // downed, it falls
        game.frames(5, 0, 0);
        assertTrue(activity.enemy_Z[0] < activity.plane_Z - 5);
    }

    @Test
    public void aimModeMovesTheCrosshairAndTheShotFollowsIt() {
        game.play(1);
        game.tap(w * 0.05f, h * 0.7f);
        assertFalse(activity.drive);

        float elevator = activity.height_left_;
        game.frames(20, 0, 5);
        assertTrue(activity.target_x > h * 0.5f);
        assertEquals(elevator, activity.height_left_, 0);

        game.fire();
        game.frames(10, 0, 5);
        assertTrue(activity.bullets[0].pointY > activity.plane_Y + 5);

        game.tap(w * 0.05f, h * 0.7f);
        assertTrue(activity.drive);
        game.fire();
        game.frames(5, 0, 0);
        assertEquals(activity.plane_Y, activity.bullets[1].pointY, 0.01);
    }
}
