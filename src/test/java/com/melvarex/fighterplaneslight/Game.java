package com.melvarex.fighterplaneslight;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import scoreserver.ScoreServer;

/** The game on its host: the stand-in server, the device that Robolectric plays, and its frames. */
class Game {
    final ScoreServer server;
    final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    ActivityController<FighterPlanesLight> controller;
    FighterPlanesLight activity;
    FighterPlanesLight.SimulationView view;
    Bitmap screen;
    /** The accelerometer's clock, in nanoseconds; the game's own clock follows it. */
    long clock = 1_000_000_000L;

    Game() throws IOException {
        server = new ScoreServer("DE");
        System.setProperty("fighterplaneslight.scores", server.url());
        System.setProperty("fighterplaneslight.country", server.url());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(accelerometer);
    }

    /** Creates, starts and resumes the Activity and lays its view out. */
    FighterPlanesLight start() {
        controller = Robolectric.buildActivity(FighterPlanesLight.class).setup();
        activity = controller.get();
        view = (FighterPlanesLight.SimulationView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        return activity;
    }

    /** One frame as a device gives it: an accelerometer reading 20 ms on, then a draw. */
    void frame(float x, float y) {
        clock += 20_000_000L;
        shadowOf(activity.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(clock)
                        .setValues(new float[] {x, y, 9.8f}).build());
        view.draw(new Canvas(screen));
    }

    void frames(int count, float x, float y) {
        for (int i = 0; i < count; i++)
            frame(x, y);
    }

    void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The share of the screen's pixels in the rectangle that have the colour. */
    double share(int color, float left, float top, float right, float bottom) {
        int same = 0, all = 0;
        for (int x = (int) left; x < (int) right; x++)
            for (int y = (int) top; y < (int) bottom; y++, all++)
                if (screen.getPixel(x, y) == color)
                    same++;
        return (double) same / all;
    }

    void stop() {
        server.stop();
    }
}
