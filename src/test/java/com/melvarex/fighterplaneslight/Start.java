package com.melvarex.fighterplaneslight;

import android.graphics.Canvas;
import android.graphics.Bitmap;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game on Robolectric, with the stand-in score server: the Activity goes through
 * create, start and resume, frames are drawn for a few seconds as a device's frame loop would, and
 * the screen is saved to target/screen.png. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public final Game game = new Game();

    @Test
    public void play() throws Exception {
        game.start();
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(16))
            game.view.draw(new Canvas(game.screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            game.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
