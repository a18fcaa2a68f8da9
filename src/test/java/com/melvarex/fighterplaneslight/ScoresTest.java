package com.melvarex.fighterplaneslight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The jobs that talk to the score server and the country lookup (the stand-in here). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoresTest {
    @Rule
    public final Game game = new Game();
    final String id = Build.DISPLAY;
    final String name = id.substring(0, id.length() - 3) + "|DE";

    @Test
    public void theCountryLookupTagsThePlayersName() {
        assertEquals(name, game.create().name);
    }

    @Test
    public void savedProgressComesBackAndAnUnknownIdStartsFresh() throws Exception {
        FighterPlanesLight fresh = game.create();
        assertFalse(fresh.id_exist);
        assertEquals(1, fresh.max_level);

        game.post(id, "Ace|US", 3, 80, 2, "kill*150#monets*0#");
        game.controller = null;
        FighterPlanesLight activity = game.create();
        assertTrue(activity.id_exist);
        assertEquals("Ace|US", activity.name);
        assertEquals(3, activity.max_level);
        assertEquals(0.8f, activity.health, 0);
        assertEquals(2, activity.level);
        assertEquals(150, activity.score_sum);

        game.start();
        game.frame(0, 0);
        float w = activity.wDevice, h = activity.hDevice;
        assertTrue(game.share(0xff20b020, w * 0.75f, h * 0.45f, w * 0.95f, h * 0.45f + w * 0.2f) > 0.5);
        assertTrue(game.share(0xff505050, w * 0.75f, h * 0.65f, w * 0.95f, h * 0.65f + w * 0.2f) > 0.5);
    }

    @Test
    public void aKillPostsTheScoreAndTheRatingListsThePlayer() {
        FighterPlanesLight activity = game.start();
        game.frame(0, 0);
        game.play(1);
        assertFalse(activity.isYesId());

        game.shootDown(0);
        assertTrue(activity.isYesId());
        assertEquals(name, activity.name);
        assertEquals(1, activity.max_level);
        assertEquals(1, activity.level);
        assertTrue(activity.printRating());
        assertArrayEquals(new String[] {name + "+1+" + activity.score_sum, ""}, activity.ratingLines);
    }

    @Test
    public void theRatingTableShowsRanksFlagsAndThePlayersRowUntilBack() throws Exception {
        game.post("another-device", "Ace|US", 5, 100, 5, "kill*500#monets*0#");
        game.post(id, name, 2, 100, 2, "kill*50#monets*0#");
        game.post("third-device", "Al|FR   ", 1, 100, 1, "kill*20#monets*0#");
        game.post("fourth-device", "Bob   ", 1, 100, 1, "kill*10#monets*0#");
        FighterPlanesLight activity = game.start();
        game.frame(0, 0);
        game.tap(10, 10);
        assertTrue(activity.print_rating);
        assertArrayEquals(new String[] {"Ace|US+5+500", name + "+2+50", "Al|FR   +1+20", "Bob   +1+10", ""}, activity.ratingLines);

        List<String> texts = new ArrayList<>();
        game.view.draw(new Canvas(game.screen) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        // four texts a row after the heading's four: a flag's key shows once, trailing spaces go
        assertEquals(List.of("Al|FR", "Bob"), List.of(texts.get(13), texts.get(17)));
        float w = activity.wDevice, line = activity.hDevice * 0.03f;
        // rows are 1.1 lines apart, the first under the heading; the player's is the second
        assertTrue(game.share(0xffffff00, w * 0.9f, line * 1.1f * 3 - 4, w, line * 1.1f * 3 - 2) > 0.9);
        assertEquals(0, game.share(0xffffff00, w * 0.9f, line * 1.1f * 2 - 4, w, line * 1.1f * 2 - 2), 0);
        int us = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zus).getPixel(1, 1);
        int de = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zde).getPixel(1, 1);
        float flagX = line * 11, size = w / 20;
        assertTrue(game.share(us, flagX, line * 1.1f * 1.3f, flagX + size, line * 1.1f * 1.3f + size) > 0.3);
        assertTrue(game.share(de, flagX, line * 1.1f * 2.3f, flagX + size, line * 1.1f * 2.3f + size) > 0.3);

        activity.onBackPressed();
        assertFalse(activity.print_rating);
        assertTrue(activity.video);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withTheServerDownTheRatingFailsAndTheMenuStays() {
        FighterPlanesLight activity = game.start();
        game.server.stop();
        assertFalse(activity.printRating());
        game.tap(10, 10);
        assertFalse(activity.print_rating);
        assertTrue(activity.video);
    }
}
