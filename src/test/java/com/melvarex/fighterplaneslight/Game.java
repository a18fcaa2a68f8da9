package com.melvarex.fighterplaneslight;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import scoreserver.ScoreServer;

/** The game on its host: the stand-in server, the device that Robolectric plays, and its frames. */
class Game extends ExternalResource {
    ScoreServer server;
    final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    ActivityController<FighterPlanesLight> controller;
    FighterPlanesLight activity;
    FighterPlanesLight.SimulationView view;
    Bitmap screen;
    /** The accelerometer's clock, in nanoseconds; the game's own clock follows it. */
    long clock = 1_000_000_000L;
    /** Time from one frame to the next, in nanoseconds. */
    long step = 20_000_000L;

    @Override
    protected void before() throws IOException {
        server = new ScoreServer("DE");
        System.setProperty("fighterplaneslight.scores", server.url());
        System.setProperty("fighterplaneslight.country", server.url());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(accelerometer);
    }

    FighterPlanesLight create() {
        controller = Robolectric.buildActivity(FighterPlanesLight.class).create();
        return activity = controller.get();
    }

    /** Creates, starts and resumes the Activity and lays its view out. */
    FighterPlanesLight start() {
        if (controller == null)
            create();
        controller.start().postCreate(null).resume().visible();
        view = (FighterPlanesLight.SimulationView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        return activity;
    }

    /** One frame as a device gives it: an accelerometer reading a step on, then a draw. */
    void frame(float x, float y) {
        clock += step;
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

    /** Touches the fire button. */
    void fire() {
        tap(activity.wDevice * 0.15f, activity.hDevice - activity.wDevice * 0.15f);
    }

    /** Touches the menu's button for the level, then draws a frame. */
    void play(int level) {
        tap(activity.wDevice * 0.85f, activity.hDevice * (0.05f + 0.2f * (level - 1)) + activity.wDevice * 0.1f);
        frame(0, 0);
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

    /**
     * Places enemy i ahead of the plane, at its height, and fires until it is down. Short frames
     * keep a bullet's steps (1500 a second) within the 20 of a hit.
     */
    void shootDown(int i) {
        long frame = step;
        step = 10_000_000L;
        activity.enemy_X[i] = activity.plane_X + 150;
        activity.enemy_Y[i] = activity.plane_Y;
        activity.enemy_Z[i] = activity.plane_Z;
        for (int shot = 0; shot < 10 && !view.enemys[i].kaput; shot++) {
            fire();
            frames(16, 0, 0);
        }
        step = frame;
    }

    /** Posts a player's record to the stand-in as the game's Post does. */
    void post(String id, String name, int level, int health, int qRock, String field) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/cgi-bin/fighterplaneslight.php").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("id=" + URLEncoder.encode(id, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&level=" + level + "&health=" + health + "&q_rock=" + qRock + "&field=" + URLEncoder.encode(field, "UTF-8")).getBytes());
        connection.getInputStream().readAllBytes();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
