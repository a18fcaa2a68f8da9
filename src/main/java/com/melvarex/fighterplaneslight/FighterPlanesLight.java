/*
 * Runs a tilt-steered air-combat game on Android, with almost all game state kept in fields of one
 * activity that its inner classes share. onCreate loads the sounds, times a busy loop, and asks a
 * lookup host for a country code and the server for saved progress through TestTask, waiting in a
 * loop for each request to finish; it then installs SimulationView as the content view. That view
 * turns accelerometer samples into steering or crosshair movement. Each onDraw paints the rating
 * table, the menu flyby or the 3D wireframe scene with its HUD, then steps the world through
 * ParticleSystem.update and calls invalidate, so drawing and physics repeat every frame. onTouch
 * reads menu taps, the fire button, the drive toggle and the power bar, and won levels and kills
 * are posted back to the server in the background.
 */
package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Activity whose fields carry the flight, enemy, menu and network state. SimulationView,
 * ParticleSystem and TestTask read and write these fields directly, and the activity itself is the
 * view's touch listener, so every handler sees the same values without passing them around.
 */
public class FighterPlanesLight extends Activity implements View.OnTouchListener {

    /**
     * A projectile slot. fi is its horizontal heading and teta its pitch, in radians. point* is
     * the current world position and point*_ an older position that enemy-bullet drawing joins to
     * the current one as a streak. t_begin is the launch time on the same nanosecond clock as
     * mLastT and drives expiry, and t_ marks when the older position was last copied.
     */
    class Bullet {
        float fi, teta;

        float pointX, pointY, pointZ;
        float pointX_, pointY_, pointZ_;
        long t_begin, t_;
        boolean active;

        /**
         * New slots start inactive, so the update and drawing loops skip them until a shot fills
         * them in.
         */
        Bullet() {
            this.active = false;
        }
    }

    /**
     * Tag passed to the wake lock created in onCreate.
     */
    private static final String TAG = "Planes";

    /**
     * add_compass and add_cone are offsets added to the heading and pitch in every projection;
     * onSizeChanged_ sets both to 0.
     */
    float add_compass, add_cone, bulX_, bulY_, bulZ_, circles;
    Cursor cursor2;
    boolean cursor_b;
    /**
     * dX, dY and dZ are scratch offsets from the player to an enemy, rewritten by onDraw while it
     * looks for the nearest enemy.
     */
    float dSpeed, dX, dY, dZ;
    /**
     * The dev_*_x, _y and _r fields are instrument positions and radii in pixels, set by
     * onSizeChanged_; the _g fields are angles in radians. dev_compass_g is the player's heading,
     * dev_cone_g its pitch and dev_tcone_g its bank, and these three drive every rotated
     * projection in drawLines and drawArrows.
     */
    float dev_compass_g, dev_compass_r, dev_compass_x, dev_compass_y;
    float dev_cone_g, dev_cone_r, dev_cone_x, dev_cone_y;
    float dev_fight_r, dev_fight_x1, dev_fight_x2, dev_fight_y1, dev_fight_y2;
    float dev_flap_g, dev_flap_r, dev_flap_x, dev_flap_y;
    float dev_fuel_g, dev_fuel_r, dev_fuel_x, dev_fuel_y;
    float dev_height_g, dev_height_r, dev_height_x, dev_height_y;
    float dev_speed_g, dev_speed_r, dev_speed_x, dev_speed_y;
    float dev_tcone_g, dev_tcone_r, dev_tcone_x, dev_tcone_y;
    float dev_tflap_g, dev_tflap_r, dev_tflap_x, dev_tflap_y;
    float dev_ucone_g, dev_ucone_r, dev_ucone_x, dev_ucone_y;
    /**
     * Distance to the nearest live enemy above altitude 100, found in onDraw. It starts each frame
     * at 100000 and also scales the self-damage the player takes on a hit in updatePositions.
     */
    float dust;
    float ebulX_, ebulY_, ebulZ_;
    int enemys_sum;
    boolean fight;
    float fight_bottom, fight_bottom2, fight_bottom_, fight_left, fight_left_,
            fight_right, fight_right_, fight_top, fight_top2, fight_top_;
    /**
     * hDevice is the long side of the screen and wDevice the short side, in pixels; hDwD_2 is half
     * their difference, e.g. 280 for 1280 by 720.
     */
    float hDevice, hDwD_2, health;
    float height_bottom, height_bottom_;
    int height_down;
    float height_left, height_left_, height_right, height_right_, height_top,
            height_top_;
    int height_up;
    /**
     * Build.DISPLAY of the device, used as the player's id on the server and as the base of name.
     */
    String id;
    ImageView image1;
    /**
     * konec is set once the player is shot down or hits the ground. konec_ follows when the
     * falling plane drops below altitude 3, and from then on updatePositions stops moving the
     * player and the player's bullets.
     */
    boolean konec;
    private Sensor mAccelerometer;
    /**
     * Nanosecond time at which the throttle target last changed; the rpm ramp counts from it.
     */
    long mBeginSpeedT;
    private Display mDisplay;
    float mLastSpeed;
	/**
	 * Timestamp of the previous physics step, in sensor nanoseconds. While it is 0, the first step
	 * only records the time, so nothing moves by an interval measured from zero.
	 */
	private long mLastT = 0;
    private PowerManager mPowerManager;
    private SensorManager mSensorManager;
    private SimulationView mSimulationView;
    private PowerManager.WakeLock mWakeLock;
    private WindowManager mWindowManager;
    /**
     * Highest unlocked level. A Get request restores it, onCreate raises it to at least 1, and
     * winning a level can raise it again. It decides which menu buttons are lit and which taps are
     * accepted.
     */
    int max_level;
    float nbullets, nbullets_;
    float old_cone, old_fight, old_height, old_speed, old_tcone, old_ucone;
    float panel_bottom, panel_left, panel_right, panel_top;
    /**
     * Number of empty-loop passes counted during one second in onCreate.
     */
    int performance;
    /**
     * Player world position; plane_Z is the altitude, capped at 3000 in updatePositions.
     */
    float plane_X, plane_Y, plane_Z;
    /**
     * True while a finger is on the screen, from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    boolean press_butt;
    String query;
    /**
     * Rating rows from the server body split on '&'; onDraw later splits each row on '+' into
     * name, level and score.
     */
    String[] ratingLines;
    boolean result, result_old;
    /**
     * Index of the next player bullet slot in bullets; onTouch wraps it to 0 when it reaches
     * fbullets.
     */
    int sbullets;
    /**
     * Running score. It gains 50 times the level per kill, 100 for the first slow landing and 1
     * per enemy shot fired, and loses points for hits taken and for being shot down.
     */
    int score_sum;
    boolean set_report;
    boolean set_show;

    // ------------------SoundPool--------------
    int soundID1, soundID2, soundID3, soundID4, soundID5, soundID6, soundID7,
            soundID8, soundID9;
    /**
     * soundPool plays the sample IDs loaded in onCreate; the stream IDs it returns are kept in
     * plays so that loops can be stopped later.
     */
    SoundPool soundPool;
    HashMap<Integer, Integer> soundPoolMap;
    // -----------------------------------------

    boolean sound_old;
    /**
     * speed_left_ is the x position of the power bar handle. updatePositions reads it as the
     * throttle, and onTouch moves it to the finger.
     */
    float speed_bottom, speed_bottom_;
    int speed_down;
    float speed_left, speed_left_, speed_real, speed_right, speed_right_,
            speed_top, speed_top_;
    int speed_up;
    float speed_zero;
    SQLiteDatabase sqdb;
    String string_;
    /**
     * Crosshair centre and radius. target_x is the vertical screen coordinate and target_y the
     * horizontal one, because onDraw draws the circle at (target_y, target_x).
     */
    float target_r, target_x, target_y, timeShot;
    long time_begin;
    View.OnTouchListener touch;
    float touch_x, touch_y, tsleep;
    /**
     * tv_bullet is the System.nanoTime of the last hit on an enemy, and v_bullet is the slot of
     * the bullet that made it; onDraw shows the hit flash for 0.1 s after that time.
     */
    long tv_bullet;
    String uID1;
    int v_bullet;
    /**
     * wDevice is set in the SimulationView constructor from the display metrics and is the base
     * for nearly every layout size.
     */
    float wD_3, wDevice, wMenu;
    boolean wifiEnabled;
    float zero_flap;
    float[] mfloat = new float[10];
    /**
     * Bars that show the current tilt: rect_turn grows along the height with the Y reading, and
     * rect_turn1 grows along the width with the X reading.
     */
    RectF rect_turn = new RectF();
    RectF rect_turn1 = new RectF();
    /**
     * World positions of the enemies, indexed like enemys.
     */
    float[] enemy_X = new float[10];
    float[] enemy_Y = new float[10];
    float[] enemy_Z = new float[10];
    /**
     * Size of the player's bullet ring; the slots are created in the SimulationView constructor.
     */
    int fbullets = 100;
    Bullet[] bullets = new Bullet[fbullets];
    /**
     * Stream IDs from onMusic: slot 0 holds the looping engine sound, slot 3 the level start
     * sound, and slots 1 and 2 the hit and near-miss sounds.
     */
    int[] plays = new int[10];
    /**
     * Set by onDraw each frame when every enemy in play is destroyed. Together with a slow landing
     * near the start point, it ends the level.
     */
    boolean kaput = false;
    /**
     * Request for ParticleSystem.update to rerun onSizeChanged_ on the next frame, which resets
     * the level. A win and a level button both set it.
     */
    boolean next_level = false;
    /**
     * Current level, counted from 1; lev_enemy receives level - 1.
     */
    int level = 1;
    float[] dx = new float[100];
    int index = 0;
    float[] dx_ = new float[100];
    int index_ = 0;
    int qDownBomb = 0;
    boolean loaded = false;
    /**
     * Float constants for 2π, π, π/2, π/4, π/8, π/10 and π/64, used by the flight and model code.
     */
    float mathPI2 = 6.2831855F;
    float mathPI = 3.1415927F;
    float mathPI_2 = 1.5707964F;
    float mathPI_4 = 0.7853982F;
    float mathPI_8 = 0.3926991F;
    float mathPI_10 = 0.31415927F;
    float mathPI_64 = 0.049087387F;
    /**
     * While true, updatePositions moves nothing but still records the time.
     */
    boolean pause = false;
    /**
     * When false, onMusic pauses every stream right after starting a sound.
     */
    boolean sound = true;
    String name = "";
    boolean victory = false;
    boolean konec_ = false;
    /**
     * Selects the direction in which player bullets travel relative to their stored angles. 0
     * moves straight along fi and teta, 1 reverses by π, 2 and 3 turn sideways by -π/2 and +π/2,
     * and 4 and 5 turn the pitch by ±π/2. lev_enemy resets it to 0.
     */
    int vid = 0;
    boolean view = false;
    /**
     * Baselines of the menu text rows, filled by onSizeChanged_ from the measured text height.
     */
    float[] hMenu = new float[10];
    boolean cursor = false;
    String lastName = "";
    String symbol = "!";
    String strName = "";
    String name_old = "";
    String names[] = new String[100];
    int cur_pos = 0;
    boolean keyboard_b = true;
    boolean first_insert = true;
    String top_name = "";
    String top_data = "";
    String top_level = "";
    String top_enemys = "";
    String top_score = "";
    String top_device = "";
    /**
     * blut_mode skips building the runway. blut_mode_duel places the player and one enemy at
     * opposite start points and turns off the enemy AI.
     */
    boolean blut_mode = false;
    boolean wifi_mode = false;
    boolean blut_menu = false;
    boolean search_mode = false;
    /**
     * Start point of the player, which is also the centre line of the runway built in the
     * SimulationView constructor; duel mode moves it to y = ±2000.
     */
    float x_begin = 0.0F;
    float y_begin = -5000.0F;
    float z_begin = 10.0F;
    boolean choiceplane_mode = false;
    /**
     * "blue" or "green" in duel mode; it picks the start side and the radar colours.
     */
    String color_plane = "";
    boolean blut_mode_duel = false;
    /**
     * True while the menu is shown. In that state ParticleSystem.update flies the demo circle
     * instead of running physics, and onTouch handles only the menu buttons. Pressing Back during
     * play sets it again.
     */
    boolean video = true;
    boolean exit = false;
    boolean onSimulation = false;
    boolean trans_perfomance = false;
    /**
     * k_pause is a tenth of the unscaled pause bitmap height.
     */
    float k_height = 0.0F;
    float k_pause = 0.0F;
    /**
     * Angle in radians of the menu demo flight around its circle; update advances it by 0.01 per
     * tick and wraps it after 2π.
     */
    double con_v = 0.0;
    /**
     * Whether a finger is on the fire button; onDraw picks the pressed or released button bitmap
     * from it.
     */
    boolean fire_left_on = false;
    boolean fire_right_on = false;

    /**
     * Length of the tilt ring buffers tp and lr; itp and ilr are their write indices.
     */
    int inert = 10;
    float[] tp = new float[inert];
    float[] lr = new float[inert];
    int itp = 0;
    int ilr = 0;

    /**
     * Rotation in degrees handed to Matrix.postRotate for the radar icons; it is reused for each
     * icon.
     */
    float angle = 0.0F;
    /**
     * True means tilting steers the plane. False means tilting moves the crosshair and shots leave
     * through it.
     */
    boolean drive = true;

    int monets = 0;
    int mon_step = 0;
    int mon_step_max = 25;

    /**
     * monets_all is sent with every Post and restored by Get.
     */
    int monets_all = 0;
    int monets_rep = 0;
    int mon_rep_step = 0;
    int mon_rep_step_max = 25;

    int monets_rock = 0;
    int mon_rock_step = 0;
    int mon_rock_step_max = 25;

    int monets_plane = 0;
    int mon_plane_step = 0;
    int mon_plane_step_max = 25;

    /**
     * Twenty slots each for the rep and rock records. A slot whose _trav flag is set is written
     * into the Post field string, and Get sets the flag again when it restores that slot.
     */
    int q_sub = 20;
    float[] sub_rep_X = new float[q_sub];
    float[] sub_rep_Y = new float[q_sub];
    boolean[] sub_rep_active = new boolean[q_sub];
    boolean[] sub_rep_trav = new boolean[q_sub];

    float[] sub_rock_X = new float[q_sub];
    float[] sub_rock_Y = new float[q_sub];
    boolean[] sub_rock_active = new boolean[q_sub];
    boolean[] sub_rock_trav = new boolean[q_sub];

    float[] sub_rep_health = new float[q_sub];

    float[] sub_rock_health = new float[q_sub];

    boolean[] sub_rock_back = new boolean[q_sub];
    boolean[] sub_rep_back = new boolean[q_sub];

    float sub_speed = 10.0F;

    int q_rock = 250;

    int kill_enemys = 0;

    /**
     * Sent as a percentage, and only when positive; Get restores it from an oil record.
     */
    float health_oil = 0.0F;

    /**
     * Cleared at the end of every TestTask run.
     */
    boolean begin_play = false;
    boolean on_line = false;
    boolean id_exist = false;
    boolean check = false;
    boolean print_rating = false;
    boolean run_plane = false;
    boolean server_qw = true;
    String[] messages = new String[6];
    boolean get_planes = false;
    boolean get_money = false;
    String confirm = "";
    String country = "";
    int planes = 0;
    int jjj = 0;

    int upPI = 0;
    int downPI = 0;

    boolean inTouch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The publisher key is set and ads are cached before anything else, so onBackPressed can
        // show an ad later.
        AdBuddiz.setPublisherKey ("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.cacheAds (this);
        // The hardware volume keys then change the music stream, the same stream SoundPool plays
        // on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to 50 sounds may play at once on the music stream.
        soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous. The listener sets loaded after the first sample finishes, and a
        // sample played before its own load completes makes no sound.
        soundPool
                .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool,
                            int sampleId, int status) {
                        loaded = true;
                    }
                });
        // Each load returns the sample ID that onMusic plays later; the order of the loads does
        // not matter, because every ID is kept.
        soundID5 = soundPool.load(FighterPlanesLight.this, R.raw.sirena, 1);
        soundID1 = soundPool.load(FighterPlanesLight.this, R.raw.fireshot, 1);
        soundID2 = soundPool.load(FighterPlanesLight.this, R.raw.motor, 1);
        soundID3 = soundPool.load(FighterPlanesLight.this, R.raw.crash_enemy, 1);
        soundID4 = soundPool.load(FighterPlanesLight.this, R.raw.blast, 1);
        soundID6 = soundPool.load(FighterPlanesLight.this, R.raw.iron, 1);
        soundID7 = soundPool.load(FighterPlanesLight.this, R.raw.whistle, 1);
        soundID9 = soundPool.load(FighterPlanesLight.this, R.raw.chop, 1);

        // ---------------- производительность ----------------------------
        time_begin = System.currentTimeMillis();
        // Counts passes of an empty loop for one second of wall time, which holds this thread for
        // that second; the count goes into performance.
        int k2 = 0;
        while (System.currentTimeMillis() - time_begin <= 1000)
            k2++;

        performance = k2; // мера быстродействия

        // The build display string serves as the player id that is sent to and looked up on the
        // server.
        id = Build.DISPLAY;
        // Blocks until the lookup finishes. On success country holds a two-letter code; otherwise
        // it stays empty.
        getCountry();

        name = id;
        // With a two-letter code, the last three characters of the id are replaced by '|' and the
        // code: id "build-01" becomes "build|DE" for code DE. The rating screen later takes the
        // part after '|' to pick an image.
        if (country.length() == 2)
            name = name.substring(0, name.length() - 3) + "|" + country;

        // When the server answers, Get overwrites name, max_level, health, level and the saved
        // records with the server copy. Without a network, all of them keep their defaults.
        if (isOnline())
            id_exist = isYesId();

        // Only a saved record fetched by isYesId sets max_level before this point; without one it
        // becomes 1 here.
        if (max_level < 1)
            max_level = 1;

        // mSensorManager must be set before SimulationView is built, because its constructor asks
        // it for the accelerometer.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();

        // -------------------------------------------------------------------
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // ------------------------------------------------Wake Off
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. ON_AFTER_RELEASE makes
        // the release count as user activity, so the screen does not go dark at once.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, TAG);
        // acquired here and again in onResume, released once in onPause
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
        // -----------------------------------------------------------------------------
        mSimulationView = new SimulationView(this);
        // The activity's onTouch receives the view's touches.
        mSimulationView.setOnTouchListener(this);
        // ---------------------------------------------
        setContentView(mSimulationView);
    }

    /**
     * Takes the wake lock again and registers the accelerometer. Because the lock is not reference
     * counted, the single release in onPause undoes both acquires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
        mSimulationView.startSimulation();
    }

    /**
     * Stops the sensor feed and the looping sounds before dropping the wake lock.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mSimulationView.stopSimulation();
        mWakeLock.release();
    }

    /**
     * Frees the pool and its samples; no sound can play after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }
    
    /**
     * In the menu with no rating table shown, Back shows an ad and closes the activity. Otherwise
     * Back only closes the rating table, or leaves a level by returning to the menu, and the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (!print_rating && video) {
    		AdBuddiz.showAd(this);
    		finish();
        }  else {
            if (print_rating)
                print_rating = false;

            if (!video)
                video = true;
        }
    }

    /**
     * Reports whether the system has any active network at all; it does not contact a host.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    // ================================================================================
    protected boolean isYesId() {
        String metod = "Get";
        TestTask tt = new TestTask(metod);
        tt.execute();
        while (tt.exit != true) {
        }
        return tt.result;
    }

    /**
     * Waits like isYesId, but sleeps 100 ms between checks. When it returns true, ratingLines
     * already holds the rows, because the task assigns them before exit is set.
     */
    public boolean printRating() {
        String metod = "Rating";
        TestTask tt = new TestTask(metod);
        tt.execute();
        while (tt.exit != true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }

        return tt.result;
    }

    /**
     * Rounds each of the first q values and pads it on the left so the columns line up. A value
     * under 10 gets eight spaces, under 100 seven and under 1000 six; larger values reuse the
     * padding of the value before them, and the first gets none. For {3.4, 42.6} the result is "
     * 3.0" followed by "       43.0".
     */
    public String floatToString_(float[] ias, int q) {
        String string = "";
        String pust = "";
        for (int i = 0; i < q; i++) {
            Float b = (float) Math.round(ias[i]);
            if (b < 10)
                pust = "        ";
            else if (b < 100)
                pust = "       ";
            else if (b < 1000)
                pust = "      ";

            string += pust + b.toString();

        }

        return string;
    }

    /**
     * Plays a loaded sample at the current music volume ratio on both channels, e.g. 0.4 for level
     * 6 of 15. It uses priority 1, loop -1 for endless or 0 for once, and the given rate.
     * Afterwards every stream is paused when sound is off or resumed when it is on, so a sound
     * started while muted is silenced at once. Returns the stream ID for a later stop or pause.
     */
    public int onMusic(int music, int loop, float rate) {
        AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
        float streamVolumeCurrent = mgr
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = streamVolumeCurrent / streamVolumeMax;
        int audio_sound = soundPool.play(music, volume, volume, 1, loop, rate);

        if (!sound)
            soundPool.autoPause();
        else
            soundPool.autoResume();
        return audio_sound;
    }

    /**
     * Runs the Country request and waits for it as printRating does; country is set as a side
     * effect.
     */
    public boolean getCountry() {
        String metod = "Country";
        TestTask tt = new TestTask(metod);
        tt.execute();
        while (tt.exit != true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }

        return tt.result;
    }

	/**
	 * Background request chosen by metod. Post sends progress, Rating and Confirm fetch text,
	 * Country reads a country code, and Get restores saved progress. Results go straight into
	 * activity fields from the worker thread; callers either poll exit or, for Post, start the
	 * task and do not wait.
	 */
	class TestTask extends AsyncTask<Void, String, Void> {
		/**
		 * True only when the chosen request returned and its body parsed as expected.
		 */
		boolean result = false;

		// written by the task's thread, read by the caller's wait loop
		volatile boolean exit = false;

		String metod;

		// The score server and the country lookup; a setting points them at another host.
		String scores = System.getProperty("fighterplaneslight.scores", "http://www.game-scores.example");
		String lookup = System.getProperty("fighterplaneslight.country", "http://ip-api.com");

		TestTask(String metod_) {
			metod = metod_;
		}

		/**
		 * Each branch catches every exception and turns it into result = false, so a network or
		 * parse failure never escapes the task.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// Отправляем данные на сервер
			if (metod.equals("Post")) {
				// Формируем строку поля и отправляем на сервер
				String field = "";
				// Serialises each flagged slot as fields joined by '*' and ended by '#'. Slot 3 of
				// rep at (120, -40) with health 0.5 and back false gives
				// "submar*rep*3*120*-40*50*false#". Coordinates are cut to int, and health is sent
				// as a percentage.
				for (int i = 0; i < q_sub; i++) {
					if (sub_rep_trav[i]) {
						field = field.concat("submar" + "*" + "rep" + "*" + Integer.toString(i) + "*" + Integer.toString((int) sub_rep_X[i])
								+ "*" + Integer.toString((int) sub_rep_Y[i]) + "*" + Integer.toString((int) (sub_rep_health[i] * 100)) + "*"
								+ Boolean.toString(sub_rep_back[i]) + "#");
					}
					if (sub_rock_trav[i]) {
						field = field.concat("submar" + "*" + "rock" + "*" + Integer.toString(i) + "*" + Integer.toString((int) sub_rock_X[i])
								+ "*" + Integer.toString((int) sub_rock_Y[i]) + "*" + Integer.toString((int) (sub_rock_health[i] * 100)) + "*"
								+ Boolean.toString(sub_rock_back[i]) + "#");
					}
				}
				// The oil record is added only when health_oil is positive, so a later Get without
				// it leaves health_oil as it was.
				if (health_oil > 0.0f) {
					field = field.concat("oil" + "*" + Integer.toString((int) (health_oil * 100)) + "#");
				}

				field = field.concat("kill" + "*" + Integer.toString(score_sum) + "#");
				// The server receives score_sum under the "kill" key, and a Get response reads
				// that key back into score_sum.
				field = field.concat("monets" + "*" + Integer.toString(monets_all) + "#");

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(scores + "/cgi-bin/fighterplaneslight.php");
				try {
					// Six pairs are added; 4 is only the starting capacity.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
					// formStr cuts id to 29 characters and name to 30.
					nameValuePairs.add(new BasicNameValuePair("id", formStr(id, 29)));
					nameValuePairs.add(new BasicNameValuePair("name", formStr(name, 30)));
					nameValuePairs.add(new BasicNameValuePair("level", Integer.toString(max_level)));
					// Health goes as a whole percentage, e.g. 0.75 becomes 75; Get divides by 100
					// again.
					nameValuePairs.add(new BasicNameValuePair("health", Integer.toString((int) (health * 100))));
					// The current level travels under the key q_rock, and Get reads it back from
					// the fifth '+' field into level.
					nameValuePairs.add(new BasicNameValuePair("q_rock", Integer.toString(level)));

					// The record string is cut to at most 424 characters, so any records beyond
					// that length are lost or cut short.
					nameValuePairs.add(new BasicNameValuePair("field", formStr(field, 424)));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// Ответ сервера
					HttpResponse response = httpclient.execute(httppost);
					String responseString = EntityUtils.toString(response.getEntity());
					this.publishProgress(responseString);
					// Any response counts as success here, whatever its HTTP status.
					result = true;
					exit = true;
				} catch (Exception e) {
					result = false;
					exit = true;
				}
			} // Post

			// Получаем таблицу рейтинга
			if (metod.equals("Rating")) {
				// Fetches the rating table. The body is split on '&' into rows, which onDraw shows
				// while print_rating is set.
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet(scores + "/cgi-bin/fighterplaneslight_pr.php");
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					// Проверяем, если ответ положительный
					if (httpresponse != null) {
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						ratingLines = split(str2, "&");
						result = true;
					}
				} // Try
				catch (Exception e) {
					result = false;
				}
			} // Rating

			// Подтверждение
			if (metod.equals("Confirm")) {
				// result becomes true only when the body is exactly "Ok"; confirm keeps the body
				// either way.
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet(scores + "/cgi-bin/fighterplaneslight_cm.php");
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					if (httpresponse != null) {
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						confirm = str2;
						if (confirm.equals("Ok"))
							result = true;
					} // Ответ

				} // Try
				catch (Exception e) {
					result = false;
				}
			} // Confirm

			// Страна
			if (metod.equals("Country")) {
				// Takes the fourth comma-separated field of the lookup body, keeps the text
				// between its first and second ':', and strips the first and last characters. For
				// a field "k":"DE" this yields DE. Any other layout throws or yields a different
				// string, and a throw leaves country empty and result false.
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet(lookup + "/json");
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					if (httpresponse != null) {
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						String[] lines = split(str2, ",");
						lines = split(lines[3], ":");
						country = lines[1].substring(1, lines[1].length() - 1);
						result = true;
					} // Ответ

				} // Try
				catch (Exception e) {
					result = false;
				}
			} // Stran

			// Получаем игровые данные
			if (metod.equals("Get")) {
				// Fetches the saved record for this id, which is URL-encoded into the query
				// string.
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet(scores + "/cgi-bin/fighterplaneslight_g.php?id=" + Uri.encode(id));
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					if (httpresponse != null) {
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						// Drops the last character of the body, then splits on '+'. Field 1 is
						// name, 2 is max_level, 3 is health as a percentage, 4 is level and 5
						// holds the '#'-separated records that Post writes; field 0 is not read.
						str2 = str2.substring(0, str2.length() - 1);
						String field;
						String[] lines = split(str2, "+");
						name = lines[1];
						max_level = Integer.parseInt(lines[2]);
						health = Integer.parseInt(lines[3]) / 100.0f;

						level = Integer.parseInt(lines[4]);
						field = lines[5].trim();
						// split keeps trailing empty strings, so the empty piece after the final
						// '#' becomes a record "" that matches no key and is skipped.
						String[] lines_s = split(field, "#");
						for (int i = 0; i < lines_s.length; i++) {
							String line_s = lines_s[i];
							String[] lines_ss = split(line_s, "*");
							if (lines_ss[0].equals("submar")) {
								if (lines_ss[1].equals("rep")) {
									int k = Integer.parseInt(lines_ss[2]);
									// An index outside 0..19 is skipped with continue, so a bad
									// index cannot overrun the arrays.
									if (k < 0 || k >= q_sub)
										continue;
									// Coordinates come back as whole numbers, and health becomes a
									// fraction again.
									sub_rep_X[k] = Integer.parseInt(lines_ss[3]);
									sub_rep_Y[k] = Integer.parseInt(lines_ss[4]);
									sub_rep_health[k] = Integer.parseInt(lines_ss[5]) / 100.0f;
									sub_rep_back[k] = Boolean.parseBoolean(lines_ss[6]);

									sub_rep_trav[k] = true;
								}
								if (lines_ss[1].equals("rock")) {
									int k = Integer.parseInt(lines_ss[2]);
									if (k < 0 || k >= q_sub)
										continue;
									sub_rock_X[k] = Integer.parseInt(lines_ss[3]);
									sub_rock_Y[k] = Integer.parseInt(lines_ss[4]);
									sub_rock_health[k] = Integer.parseInt(lines_ss[5]) / 100.0f;
									sub_rock_back[k] = Boolean.parseBoolean(lines_ss[6]);

									sub_rock_trav[k] = true;
								}
							} // Subs
							if (lines_ss[0].equals("oil"))
								health_oil = Integer.parseInt(lines_ss[1]) / 100.0f;
							// The kill record carries score_sum, as in Post.
							if (lines_ss[0].equals("kill"))
								score_sum = Integer.parseInt(lines_ss[1]);
							if (lines_ss[0].equals("monets"))
								monets_all = Integer.parseInt(lines_ss[1]);
						} // for lines_s
						// A missing key only leaves its field unchanged. A parse error jumps to
						// the catch, but fields assigned before the error keep their new values.
						result = true;
						exit = true;
					} // Ответ
					else {
						result = false;
						exit = true;
					}
				} // Try
				catch (Exception e) {
					result = false;
					exit = true;
				}
			} // Get
			// Rating, Confirm and Country reach exit only here, so the waiting loops in
			// printRating and getCountry end once this line runs.
			exit = true;
			begin_play = false;
			return null;
		}
	}

	
    /**
     * A view that also listens to sensor events. The flight and instrument state it uses is kept
     * in the activity fields, so this method can reset it.
     */
    //~ ------------------------------------------------------------------------------------------------------------
    //интерфейс приложения, данный класс занимается имитацией полета, он получает данные от сенсоров
    //и затем коректирует координаты объектов в поле зрения и перерисовывает изображение
class SimulationView extends View implements SensorEventListener {
/////////////////////////////////////////////////////////////////////////////

Bitmap rocket;
Bitmap crash;         //фоновые и оверлейные растры
Bitmap crash_;
Bitmap sky;
Bitmap sky_;
Bitmap knopka_pause;
Bitmap knopka_pause_;
Bitmap start_fire_off;
Bitmap start_fire_on;
Bitmap locator;
Bitmap enemy;
Bitmap bmushka;
Bitmap rul;
Bitmap pointer;
Bitmap on_1;
Bitmap off_2;
Bitmap on_2;
Bitmap off_3;
Bitmap on_3;
Bitmap off_4;
Bitmap on_4;
Bitmap off_5;
Bitmap on_5;
Bitmap rating;

float wDevice_2; //расчетные величины
float hDevice_2;
float wDevice3_2;
float hDevice3_2;
float wDevice_50;
float wDevice_100;
float wDevice_200;

String w_stroka;
String w_name;

/**
 * Subtracted from the player's lift angle each step. While padaem is set, updatePositions grows it
 * by 1% per step, so a shot-down plane sinks ever faster.
 */
float mass = 0.3f;

float wDevice_60;
float size_digit;
float bound_x_digit;
float bound_y_digit;

/**
 * Twelve digit images: 0..9 at their own index, 10 the minus sign, and 11 a blank that setBitmapD
 * uses for a plus sign and for leading zeros.
 */
private Bitmap[] mDigit;

/**
 * Full-screen rectangle filled first in onDraw to clear the frame.
 */
private RectF rWood;
/**
 * Two millimetres in pixels, 0.002 m times pixels per metre, e.g. 25 px at 320 dpi.
 */
private int wLine;

private float mXDpi;
private float mYDpi;
private float mMetersToPixelsX;
private float mMetersToPixelsY;

float d_puli;

/**
 * A spare aircraft model used only to draw the player's own plane in the radar circle.
 */
Enemy mySelf;
/**
 * Five aircraft; lev_enemy brings indexes 0..q_enemys_ into play.
 */
Enemy[] enemys = new Enemy[5];
Paint paint__ = new Paint();
Paint paint_enemy = new Paint();

//****************************************************************************
//прямоугольник из четырёх отрезков
class AirLine {
   AirLine() {
      pointX = new float [4] [2];
      pointY = new float [4] [2];
      pointZ = new float [4] [2];
   }
   private float pointX[][];
   private float pointY[][];
   private float pointZ[][];
}
/**
 * The fifteen dashes of the runway centre line.
 */
AirLine [] airlines = new AirLine[15];
//****************************************************************************
//пара отрезков
class AirCare {
   AirCare() {
      pointX = new float [2] [2];
      pointY = new float [2] [2];
      pointZ = new float [2] [2];
   }
   private float pointX[][];
   private float pointY[][];
   private float pointZ[][];
}
/**
 * Index i holds the two edge segments beside dash i, and index 15 holds the two segments that
 * close the runway ends.
 */
AirCare [] aircare = new AirCare[17];
//****************************************************************************

float[][] bulX = new float[10][fbullets];
float[][] bulY = new float[10][fbullets];
float[][] bulZ = new float[10][fbullets];

/**
 * Builds the view once. It scales the bitmaps to the short screen side, builds the runway, and
 * creates every bullet, bomb and enemy object that the update and draw code expect to exist.
 */
public SimulationView(Context context) {
   super(context);

   // These values use wDevice and hDevice before the display metrics are read below, where they
   // are computed again.
   wDevice_2 = wDevice/2;
   hDevice_2 = hDevice/2;
   wDevice3_2 = wDevice/2*3;
   hDevice3_2 = hDevice/2*3;
   wDevice_50 = wDevice/50;
   wDevice_100 = wDevice/100;
   wDevice_200 = wDevice/200;
   w_stroka = "";
   w_name = "";

   // TYPE_ACCELEROMETER readings include gravity, so a device held still at an angle gives a
   // steady tilt.
   mAccelerometer = mSensorManager
       .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    
          DisplayMetrics metrics = new DisplayMetrics();
          getWindowManager().getDefaultDisplay().getMetrics(metrics);
          mXDpi = metrics.xdpi;
          mYDpi = metrics.ydpi;
          // Dots per inch divided by 0.0254 m gives pixels per metre, e.g. about 12598 for 320
          // dpi.
          mMetersToPixelsX = mXDpi / 0.0254f;
          mMetersToPixelsY = mYDpi / 0.0254f;
          // ширина всегда по меньшей стороне экрана
          if(metrics.widthPixels < metrics.heightPixels) {
             wDevice = metrics.widthPixels;
             hDevice = metrics.heightPixels;
          } else {
             wDevice = metrics.heightPixels;
             hDevice = metrics.widthPixels;
          }
          wDevice_2 = wDevice/2;
          hDevice_2 = hDevice/2;
          wDevice3_2 = wDevice/2*3;
          hDevice3_2 = hDevice/2*3;
          // Cap on the radius of bullet circles in drawLines.
          wDevice_60 = wDevice/60;
          wLine = (int) (0.002f * mMetersToPixelsX);

   // загрузка и масштабирование растров
   crash = BitmapFactory.decodeResource(getResources(), R.drawable.crash);
   // Scaled to cover the screen; onDraw blends it in while konec is set.
   crash_ = Bitmap.createScaledBitmap(crash, (int)wDevice, (int)hDevice, false);
   sky = BitmapFactory.decodeResource(getResources(), R.drawable.sky);
   sky_ = Bitmap.createScaledBitmap(sky, (int)wDevice, (int)hDevice, false);
   knopka_pause = BitmapFactory.decodeResource(getResources(), R.drawable.knopka_pause);
   knopka_pause_ = Bitmap.createScaledBitmap(knopka_pause, (int)(wDevice*0.1), (int)(wDevice*0.1), false);
   k_pause = knopka_pause.getHeight()*0.1f;
   // The fire button images are squares 30% of the width wide, drawn in the bottom-left corner;
   // onTouch tests the same square.
   start_fire_off = BitmapFactory.decodeResource(getResources(), R.drawable.rocket);
   start_fire_off = Bitmap.createScaledBitmap(start_fire_off, (int)(wDevice*0.3), (int)(wDevice*0.3), false);
   start_fire_on = BitmapFactory.decodeResource(getResources(), R.drawable.start_fire_on);
   start_fire_on = Bitmap.createScaledBitmap(start_fire_on, (int)(wDevice*0.3), (int)(wDevice*0.3), false);
   // Radar background, 20% of the width.
   locator = BitmapFactory.decodeResource(getResources(), R.drawable.locator);
   locator = Bitmap.createScaledBitmap(locator, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   // Radar icon of an enemy, 5% of the width.
   enemy = BitmapFactory.decodeResource(getResources(), R.drawable.enemy);
   enemy = Bitmap.createScaledBitmap(enemy, (int)(wDevice*0.05), (int)(wDevice*0.05), false);
   bmushka = BitmapFactory.decodeResource(getResources(), R.drawable.mushka);
   bmushka = Bitmap.createScaledBitmap(bmushka, (int)(wDevice*0.1), (int)(wDevice*0.1), false);
   rul = BitmapFactory.decodeResource(getResources(), R.drawable.rul);
   rul = Bitmap.createScaledBitmap(rul, (int)(wDevice*0.1), (int)(wDevice*0.1), false);
   pointer = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
   pointer = Bitmap.createScaledBitmap(pointer, (int)(wDevice*0.1), (int)(wDevice*0.05), false);
   // Level buttons, squares 20% of the width wide. on_n is drawn once max_level reaches n and
   // off_n before that, at the positions onTouch tests.
   on_1 = BitmapFactory.decodeResource(getResources(), R.drawable.on_1);
   on_1 = Bitmap.createScaledBitmap(on_1, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   off_2 = BitmapFactory.decodeResource(getResources(), R.drawable.off_2);
   off_2 = Bitmap.createScaledBitmap(off_2, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   on_2 = BitmapFactory.decodeResource(getResources(), R.drawable.on_2);
   on_2 = Bitmap.createScaledBitmap(on_2, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   off_3 = BitmapFactory.decodeResource(getResources(), R.drawable.off_3);
   off_3 = Bitmap.createScaledBitmap(off_3, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   on_3 = BitmapFactory.decodeResource(getResources(), R.drawable.on_3);
   on_3 = Bitmap.createScaledBitmap(on_3, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   off_4 = BitmapFactory.decodeResource(getResources(), R.drawable.off_4);
   off_4 = Bitmap.createScaledBitmap(off_4, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   on_4 = BitmapFactory.decodeResource(getResources(), R.drawable.on_4);
   on_4 = Bitmap.createScaledBitmap(on_4, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   off_5 = BitmapFactory.decodeResource(getResources(), R.drawable.off_5);
   off_5 = Bitmap.createScaledBitmap(off_5, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   on_5 = BitmapFactory.decodeResource(getResources(), R.drawable.on_5);
   on_5 = Bitmap.createScaledBitmap(on_5, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   // Rating button at the top-left corner, 15% by 30% of the width; onTouch opens the table on
   // taps inside it.
   rating = BitmapFactory.decodeResource(getResources(), R.drawable.rating);
   rating = Bitmap.createScaledBitmap(rating, (int)(wDevice*0.15), (int)(wDevice*0.3), false);

   // Digits are a fortieth of the width, e.g. 18 px on a 720 px screen.
   size_digit = wDevice/40;
   bound_x_digit = wDevice*0.95f;
   bound_y_digit = hDevice - size_digit;
   mDigit = new Bitmap[12];
   mDigit[0] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_0), size_digit, size_digit);
   mDigit[1] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_1), size_digit, size_digit);
   mDigit[2] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_2), size_digit, size_digit);
   mDigit[3] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_3), size_digit, size_digit);
   mDigit[4] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_4), size_digit, size_digit);
   mDigit[5] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_5), size_digit, size_digit);
   mDigit[6] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_6), size_digit, size_digit);
   mDigit[7] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_7), size_digit, size_digit);
   mDigit[8] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_8), size_digit, size_digit);
   mDigit[9] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_9), size_digit, size_digit);
   mDigit[10] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_10), size_digit, size_digit);
   mDigit[11] = setDigit(BitmapFactory.decodeResource(getResources(),
          R.drawable.digit_11), size_digit, size_digit);
// инициализация прямоугольника "древесины"
   BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inDither = true;
      opts.inPreferredConfig = Bitmap.Config.RGB_565;
      rWood = new RectF();
      rWood.left = 0;
      rWood.right = wDevice;
      rWood.top = 0;
      rWood.bottom = hDevice;
//инициализация значений заблаговременно вычисляемых переменных
      paint_enemy.setColor(Color.RED);
      paint_enemy.setStyle(Paint.Style.STROKE);
      d_puli = 1.0f/100;
      // Builds the runway at y_begin along +x. Dash ii runs from x = 20·ii to 20·ii + 10 and is
      // one unit wide, so 15 dashes leave 10-unit gaps; dash 2, for example, spans 40..50. The
      // edges sit 15 units to either side and run from 20·ii to 20·ii + 35, so neighbours overlap.
      // The whole strip spans x 0..315, inside the landing test x < x_begin + 360.
      if(blut_mode == false) {
         for(int ii = 0; ii < airlines.length; ii++) {
            airlines[ii] = new AirLine();
            aircare[ii] = new AirCare();
            // Segment 0 of the dash: its lower long edge.
            airlines[ii].pointX[0][0] = 0.0f+ii*20;
            airlines[ii].pointY[0][0] = y_begin-0.5f;
            airlines[ii].pointZ[0][0] = 0.0f;
            airlines[ii].pointX[0][1] = 10.0f+ii*20;
            airlines[ii].pointY[0][1] = y_begin-0.5f;
            airlines[ii].pointZ[0][1] = 0.0f;
            
            // Edge pair: segment 0 runs along y_begin - 15 and segment 1 along y_begin + 15.
            aircare[ii].pointX[0][0] = 0.0f+ii*20;
            aircare[ii].pointY[0][0] = y_begin-15.0f;
            aircare[ii].pointZ[0][0] = 0.0f;
            aircare[ii].pointX[0][1] = 35.0f+ii*20;
            aircare[ii].pointY[0][1] = y_begin-15.0f;
            aircare[ii].pointZ[0][1] = 0.0f;
            
            // Segments 1 to 3 close the dash: right end, upper edge, left end.
            airlines[ii].pointX[1][0] = 10.0f+ii*20;
            airlines[ii].pointY[1][0] = y_begin-0.5f;
            airlines[ii].pointZ[1][0] = 0.0f;
            airlines[ii].pointX[1][1] = 10.0f+ii*20;
            airlines[ii].pointY[1][1] = y_begin + 0.5f;
            airlines[ii].pointZ[1][1] = 0.0f;
            airlines[ii].pointX[2][0] = 10.0f+ii*20;
            airlines[ii].pointY[2][0] = y_begin + 0.5f;
            airlines[ii].pointZ[2][0] = 0.0f;
            airlines[ii].pointX[2][1] = 0.0f+ii*20;
            airlines[ii].pointY[2][1] = y_begin + 0.5f;
            airlines[ii].pointZ[2][1] = 0.0f;
            
            aircare[ii].pointX[1][0] = 35.0f+ii*20;
            aircare[ii].pointY[1][0] = y_begin + 15.0f;
            aircare[ii].pointZ[1][0] = 0.0f;
            aircare[ii].pointX[1][1] = 0.0f+ii*20;
            aircare[ii].pointY[1][1] = y_begin + 15.0f;
            aircare[ii].pointZ[1][1] = 0.0f;
            airlines[ii].pointX[3][0] = 0.0f+ii*20;
            airlines[ii].pointY[3][0] = y_begin + 0.5f;
            airlines[ii].pointZ[3][0] = 0.0f;
            airlines[ii].pointX[3][1] = 0.0f+ii*20;
            airlines[ii].pointY[3][1] = y_begin - 0.5f;
            airlines[ii].pointZ[3][1] = 0.0f;
            
            // после последней полосы добавляются два замыкающих отрезка
            if(ii == airlines.length-1) {
               // Index 15 gets the two end caps, one across x = 315 (35 + 14·20) and one across x
               // = 0, each from y_begin - 15 to y_begin + 15.
               aircare[ii+1] = new AirCare();
               aircare[ii+1].pointX[0][0] = 35.0f+ii*20;
               aircare[ii+1].pointY[0][0] = y_begin-15.0f;
               aircare[ii+1].pointZ[0][0] = 0.0f;
               aircare[ii+1].pointX[0][1] = 35.0f+ii*20;
               aircare[ii+1].pointY[0][1] = y_begin+15.0f;
               aircare[ii+1].pointZ[0][1] = 0.0f;
               
               aircare[ii+1].pointX[1][0] = 0.0f;
               aircare[ii+1].pointY[1][0] = y_begin-15.0f;
               aircare[ii+1].pointZ[1][0] = 0.0f;
               aircare[ii+1].pointX[1][1] = 0.0f;
               aircare[ii+1].pointY[1][1] = y_begin+15.0f;
               aircare[ii+1].pointZ[1][1] = 0.0f;
            }
         }
      }
// создание противников, их пуль и бомб
      for(int ii = 0; ii < enemys.length; ii++) {
         // Every enemy gets all 100 bullet objects and 20 bomb objects up front, because the
         // update and draw loops index them without null checks.
         enemys[ii] = new Enemy();
         for(int i = 0; i < enemys[ii].fbullets; i++) enemys[ii].bullets[i] = new Bullet();
         for(int i = 0; i < enemys[ii].bomb.length; i++) enemys[ii].bomb[i] = new Bomb();
      }
      // Model reused for the radar self icon.
      mySelf = new Enemy();
      // Player bullet slots; onTouch fills them in turn.
      for(int ii = 0; ii < fbullets; ii++) bullets[ii] = new Bullet();
      set_show = false;
      set_report = false;
      enemys_sum = 0;
      paint__.setAlpha(150);
   }
   /**
    * Scales with filtering on, unlike the other bitmaps, so the small digits stay smooth.
    */
   Bitmap setDigit(Bitmap bitmap, float width, float height) {
      return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
   }
   /**
    * SENSOR_DELAY_UI sets the pace of tilt readings; prevTime is reset so the cursor blink counts
    * from now.
    */
   public void startSimulation() {
      mSensorManager.registerListener(this, mAccelerometer,
                  SensorManager.SENSOR_DELAY_UI);
      prevTime = System.currentTimeMillis();
   }

   /**
    * Stops the engine loop (plays[0]) and the start sound (plays[3]) before detaching from the
    * sensor.
    */
   public void stopSimulation() {
      soundPool.stop(plays[0]);
      soundPool.stop(plays[3]);
     mSensorManager.unregisterListener(this);
   }

        /**
         * Shared paint whose colour, alpha and style carry over between drawing steps, so each
         * part of onDraw sets what it needs.
         */
        private Paint paint = new Paint();

        /**
         * One target point for enemies in plan mode; onSizeChanged_ places it at (1000, 10000, 0).
         */
        int q_cel = 1;

        float[] xCel = new float[q_cel];
    	float[] yCel = new float[q_cel];
        float[] zCel = new float[q_cel];
        boolean[] cel_active  = new boolean[q_cel];
        /**
         * Scale divisors: shkala_speed is the speed strip width, shkala_flap the steering range,
         * shkala_tflap the screen height, and shkala_height a fixed 10000 for the altitude gauge.
         */
        float shkala_speed;
        float shkala_flap;
        float shkala_tflap;
        float shkala_height;
        
        float real_flap; 
        /**
         * The player's speed (old_gg), lift angle (old_ggg) and turn rate (old_tggg) from the
         * previous step.
         */
        float old_gg;
        float old_ggg;
        float old_tggg;
        /**
         * Seconds into the current throttle ramp. It feeds tanh both in the rpm ramp and in how
         * fast the speed follows rpm.
         */
        float dSpeedT; 
        /**
         * Set when the player first has speed, which also starts the engine loop.
         */
        boolean nachalo;
        float cone_teta;
        float cone_fi;
        float tKaput;
        float t_control;
        /**
         * True while the plane is on the ground at the start. Negative lift is dropped, so the
         * plane cannot sink, and the flag clears once the altitude passes 18.
         */
        boolean begin_eath = true;
        /**
         * Set when health runs out; it forces the throttle target to 0 and makes mass grow.
         */
        boolean padaem;
        float old_compass;
        float old_speed_;
	    
	    float old_gg_enemy;

       /**
        * Resets layout and the whole flight for a level. It sets the instrument geometry from the
        * screen size, puts the player at the start point with full health, clears the smoothing
        * state and calls lev_enemy for the current level. onSizeChanged calls it directly, and
        * update calls it through next_level.
        */
       public void onSizeChanged_() {
            
            panel_left = wDevice / 60;
            panel_top = 0;
            panel_right = (float) (wDevice / 6.5);
            panel_bottom = hDevice;

            dev_fuel_x = wDevice / 12;
            dev_fuel_y = hDevice / 14;
            dev_fuel_r = wDevice / 14;
            
            dev_height_x = wDevice / 12;
            dev_height_y = (float) (hDevice / 5.2);
            dev_height_r = wDevice / 14;
            
            dev_speed_x = wDevice / 12;
            dev_speed_y = (float) (hDevice / 2.33);
            dev_speed_r = wDevice / 14;
            
            dev_fight_x1 = wDevice / 12;
            dev_fight_y1 = hDevice / 13;
            dev_fight_x2 = wDevice / 12;
            dev_fight_y2 = (float) (hDevice / 1.1);
            dev_fight_r = wDevice / 14;
            
            dev_flap_x = wDevice / 8;
            dev_flap_y = (float) (hDevice / 1.2);
            dev_flap_r = wDevice / 14;
            
            dev_cone_x = wDevice / 30;
            dev_cone_y = (float) (hDevice / 1.25);
            dev_cone_r = wDevice / 12;
            
            dev_ucone_x = wDevice / 15;
            dev_ucone_y = hDevice / 1.4f;
            dev_ucone_r = wDevice / 12;
            
            dev_tflap_x = wDevice / 2.8f;
            dev_tflap_y = (float) (hDevice / 1.05);
            dev_tflap_r = wDevice / 24;
            
            dev_compass_x = wDevice / 1.05f;
            dev_compass_y = hDevice / 2f;
            dev_compass_r = wDevice / 16;
            
            // Strip rectangles. height_left_ is reset here each level and seeds zero_flap below,
            // while onSensorChanged keeps moving it during flight.
            height_left = wDevice / 6;
            height_top = hDevice / 3.28f;
            height_right = wDevice;
            height_bottom = hDevice * 0.2f;

            height_left_ = wDevice / 1.74f;
            height_top_ = hDevice / 40;
            height_right_ = wDevice / 1.5f;
            height_bottom_ = hDevice / 4;

            speed_left = wDevice / 2.8f;
            speed_top = hDevice / 1.825f;
            speed_right = wDevice;
            speed_bottom = hDevice / 1.8f;

            speed_left_ = wDevice * 0.10f;
            speed_top_ = hDevice / 1.3f;
            speed_right_ = wDevice * 0.25f;
            speed_bottom_ = hDevice / 1.02f;

            fight_left = wDevice / 14;
            fight_top = hDevice / 4.5f;
            fight_right = wDevice / 12;
            fight_bottom = hDevice / 1.2f;

            fight_left_ = wDevice / 40;
            fight_top_ = hDevice / 4;
            fight_right_ = wDevice / 6.6f;
            fight_bottom_ = hDevice / 2.5f;

            dev_fuel_g = (float) (Math.PI * 3 / 2);
            dev_height_g = (float) (Math.PI * 3 / 2);
            dev_speed_g = (float) (Math.PI * 3 / 2);

			// The crosshair starts at the screen centre: target_x is half the height and target_y
			// half the width.
			target_x = hDevice * 0.5f;
			target_y = wDevice / 2.0f;
			// The crosshair radius is a tenth of the width.
			target_r = wDevice / 10;

            old_height = height_left_;
            old_speed = speed_left_;
            old_fight = fight_bottom_;

            speed_zero = speed_left_;
            mLastSpeed = (speed_left_ - speed_left) / wDevice * 480;
            old_speed_ = speed_left - speed_left_;
            // Width of the speed strip, w - w/2.8, about 463 px on a 720 px screen; it is also the
            // span of the throttle formula in updatePositions.
            shkala_speed = speed_right - speed_left;
            // Steering range w - w/6, 600 px on a 720 px screen.
            shkala_flap = height_right - height_left;
            shkala_tflap = hDevice;
            shkala_height = 10000;
            old_gg = 0;
            old_ggg = 0;
            old_tggg = 0;
            dSpeedT = 0;
            dSpeed = 0;
            
            
            real_flap = 0;
            // Neutral point for steering, w/1.74. updatePositions uses height_left_ - zero_flap,
            // and onSensorChanged keeps height_left_ at w/2 plus the smoothed tilt. With the
            // device level on a 720 px screen that gives 360 - 413.8 = -53.8, a pitch input of
            // -53.8/600·0.3 ≈ -0.027.
            zero_flap = height_left_;
            dev_cone_g = 0;
            old_cone = 0;
            dev_tcone_g = 0;
            old_ucone = 0;
    		dev_compass_g = 0;
    		old_tcone = 0;
    		old_compass = 0;
    		
    		rect_turn.left = wDevice / 6.5f;
    		rect_turn.right = wDevice / 6;
    		rect_turn.top = hDevice / 2 - hDevice / 80;
    		rect_turn.bottom = hDevice / 2 + hDevice / 80;
    		rect_turn1.top = wDevice / 6.5f;
    		rect_turn1.bottom = wDevice / 6;
    		rect_turn1.left = wDevice / 2 - wDevice / 80;
    		rect_turn1.right = wDevice / 2 + wDevice / 80;
    		
    		// The player is placed at the start point; duel mode moves it further below.
    		plane_X = x_begin;
    		plane_Y = y_begin;
    		plane_Z = z_begin;
            
            old_gg_enemy = shkala_speed / 2.5f;
            
            press_butt = false;
            
            sbullets = 0;
            
            mLastSpeed = 0;
            begin_eath = true;

            
            nachalo = false;
            
            cone_teta = 0;
            cone_fi = 0;            

            t_control = 0;            

            // Level 1 maps to index 0, so only enemys[0] flies; level 3 brings enemys 0..2 into
            // play.
            lev_enemy(level - 1);

            // Full health; the HUD bar and the crash fade scale with it.
            health = 1.0f;
            tKaput = 0;

            timeShot = 0;            
            
            wDevice_2 = wDevice / 2;
        	hDevice_2 = hDevice / 2;      
    	    wDevice_50 = wDevice / 50;
    	    wDevice_100 = wDevice / 100;
    	    wDevice_200 = wDevice / 200;
    	    
    	    
		    fight_right = wDevice * 0.25f;
    	    fight_left = 0;
    	    fight_top = hDevice * 0.75f;
    	    fight_bottom = hDevice;
    	    
        	fight_top2 = 0;
    	    fight_bottom2 = hDevice * 0.25f;
        	fight_top2 = 0;
    	    fight_bottom2 = hDevice / 6;
    	    
        	int i;
        	// The single target point is marked active.
        	for (i=0; i<q_cel; i++) cel_active [i] = true;
        	xCel[0] = 1000;
        	yCel[0] = 10000;        	
        	zCel[0] = 0;
        	
        	// A new level starts with the plane not falling and with the base mass.
        	padaem = false;
        	mass = 0.3f;
        	
            // Half the difference between the long and short sides, e.g. 280 for 1280 by 720.
            hDwD_2 = (hDevice - wDevice) / 2;
            wD_3 = wDevice / 3;
            
            // measure the menu text height to lay out the menu rows
            Rect rect3 = new Rect();
            paint.setTextSize(32.0f);
            String s = "_MENU_";
            paint.getTextBounds(s, 0, s.length(), rect3);
            // Row i sits at half a text height plus (2i + 1) heights. For text 24 px tall the rows
            // fall at 36, 84, 132 and so on, two heights apart.
            for (i = 0; i < 10; i++) hMenu[i] = rect3.height()/2 + Math.abs(rect3.height() * (2*i + 1.0f));
            wMenu = Math.abs(rect3.width());
            
            add_compass = 0;
            add_cone = 0;
            
            // In a duel the blue plane starts at y = -2000 heading +π/2 and the green plane at y =
            // +2000 heading -π/2, so the two face each other.
            if (blut_mode_duel) {
            	if (color_plane == "blue") {
            		dev_compass_g = mathPI_2;
            		old_compass = mathPI_2;
            		x_begin = 0;
            		y_begin = -2000;
            	}
            	
            	if (color_plane == "green") {
            		dev_compass_g = -mathPI_2;
            		old_compass = -mathPI_2;
            		x_begin = 0;
            		y_begin = 2000;
            	}
            	
            	plane_X = x_begin;
        		plane_Y = y_begin;
        		plane_Z = z_begin;         	
            }

        }        
        


        /**
         * A pair of clocks captured together on each sensor event. onDraw adds the nanoTime
         * elapsed since then to the sensor timestamp to get the physics time.
         */
        private long mCpuTimeStamp;
        private long mSensorTimeStamp;
        private float mSensorX;
        private float mSensorY;
        boolean msirena;
        /**
         * Highest enemy index in play, at most 4; every enemy loop runs over 0..q_enemys_
         * inclusive.
         */
        int q_enemys_;
        boolean speed_change = false;
        float real_tflap;
        float rpm;
        /**
         * Set when a level is won by landing; it holds the throttle target and the enemy speeds at
         * 0.
         */
        boolean end_eath = false;

        /**
         * Starts a level. It stops the engine loop, plays the start sound, clears the end-of-level
         * flags and rebuilds enemies 0..level, where level is counted from 0.
         */
        void lev_enemy(int level) {
            soundPool.stop(plays[0]);
            plays[3] = onMusic(soundID8, 0, 1.0f);
            msirena = false;
            nachalo = false;
            end_eath = false;
            victory = false;
            kaput = false;
            konec = false;
            konec_ = false;
            begin_eath = true;
            vid = 0;
            int level_ = level;
            // Levels past the last enemy keep all five in play, e.g. level 7 gives level_ 4.
            if (level > enemys.length - 1) {
                level_ = enemys.length - 1;
            }
            // q_enemys_ keeps the clamped level, which bounds every loop over enemys.
            q_enemys_ = level_;
            for (int i = 0; i <= level_; i++) {
                enemys[i].tsmoke_circle = 0;
                enemys[i].smoke = false;
                enemys[i].active = true;
                enemys[i].kaput = false;
                if (blut_mode_duel == false) {
                    // Outside a duel each enemy starts at a random point in x 10000..11000, y
                    // -5000..-4000, at altitude 1000 with heading π, so it flies toward -x, where
                    // the player starts.
                    enemy_X[i] = 10000 + (float) Math.random() * 1000;
                    enemy_Y[i] = -5000 + (float) Math.random() * 1000;
                    enemy_Z[i] = 1000;
                    enemys[i].fi = (float) Math.PI;
                    enemys[i].old_compass = (float) Math.PI;
                    enemys[i].dev_tcone_g = (float) (Math.PI / 2);
                    enemys[i].dev_compass_g = (float) Math.PI;
                    enemys[i].dev_ucone_g = (float) (Math.PI / 2);
                } else {
                    // In a duel only enemy 0 is placed, on the side opposite the player.
                    if (color_plane == "green") {
                        enemy_X[0] = 0;
                        enemy_Y[0] = 2000;
                        enemy_Z[0] = 2;
                        enemys[0].fi = (float) (Math.PI / 2);
                        enemys[0].old_compass = (float) -(Math.PI / 2);
                        enemys[0].dev_tcone_g = (float) -(Math.PI / 2);
                        enemys[0].dev_compass_g = (float) -(Math.PI / 2);
                        enemys[0].dev_ucone_g = (float) -(Math.PI / 2);
                    }
                    if (color_plane == "blue") {
                        enemy_X[0] = 0;
                        enemy_Y[0] = -2000;
                        enemy_Z[0] = 2;
                        enemys[0].old_compass = (float) (Math.PI / 2);
                        enemys[0].dev_tcone_g = (float) (Math.PI / 2);
                        enemys[0].dev_compass_g = (float) (Math.PI / 2);
                        enemys[0].dev_ucone_g = (float) (Math.PI / 2);
                    }
                }
                // Builds the model at its position; onDraw rebuilds it each frame with the current
                // angles.
                enemys[i].Constructor(enemy_X[i], enemy_Y[i], enemy_Z[i]);
                enemys[i].teta = 0;
                enemys[i].gamma = 0;
                enemys[i].dev_tflap_g = 0;
                enemys[i].dev_flap_g = 0;
                // Cruise speed 180, wanted speed 200, and the altitude 1000 that the enemy holds
                // while planning.
                enemys[i].speed = 180;
                enemys[i].height = 1000;
                enemys[i].rpm = 0;
                enemys[i].dSpeedT = 0;
                enemys[i].old_gg = 0;
                enemys[i].speed_real = 0;
                enemys[i].dev_flap_real = 0;
                enemys[i].old_ggg = 0;
                enemys[i].dev_cone_g = 0;
                enemys[i].dev_cone_want = 0;
                enemys[i].old_cone = 0;
                enemys[i].real_tflap = 0;
                enemys[i].old_tcone = 0;
                enemys[i].mLastSpeed = 0;
                enemys[i].old_tggg = 0;
                enemys[i].speed_change = false;
                enemys[i].mBeginSpeedT = 0;
                enemys[i].old_speed_ = 0;
                enemys[i].dev_height_g = enemy_Z[i];
                enemys[i].dSpeed = 0;
                enemys[i].speed_want = 200;
                enemys[i].compass_want = (float) (Math.PI / 2);
                enemys[i].podlet_mode = false;
                enemys[i].bomb_mode = false;
                enemys[i].prolet_mode = false;
                enemys[i].razvorot_mode = false;
                // Enemies start in plan mode and fly toward the target point until the player
                // comes near.
                enemys[i].plan_mode = true;
                enemys[i].ulet_mode = false;
                enemys[i].compass_old = 0;
                enemys[i].razvorot = 0;
                enemys[i].bomb_index = -1;
                enemys[i].kaput = false;
                enemys[i].cel = 0;
                enemys[i].visible = true;
                enemys[i].begin_eath = true;
                enemys[i].dT_ = 0;
                enemys[i].play = 0;
                enemys[i].sbullets = 0;
                // All 20 bombs are cleared so none carries over from the previous level.
                for (int j = 0; j < enemys[i].bomb.length; j++) {
                    enemys[i].bomb[j].active = false;
                    enemys[i].bomb[j].time_sound_begin = 0;
                    enemys[i].bomb[j].potras = 0;
                }
                enemys[i].timeShot = 0;
                // Full health; each hit removes a random share of it.
                enemys[i].health = 1;
            }

        }

        /**
         * Any size change, including the first layout, resets the level through onSizeChanged_.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            onSizeChanged_();
        }

        /**
         * Maps the raw accelerometer axes to screen axes for the current rotation, sizes the tilt
         * bars, and feeds the smoothing buffers that steer the plane or move the crosshair.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            // For ROTATION_90 the screen x reads minus the raw y and the screen y reads the raw x;
            // each case turns the axes so that tilt matches the screen.
            switch (mDisplay.getRotation()) {
                case Surface.ROTATION_0:
                    mSensorX = event.values[0];
                    mSensorY = event.values[1];
                    break;

                case Surface.ROTATION_90:
                    mSensorX = -event.values[1];
                    mSensorY = event.values[0];
                    break;

                case Surface.ROTATION_180:
                    mSensorX = -event.values[0];
                    mSensorY = -event.values[1];
                    break;

                case Surface.ROTATION_270:
                    mSensorX = event.values[1];
                    mSensorY = -event.values[0];
                    break;
            }
            // Each tilt bar starts at the screen centre and extends by reading·size/20 on the side
            // of the sign; a Y reading of 4 on a 1280 px screen lengthens the bar by 256 px. A
            // reading of exactly 0 leaves the bar as it was.
            if (mSensorY > 0) {
                rect_turn.top = hDevice / 2 - hDevice / 80;
                rect_turn.bottom = hDevice / 2 + hDevice / 80 + mSensorY * hDevice / 20;
            } else {
                if (mSensorY < 0) {
                    rect_turn.top = hDevice / 2 - hDevice / 80 + mSensorY * hDevice / 20;
                    rect_turn.bottom = hDevice / 2 + hDevice / 80;
                }
            }
            if (mSensorX > 0) {
                rect_turn1.left = wDevice / 2 - wDevice / 80;
                rect_turn1.right = wDevice / 2 + wDevice / 80 + mSensorX * wDevice / 20;
            } else {
                if (mSensorX < 0) {
                    rect_turn1.left = wDevice / 2 - wDevice / 80 + mSensorX * wDevice / 20;
                    rect_turn1.right = wDevice / 2 + wDevice / 80;
                }
            }


            // ring buffers of recent tilt values, averaged to smooth the input
            itp++;
            // The index advances before the sum is taken, so the sum still contains the slot about
            // to be overwritten. With ten stored 50s and a new sample of 80, the average used now
            // is 50.
            if (itp == tp.length) {
                itp = 0;
            }
            float sum = 0;
            for (int i = 0; i < tp.length; i++) {
                sum += tp[i];
            }

            // Samples are kept in pixels: a reading of 2 on a 720 px wide screen stores 72.
            tp[itp] = mSensorY * wDevice / 20;
            // In crosshair mode the crosshair moves by a tenth of the average on each event and
            // stays within 10%..90% of the height.
            if (!drive) {
                target_x += (sum / tp.length * 0.1f);
                if (target_x > hDevice * 0.9f) {
                    target_x = hDevice * 0.9f;
                }
                if (target_x < hDevice * 0.1f) {
                    target_x = hDevice * 0.1f;
                }

            }
            ilr++;
            if (ilr == lr.length) {
                ilr = 0;
            }
            sum = 0;
            for (int i = 0; i < lr.length; i++) {
                sum += lr[i];
            }
            // Steering puts height_left_ at w/2 plus the average of the last ten sideways samples,
            // e.g. 396 for an average of 36 on a 720 px screen. tp.length equals lr.length, so the
            // divisor is the same.
            lr[ilr] = mSensorX * wDevice / 20;
            if (drive) {
                height_left_ = wDevice / 2 + sum / tp.length;
                height_right_ = height_left_ + wDevice * 0.05f;
            } else {
                // In crosshair mode the sideways average moves the crosshair across the width,
                // kept within 10%..90%.
                target_y -= (sum / lr.length * 0.1f);

                if (target_y > wDevice * 0.9f) {
                    target_y = wDevice * 0.9f;
                }
                if (target_y < wDevice * 0.1f) {
                    target_y = wDevice * 0.1f;
                }
            }


            // Saved for the clock extrapolation in onDraw.
            mSensorTimeStamp = event.timestamp;
            mCpuTimeStamp = System.nanoTime();
        }

        /**
         * Looks up the image for the two-letter code that follows '|' in a rating name and scales
         * it to a w/20 square. A code with no branch gives null, and the row is then drawn without
         * an image.
         */
        Bitmap getBitmap(String sbitmap) {
            Bitmap bitmap = null;
            Bitmap bitmap_scaled = null;
            if (sbitmap.equals("AD")) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zad);
            } else {
                if (sbitmap.equals("AL")) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zal);
                } else {
                    if (sbitmap.equals("AM")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zam);
                    } else {
                        if (sbitmap.equals("AO")) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zao);
                        } else {
                            if (sbitmap.equals("AR")) {
                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zar);
                            } else {
                                if (sbitmap.equals("AT")) {
                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zat);
                                } else {
                                    if (sbitmap.equals("AU")) {
                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zau);
                                    } else {
                                        if (sbitmap.equals("AZ")) {
                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zaz);
                                        } else {
                                            if (sbitmap.equals("BE")) {
                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zbe);
                                            } else {
                                                if (sbitmap.equals("BG")) {
                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zbg);
                                                } else {
                                                    if (sbitmap.equals("BY")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zby);
                                                    } else {
                                                        if (sbitmap.equals("CA")) {
                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zca);
                                                        } else {
                                                            if (sbitmap.equals("DE")) {
                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zde);
                                                            } else {
                                                                if (sbitmap.equals("DZ")) {
                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zdz);
                                                                } else {
                                                                    if (sbitmap.equals("ES")) {
                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zes);
                                                                    } else {
                                                                        if (sbitmap.equals("GB")) {
                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zgb);
                                                                        } else {
                                                                            if (sbitmap.equals("GE")) {
                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zge);
                                                                            } else {
                                                                                if (sbitmap.equals("GR")) {
                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zgr);
                                                                                } else {
                                                                                    if (sbitmap.equals("HU")) {
                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zhu);
                                                                                    } else {
                                                                                        if (sbitmap.equals("IQ")) {
                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ziq);
                                                                                        } else {
                                                                                            if (sbitmap.equals("IS")) {
                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zis);
                                                                                            } else {
                                                                                                if (sbitmap.equals("IT")) {
                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zit);
                                                                                                } else {
                                                                                                    if (sbitmap.equals("KZ")) {
                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zkz);
                                                                                                    } else {

                                                                                                        if (sbitmap.equals("RU")) {
                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zru);
                                                                                                        } else {
                                                                                                            if (sbitmap.equals("US")) {
                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zus);
                                                                                                            } else {
                                                                                                                if (sbitmap.equals("SK")) {
                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zsk);
                                                                                                                } else {
                                                                                                                    if (sbitmap.equals("SL")) {
                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zsl);
                                                                                                                    } else {
                                                                                                                        if (sbitmap.equals("UA")) {
                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zua);
                                                                                                                        } else {
                                                                                                                            if (sbitmap.equals("RS")) {
                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zrs);
                                                                                                                            } else {
                                                                                                                                if (sbitmap.equals("RO")) {
                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zro);
                                                                                                                                } else {
                                                                                                                                    if (sbitmap.equals("PL")) {
                                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zpl);
                                                                                                                                    } else {
                                                                                                                                        if (sbitmap.equals("NO")) {
                                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zno);
                                                                                                                                        } else {
                                                                                                                                            if (sbitmap.equals("NL")) {
                                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.znl);
                                                                                                                                            } else {
                                                                                                                                                if (sbitmap.equals("MD")) {
                                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zmd);
                                                                                                                                                } else {
                                                                                                                                                    if (sbitmap.equals("MX")) {
                                                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zmx);
                                                                                                                                                    } else {
                                                                                                                                                        if (sbitmap.equals("PA")) {
                                                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zpa);
                                                                                                                                                        } else {
                                                                                                                                                            if (sbitmap.equals("TR")) {
                                                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ztr);
                                                                                                                                                            } else {
                                                                                                                                                                if (sbitmap.equals("BR")) {
                                                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zbr);
                                                                                                                                                                } else {
                                                                                                                                                                    if (sbitmap.equals("CO")) {
                                                                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zco);
                                                                                                                                                                    } else {
                                                                                                                                                                        if (sbitmap.equals("PK")) {
                                                                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zpk);
                                                                                                                                                                        } else {
                                                                                                                                                                            if (sbitmap.equals("CL")) {
                                                                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zcl);
                                                                                                                                                                            } else {
                                                                                                                                                                                if (sbitmap.equals("UZ")) {
                                                                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zuz);
                                                                                                                                                                                } else {
                                                                                                                                                                                    if (sbitmap.equals("ID")) {
                                                                                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zid);
                                                                                                                                                                                    } else {
                                                                                                                                                                                        if (sbitmap.equals("PE")) {
                                                                                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zpe);
                                                                                                                                                                                        } else {
                                                                                                                                                                                            if (sbitmap.equals("IR")) {
                                                                                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zir);
                                                                                                                                                                                            } else {
                                                                                                                                                                                                if (sbitmap.equals("DO")) {
                                                                                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zdo);
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    if (sbitmap.equals("LB")) {
                                                                                                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zlb);
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        if (sbitmap.equals("JO")) {
                                                                                                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zjo);
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            if (sbitmap.equals("AE")) {
                                                                                                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zae);
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                if (sbitmap.equals("SA")) {
                                                                                                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zsa);
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    if (sbitmap.equals("IN")) {
                                                                                                                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zin);
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        if (sbitmap.equals("UY")) {
                                                                                                                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zuy);
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            if (sbitmap.equals("VN")) {
                                                                                                                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zvn);
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                if (sbitmap.equals("CH")) {
                                                                                                                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zch);
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    if (sbitmap.equals("PY")) {
                                                                                                                                                                                                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zpy);
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        if (sbitmap.equals("TJ")) {
                                                                                                                                                                                                                                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ztj);
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            if (sbitmap.equals("BD")) {
                                                                                                                                                                                                                                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zbd);
                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                if (sbitmap.equals("MY")) {
                                                                                                                                                                                                                                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zmy);

                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Scaled only when a resource was found; null passes through unchanged.
            if (bitmap != null) {
                bitmap_scaled = Bitmap.createScaledBitmap(bitmap, (int) (wDevice / 20), (int) (wDevice / 20), false);
            }
            return bitmap_scaled;
        }

    	
    	float xHorizont, yHorizont;           //экранные координаты первой точки последней отрисованной фигуры
		
		//координаты точки в трехмерном пространстве
	    class D3Point
	    {
	    	float x,y,z;
	    }
	   	 	    
		//преобразование отображениемой на экране цифры в битмэп
		//(цифры начиная с младшего разряда, в элементе 5 - знак, ведущие нули заменяются пустым битмапом)
	    Bitmap[] setBitmapD(float value) {
	    	// For -42 this gives the minus sign at [5], digits 2 and 4 at [0] and [1], and blanks
	    	// at [2]..[4]. For 0 it gives digit 0 at [0] and blanks above it. Fractions are
	    	// dropped, so 3.7 shows 3, and values of 100000 or more lose their high digits.
	    	Bitmap[] bmp = new Bitmap[6];
	    	int[] val = new int[6];
	    	
	    	if(value < 0) {
	    		value = -value;	    		
	    		bmp[5] = mDigit[10];
	    	}
	    	else {
	    		bmp[5] = mDigit[11];
	    	}
	    	
	    	for(int i=0; i<=4; i++) {
	    		// What is left above the next tens gives the current lowest digit. For 123: v =
	    		// 12, 123 - 120 gives 3.
	    		int v = (int)(value/10.0f);	    				    		
	    		val[i] = (int)(value - v*10);	    		
	    		value = v;
	    		bmp[i] = mDigit[val[i]];
	    	}
    		// Blanks leading zeros from the top down and stops at the first nonzero digit, so
    		// inner zeros stay: 105 keeps 5, 0 and 1. Index 0 is never blanked, so 0 still shows.
    		for(int i=4; i >= 1; i--) if(val[i] == 0) bmp[i] = mDigit[11];
    		else break;
	    	return bmp;	    	
	    }

	    /**
	     * Projects world segments into the player's view and draws each segment whose two ends
	     * both lie in front, within a 45° cone: type 1 as a line, type 2 as a circle between the
	     * ends. For enemies the first segment's end also gets a sight cross. It leaves the screen
	     * point of segment 0 in xHorizont and yHorizont for onDraw.
	     */
	    void drawLines(Canvas canvas, Paint paint, float[][] pointsX, float[][] pointsY, float[][] pointsZ,
	    		float plane_x, float plane_y, float plane_z, int lpoints, boolean enemy, int type, int index, float threshold) 
	    {        	
	    	double teta_0[] = new double[lpoints];  
	    	double teta_1[] = new double[lpoints];
			double fi_0[] = new double[lpoints];  
	     	double fi_1[] = new double[lpoints];
	    	double scr_pointsX_0[] = new double[lpoints];
	    	double scr_pointsX_1[] = new double[lpoints];
	    	double scr_pointsY_0[] = new double[lpoints];
	    	double scr_pointsY_1[] = new double[lpoints];

	    	// Screen x is w/2·(1 + 3·angle/(π/4)), so an angle of π/12 reaches the screen edge:
	    	// w/2·(1 + 3·(π/12)/(π/4)) = w. The vertical angle drives screen x, and the sideways
	    	// angle drives screen y.
	    	double max_cone = mathPI_4;
        	double max_tcone = mathPI_4;
        	// Added to the depth before dividing, so a point right at the eye does not divide by
        	// zero.
        	double basis = 1.0;

        	boolean entered = false;

	    	for(int i=0; i<lpoints; i++)
	    	{
	    		//координаты концов отрезка относительно самолета
	    		double dX_0 = (pointsX[i][0] - plane_x)-0;		  	
	    		double dY_0 = (pointsY[i][0] - plane_y);		  	
	    		double dZ_0 = (pointsZ[i][0] - plane_z)-0;
	    		double dX_1 = (pointsX[i][1] - plane_x)-0;		  	
	    		double dY_1 = (pointsY[i][1] - plane_y);		  	
	    		double dZ_1 = (pointsZ[i][1] - plane_z)-0;
	        	//альфа 
	    		double csCP = Math.cos(dev_compass_g+add_compass);
	    		double snCP = Math.sin(dev_compass_g+add_compass);
	    		double dX_0_ = dX_0 * csCP + dY_0 * snCP;
	    		double dY_0_ = -dX_0 * snCP + dY_0 * csCP;
	    		dX_0 = dX_0_;
	    		dY_0 = dY_0_;
	    		double dX_1_ = dX_1 * csCP + dY_1 * snCP;
	    		double dY_1_ = -dX_1 * snCP + dY_1 * csCP;
	    		dX_1 = dX_1_;
	    		dY_1 = dY_1_;
	        	//бета 
	    		double csBT0 = Math.cos(dev_cone_g+add_cone);
	    		// Pitch turn in the depth-height plane, followed by bank in the height-side plane.
	    		// After both, dX is depth, dY sideways and dZ vertical.
	    		double snBT0 = Math.sin(dev_cone_g+add_cone);
	    		double dX_0__ = dX_0 * csBT0 + dZ_0 * snBT0;
	    		double dZ_0__ = -dX_0 * snBT0 + dZ_0 * csBT0;
	    		dX_0 = dX_0__;
	    		dZ_0 = dZ_0__;
	    		double dX_1__ = dX_1 * csBT0 + dZ_1 * snBT0;
	    		double dZ_1__ = -dX_1 * snBT0 + dZ_1 * csBT0;
	    		dX_1 = dX_1__;
	    		dZ_1 = dZ_1__;
	        	//вертикальная проекция
	    		double csUp = Math.cos(dev_tcone_g);
	    		double snUp = Math.sin(dev_tcone_g);
	    		double dZ_0___ = dZ_0 * csUp + dY_0 * snUp;
	    		double dY_0__ = -dZ_0 * snUp + dY_0 * csUp;
	    		dZ_0 = dZ_0___;
	    		dY_0 = dY_0__;
	    		double dZ_1___ = dZ_1 * csUp + dY_1 * snUp;
	    		double dY_1__ = -dZ_1 * snUp + dY_1 * csUp;
	    		dZ_1 = dZ_1___;
	    		dY_1 = dY_1__;

	    		// A segment is kept only if both ends have depth above -1 and their sideways and
	    		// vertical offsets are each smaller than their depth; depth 100 with a side offset
	    		// of 120, for example, is dropped.
	    		double dx_0 = dX_0;
	    		double dy_0 = dY_0;
	    		double dz_0 = dZ_0;
	    		
	    		double dx_1 = dX_1;
	    		double dy_1 = dY_1;
	    		double dz_1 = dZ_1;

        	   //отрезок рисуется, только если оба его конца впереди и внутри конуса обзора

	    		if(dx_0 + basis > 0
	    			&& dx_1 + basis > 0
	    			&& Math.abs(dy_0) < Math.abs(dx_0)
	    			&& Math.abs(dy_1) < Math.abs(dx_1)
	    			&& Math.abs(dz_0) < Math.abs(dx_0)
	    			&& Math.abs(dz_1) < Math.abs(dx_1)
	    		  )
	    		{			    
	    			// atan of offset over depth gives the view angle. An offset of 50 at depth 99
	    			// gives atan(50/100) ≈ 0.464 rad, which passes the cone test but lies past
	    			// π/12 and so lands off screen.
	    			teta_0[i] = Math.atan(dz_0/(dx_0+basis));
	    			fi_0[i] = Math.atan(dy_0/(dx_0+basis));
	    			teta_1[i] = Math.atan(dz_1/(dx_1+basis));
	    			fi_1[i] = Math.atan(dy_1/(dx_1+basis));
	    			scr_pointsX_0[i] = wDevice_2*(1.f + 3*teta_0[i]/max_cone);	    			
	    			scr_pointsY_0[i] = hDevice_2*(1.f + 3*fi_0[i]/max_tcone);
	    			
	    			scr_pointsX_1[i] = wDevice_2*(1.f + 3*teta_1[i]/max_cone);
	    			scr_pointsY_1[i] = hDevice_2*(1.f + 3*fi_1[i]/max_tcone);
	    			
	    			if(type == 1)
	    				canvas.drawLine((float)scr_pointsX_0[i], (float)scr_pointsY_0[i], (float)scr_pointsX_1[i], (float)scr_pointsY_1[i], paint);
	    			else if (type == 2) {
	    				// The circle radius is half the horizontal span of the two projected ends,
	    				// cut to threshold when threshold is positive; enemy bullets pass w/60.
	    				float r = (float)Math.abs((scr_pointsX_0[i]-scr_pointsX_1[i])/2.0f);
	    				if(threshold > 0 && r > threshold) r = threshold;
	    				canvas.drawCircle((float)(scr_pointsX_0[i]+scr_pointsX_1[i])/2.0f, 
	    						(float)(scr_pointsY_0[i]+scr_pointsY_1[i])/2.0f, r, paint);
	    			}
	    			// This is set when segment 0 is drawn, the point that the sight below marks.
	    			if(i == 0) entered = true;
	    		}
	    	}
	    	
	    	// The nearest enemy, index is from onDraw, gets a cross twice as large as the others.
	    	if(enemy && entered) {
	    		//определяем размеры прицела
	    		float razm;
	    		if(index == is) razm = wDevice/15.0f;
	    		else razm = wDevice/30.0f;
	    		//рисуем прицел
	    		if(pointsZ[0][0] > 10) {
		    		// Only planes whose model point 0 is above world altitude 10 get a cross, so
		    		// planes on the ground have none.
		    		canvas.drawLine((float)scr_pointsX_0[0]-razm, 
					   				(float)scr_pointsY_0[0], 
					   				(float)scr_pointsX_0[0]+razm,
					   				(float)scr_pointsY_0[0],				    				
					   				paint_enemy);
					canvas.drawLine((float)scr_pointsX_0[0], 
			   						(float)scr_pointsY_0[0]-razm, 
			   						(float)scr_pointsX_0[0],
			   						(float)scr_pointsY_0[0]+razm,				    				
			   						paint_enemy);
	    		}
	    	}
	    	// If segment 0 was not visible, its screen slot still holds 0, which onDraw treats as
	    	// not visible.
	    	xHorizont = (float)scr_pointsX_0[0];
	    	yHorizont = (float)scr_pointsY_0[0];
	    }

	    /**
	     * Same projection as drawLines but with no view rotation, so world axes are view axes, and
	     * with the centre moved to 0.9 of the width. It draws the player's own icon in the radar
	     * circle.
	     */
	    void drawLines_(Canvas canvas, Paint paint, float[][] pointsX, float[][] pointsY, float[][] pointsZ,
	    		float plane_x, float plane_y, float plane_z, int lpoints, boolean enemy, int type, int index, float threshold) {

	    	double teta_0[] = new double[lpoints];  
	    	double teta_1[] = new double[lpoints];
			double fi_0[] = new double[lpoints];  
	     	double fi_1[] = new double[lpoints];
	    	double scr_pointsX_0[] = new double[lpoints];
	    	double scr_pointsX_1[] = new double[lpoints];
	    	double scr_pointsY_0[] = new double[lpoints];
	    	double scr_pointsY_1[] = new double[lpoints];

	    	double max_cone = mathPI_4;
        	double max_tcone = mathPI_4;
        	double basis = 1.0;

        	boolean entered = false;

	    	for(int i=0; i<lpoints; i++)
	    	{
	    		//координаты концов отрезка относительно самолета
	    		double dX_0 = (pointsX[i][0] - plane_x)-0;		  	
	    		double dY_0 = (pointsY[i][0] - plane_y);		  	
	    		double dZ_0 = (pointsZ[i][0] - plane_z)-0;
	    		double dX_1 = (pointsX[i][1] - plane_x)-0;		  	
	    		double dY_1 = (pointsY[i][1] - plane_y);		  	
	    		double dZ_1 = (pointsZ[i][1] - plane_z)-0;
	        	//альфа (без поворота)
	    		double csCP = Math.cos(0);
	    		double snCP = Math.sin(0);
	    		double dX_0_ = dX_0 * csCP + dY_0 * snCP;
	    		double dY_0_ = -dX_0 * snCP + dY_0 * csCP;
	    		dX_0 = dX_0_;
	    		dY_0 = dY_0_;
	    		double dX_1_ = dX_1 * csCP + dY_1 * snCP;
	    		double dY_1_ = -dX_1 * snCP + dY_1 * csCP;
	    		dX_1 = dX_1_;
	    		dY_1 = dY_1_;
	        	//бета (без поворота)
	    		double csBT0 = Math.cos(0);
	    		double snBT0 = Math.sin(0);
	    		double dX_0__ = dX_0 * csBT0 + dZ_0 * snBT0;
	    		double dZ_0__ = -dX_0 * snBT0 + dZ_0 * csBT0;
	    		dX_0 = dX_0__;
	    		dZ_0 = dZ_0__;
	    		double dX_1__ = dX_1 * csBT0 + dZ_1 * snBT0;
	    		double dZ_1__ = -dX_1 * snBT0 + dZ_1 * csBT0;
	    		dX_1 = dX_1__;
	    		dZ_1 = dZ_1__;
	        	//вертикальная проекция (без поворота)
	    		double csUp = Math.cos(0);
	    		double snUp = Math.sin(0);
	    		double dZ_0___ = dZ_0 * csUp + dY_0 * snUp;
	    		double dY_0__ = -dZ_0 * snUp + dY_0 * csUp;
	    		dZ_0 = dZ_0___;
	    		dY_0 = dY_0__;
	    		double dZ_1___ = dZ_1 * csUp + dY_1 * snUp;
	    		double dY_1__ = -dZ_1 * snUp + dY_1 * csUp;
	    		dZ_1 = dZ_1___;
	    		dY_1 = dY_1__;

	    		double dx_0 = dX_0;
	    		double dy_0 = dY_0;
	    		double dz_0 = dZ_0;
	    		
	    		double dx_1 = dX_1;
	    		double dy_1 = dY_1;
	    		double dz_1 = dZ_1;

        	   //отрезок рисуется, только если оба его конца впереди и внутри конуса обзора

	    		if(dx_0 + basis > 0
	    			&& dx_1 + basis > 0
	    			&& Math.abs(dy_0) < Math.abs(dx_0)
	    			&& Math.abs(dy_1) < Math.abs(dx_1)
	    			&& Math.abs(dz_0) < Math.abs(dx_0)
	    			&& Math.abs(dz_1) < Math.abs(dx_1)
	    		  )
	    		{			    
	    			teta_0[i] = Math.atan(dz_0/(dx_0+basis));
	    			fi_0[i] = Math.atan(dy_0/(dx_0+basis));
	    			teta_1[i] = Math.atan(dz_1/(dx_1+basis));
	    			fi_1[i] = Math.atan(dy_1/(dx_1+basis));
	    			// A point dead ahead lands at (0.9w, h/2), inside the circle that onDraw draws
	    			// at 0.92w.
	    			scr_pointsX_0[i] = wDevice*0.9*(1.f + 3*teta_0[i]/max_cone);	    			
	    			scr_pointsY_0[i] = hDevice*0.5f*(1.f + 3*fi_0[i]/max_tcone);
	    			
	    			scr_pointsX_1[i] = wDevice*0.9*(1.f + 3*teta_1[i]/max_cone);
	    			scr_pointsY_1[i] = hDevice*0.5f*(1.f + 3*fi_1[i]/max_tcone);
	    			
	    			if(type == 1)
	    				canvas.drawLine((float)scr_pointsX_0[i], (float)scr_pointsY_0[i], (float)scr_pointsX_1[i], (float)scr_pointsY_1[i], paint);
	    			else if (type == 2) {
	    				float r = (float)Math.abs((scr_pointsX_0[i]-scr_pointsX_1[i])/2.0f);
	    				if(threshold > 0 && r > threshold) r = threshold;
	    				canvas.drawCircle((float)(scr_pointsX_0[i]+scr_pointsX_1[i])/2.0f, 
	    						(float)(scr_pointsY_0[i]+scr_pointsY_1[i])/2.0f, r, paint);
	    			}
	    			if(i == 0) entered = true;
	    		}
	    	}

	    	if(enemy && entered) {//рисуем прицел
	    		//определяем размеры прицела
	    		float razm;
	    		if(index == is) razm = wDevice/15.0f;
	    		else razm = wDevice/30.0f;
	    		// This is the same world-Z check as in drawLines.
	    		if(pointsZ[0][0] > 10) {
		    		canvas.drawLine((float)scr_pointsX_0[0]-razm, 
					   				(float)scr_pointsY_0[0], 
					   				(float)scr_pointsX_0[0]+razm,
					   				(float)scr_pointsY_0[0],				    				
					   				paint_enemy);
					canvas.drawLine((float)scr_pointsX_0[0], 
			   						(float)scr_pointsY_0[0]-razm, 
			   						(float)scr_pointsX_0[0],
			   						(float)scr_pointsY_0[0]+razm,				    				
			   						paint_enemy);
			   	}
	    	}
	    	xHorizont = (float)scr_pointsX_0[0];
	    	yHorizont = (float)scr_pointsY_0[0];
		}

	    //рисует набор стрелок
	    private void drawArrows(Canvas canvas, Paint paint, D3Point[] point, float plane_x, float plane_y, float plane_z) {
	    	// Projects each point on its own and fills the polygon through them; it draws the dark
	    	// runway surface between the edge segments. Only the depth and the vertical offset are
	    	// tested here.
	    	int lpoints = point.length;
	    	double teta_0[] = new double[lpoints];	    		
			double fi_0[] = new double[lpoints];	     	
	     	
	    	double scr_pointsX_0[] = new double[lpoints];	    	
	    	double scr_pointsY_0[] = new double[lpoints];	    	

	    	double max_cone = mathPI_4;
        	double max_tcone = mathPI_4;
        	double basis = 1.0;
        	// The arrow is drawn only when every point projects; a point outside would sit at (0, 0).
        	boolean inView = true;
        	
        	Path path = new Path();

	    	for(int i=0; i<lpoints; i++)
	    	{
	    		//координаты точки относительно самолета
	    		double dX_0 = (point[i].x - plane_x)-0;		  	
	    		double dY_0 = (point[i].y - plane_y);		  	
	    		double dZ_0 = (point[i].z - plane_z)-0;
	        	//альфа 
	    		double csCP = Math.cos(dev_compass_g+add_compass);
	    		double snCP = Math.sin(dev_compass_g+add_compass);
	    		double dX_0_ = dX_0 * csCP + dY_0 * snCP;
	    		double dY_0_ = -dX_0 * snCP + dY_0 * csCP;
	    		dX_0 = dX_0_;
	    		dY_0 = dY_0_;
	        	//бета 
	    		double csBT0 = Math.cos(dev_cone_g+add_cone);
	    		double snBT0 = Math.sin(dev_cone_g+add_cone);
	    		double dX_0__ = dX_0 * csBT0 + dZ_0 * snBT0;
	    		double dZ_0__ = -dX_0 * snBT0 + dZ_0 * csBT0;
	    		dX_0 = dX_0__;
	    		dZ_0 = dZ_0__;
	        	//вертикальная проекция
	    		double csUp = Math.cos(dev_tcone_g);
	    		double snUp = Math.sin(dev_tcone_g);
	    		double dZ_0___ = dZ_0 * csUp + dY_0 * snUp;
	    		double dY_0__ = -dZ_0 * snUp + dY_0 * csUp;
	    		dZ_0 = dZ_0___;
	    		dY_0 = dY_0__;

	    		double dx_0 = dX_0;
	    		double dy_0 = dY_0;
	    		double dz_0 = dZ_0;
        	   //точка проецируется на экран, только если она впереди и внутри конуса обзора по горизонтали

	    		if(dx_0 + basis > 0
	    			&& Math.abs(dz_0) < Math.abs(dx_0)
	    		  )
	    		{			    
	    			teta_0[i] = Math.atan(dz_0/(dx_0+basis));
	    			fi_0[i] = Math.atan(dy_0/(dx_0+basis));
	    			scr_pointsX_0[i] = wDevice_2*(1.f + 3*teta_0[i]/max_cone);	    			
	    			scr_pointsY_0[i] = hDevice_2*(1.f + 3*fi_0[i]/max_tcone);
	    		} else inView = false;
	    		//заполняем path
	    		if(i == 0) path.moveTo((float)scr_pointsX_0[i], (float)scr_pointsY_0[i]);
	    		else path.lineTo((float)scr_pointsX_0[i], (float)scr_pointsY_0[i]);
	    	}
	    	// The fill style stays set on the shared paint after this call.
	    	paint.setStyle(Paint.Style.FILL);
	    	//рисуем путь
	    	if (inView) canvas.drawPath(path, paint);
	    }	    
		/**
		 * Steps the world once per frame from onDraw.
		 */
		private final ParticleSystem mParticleSystem = new ParticleSystem();
		Paint paint_ = new Paint();
		/**
		 * Blink period in ms for cursor_b. prevTime and nextTime time it, and in a duel they also
		 * pick the paint colour.
		 */
		private long dTime = 1000;
		private long prevTime, nextTime;
		
		/* index of the nearest enemy */
		int is;
		
		Smoke smokes=new Smoke();

		 /**
		  * Draws one frame and, unless the rating table is shown, steps the world, then calls
		  * invalidate so the next frame follows. Physics therefore runs at the frame rate, with dT
		  * measured per step.
		  */
		 @SuppressWarnings("deprecation")
		@Override
		 protected void onDraw(Canvas canvas) {
		 paint.setAlpha(255);
		 paint.setColor(Color.GRAY);
		 
		 
		 // Rating table: a gray background, a header, then one row per server line.
		 if (print_rating){/*Рейтинг*/
			 paint.setColor(Color.GRAY);
			 canvas.drawRect(rWood, paint);
			 
			 // Row height is 3% of the screen height, e.g. 38.4 px on 1280, with text at 80% of
			 // that.
			 float lineH=hDevice*0.03f;
			 paint.setTextSize(lineH*0.8f);
			 paint.setColor(Color.BLACK);
			 canvas.drawText("№",lineH*0.5f,lineH*1.1f, paint);
			 canvas.drawText("NAME",lineH*3,lineH*1.1f, paint);
			 canvas.drawText("LEVL", lineH*12,lineH*1.1f, paint);
			 canvas.drawText("SCORE",lineH*16,lineH*1.1f, paint);
			 
			 String[] cur;
			 // Shows at most 29 rows and never the last split piece, which is the text after the
			 // final '&'.
			 for (int i=0;i<ratingLines.length-1&&(i<=28);i++){
				 
				 cur = split(ratingLines[i],"+");
				 
				 // Rows whose name is a prefix of the player's own name get a yellow band behind
				 // them.
				 if (name.startsWith(cur[0])){
					 Rect r = new Rect();
					 paint.getTextBounds(cur[0], 0, cur[0].length(), r);
					 paint.setColor(Color.YELLOW);
					 paint.setStyle(Paint.Style.FILL);	
					 canvas.drawRect(0, 1.1f*lineH*(i+2)+r.top, wDevice, r.top+1.1f*lineH*(i+2)+(r.bottom-r.top), paint);
				 }
				 
				 paint.setColor(Color.BLACK);
				 // len is the name length minus one, capped at 19.
				 int len = 19;
				 if (cur[0].length()-1<len) len=cur[0].length()-1;
				 
				 String name_ = cur[0];
				 Bitmap bitmap = null;

				 // A name containing "|" carries an image key after the bar; the name part is cut
				 // to len-3 characters, and never past the bar, so the key still fits on the row.
				 if (cur[0].indexOf("|")>0){
					 // "pilotname|DE" has len 11 and its bar at index 9, so it shows as
					 // "pilotnam|DE", 11 characters, with the DE image beside it. A name without a
					 // bar shows its first len characters.
					 String image = cur[0].substring(cur[0].indexOf("|")+1);
					 name_ = cur[0].substring(0,Math.min(len-3,cur[0].indexOf("|")))+"|"+image;
					 bitmap=getBitmap(image);}
		           
				 canvas.drawText((i+1)+"",lineH*0.5f,1.1f*lineH*(i+2), paint);
		         // The name is cut to len characters and then trimmed, so trailing spaces cut nothing.
		         canvas.drawText(name_.substring(0,len).trim(),lineH*2+lineH*0.5f,1.1f*lineH*(i+2), paint);
		         canvas.drawText(cur[1],lineH*12+lineH*0.5f,1.1f*lineH*(i+2), paint);
                 canvas.drawText(cur[2],lineH*16+lineH*0.5f,1.1f*lineH*(i+2), paint);
		      
                 // The image sits between the name and level columns.
                 if (bitmap != null)canvas.drawBitmap(bitmap, lineH*10.5f+lineH*0.5f, 1.1f*lineH*(i+1.3f), paint);

			 }
		 }else{/*Симуляция*/
			 // Saved so that restore undoes the 90° rotation used for the score text.
			 canvas.save();
			 canvas.drawRect(rWood, paint);

			 // A point 100000 units ahead on the current heading, at ground level; its screen x
			 // marks the horizon.
			 float[][] x_ = new float[1][2];
			 float[][] y_ = new float[1][2];
			 float[][] z_ = new float[1][2];
			 
			 x_[0][0] = plane_X + 100000 * (float) Math.cos(dev_compass_g+add_compass);
			 x_[0][1] = x_[0][0];
			 y_[0][0] = plane_Y + 100000 * (float) Math.sin(dev_compass_g+add_compass);
			 y_[0][1] = y_[0][0];
			 z_[0][0] = 0;
			 z_[0][1] = 0;
			 drawLines(canvas, paint, x_, y_, z_, plane_X,
						plane_Y, plane_Z, 1, false, 1, 0, 0);
			 // Shades the area left of the horizon blue, slanted by the bank. With tan(bank) = 0.1
			 // on a 1280 px screen, the bottom corner lies 128 px left of the top one.
			 if(xHorizont>0){
				 paint.setColor(Color.BLUE);paint.setAlpha(50);
				 paint.setStyle(Paint.Style.FILL);
				 
				 Path path_ = new Path();
				 path_.moveTo(0, 0);
				 path_.lineTo(xHorizont, 0);
				 path_.lineTo(xHorizont - hDevice*(float) Math.tan(dev_ucone_g),hDevice);
				 path_.lineTo(0, hDevice);
				 path_.lineTo(0, 0);
				 path_.close();
				 canvas.drawPath(path_, paint);
				 }

			 // In a duel the paint turns black in the first half of each blink period and red in
			 // the second.
			 if ((blut_mode_duel)&&(onSimulation)) {
				 if (nextTime - prevTime < (dTime/2)){paint.setColor(Color.BLACK);}
				 else{ if ((nextTime - prevTime)> (dTime/2)) paint.setColor(Color.RED);}
			 }
			 
			 // The crash image fades in with alpha 255·(1 - health/100); at health 0 it is fully
			 // opaque.
			 if (konec) {
				 paint_.setAlpha((int)(255*(1-health/100)));
				 canvas.drawBitmap(crash_, 0, 0, paint_ );
			 }
			 
			 paint.setStrokeWidth(1f);
			
			 // Each runway section: dark fill between the two edges, then the white edges and the
			 // dash outline.
			 for (int i = 0; i < airlines.length; i++) {

				 paint.setColor(Color.BLACK);/*цвет струи*/
				 // The four edge ends form the quadrilateral that drawArrows fills.
				 D3Point[] point = new D3Point[4];
				 
				 point[0] = new D3Point();
				 point[0].x = aircare[i].pointX[0][0];
				 point[0].y = aircare[i].pointY[0][0];
				 point[0].z = aircare[i].pointZ[0][0];
				 
				 point[1] = new D3Point();
				 point[1].x = aircare[i].pointX[0][1];
				 point[1].y = aircare[i].pointY[0][1];
				 point[1].z = aircare[i].pointZ[0][1];
				 
				 point[2] = new D3Point();
				 point[2].x = aircare[i].pointX[1][0];
				 point[2].y = aircare[i].pointY[1][0];
				 point[2].z = aircare[i].pointZ[1][0];
				
				 point[3] = new D3Point();
				 
				 point[3].x = aircare[i].pointX[1][1];
				 point[3].y = aircare[i].pointY[1][1];
				 point[3].z = aircare[i].pointZ[1][1];
				 
				 drawArrows(canvas, paint, point,  plane_X,  plane_Y,  plane_Z);
				 
				 paint.setColor(Color.WHITE);
				 drawLines(canvas, paint, aircare[i].pointX,
							aircare[i].pointY, aircare[i].pointZ, plane_X,
							plane_Y, plane_Z, 2, false, 1, i, 0);
				 drawLines(canvas, paint, airlines[i].pointX,
							airlines[i].pointY, airlines[i].pointZ, plane_X,
							plane_Y, plane_Z, 4, false, 1, i, 0);
				}

				// The end caps at index 15 are drawn after the loop.
				int last = airlines.length;
				drawLines(canvas, paint, aircare[last].pointX,
						aircare[last].pointY, aircare[last].pointZ, plane_X, plane_Y,
						plane_Z, 2, false, 1, 1, 0);
					
				 // Menu overlay: the five level buttons in a column at 0.75 of the width and 0.05,
				 // 0.25, ... 0.85 of the height, lit up to max_level, plus the rating button in
				 // the corner.
				 if (video) {
					 canvas.drawBitmap(on_1, wDevice * 0.75f, hDevice * 0.05f,
						 paint); 
					 
					if(max_level>=2){
					 canvas.drawBitmap(on_2, wDevice * 0.75f, hDevice * 0.25f,
								 paint);}
					else{
					 canvas.drawBitmap(off_2, wDevice * 0.75f, hDevice * 0.25f,
							 paint);
					}
					 
					 if(max_level>=3){
					 canvas.drawBitmap(on_3, wDevice * 0.75f, hDevice * 0.45f,
								 paint);
					 }else{
						 canvas.drawBitmap(off_3, wDevice * 0.75f, hDevice * 0.45f,
								 paint); 
					 }

					 if(max_level>=4){
					 canvas.drawBitmap(on_4, wDevice * 0.75f, hDevice * 0.65f,
								 paint);	
					 }else{
						 canvas.drawBitmap(off_4, wDevice * 0.75f, hDevice * 0.65f,
								 paint);
					 }

					 if(max_level>=5){
					 canvas.drawBitmap(on_5, wDevice * 0.75f, hDevice * 0.85f,
								 paint);	
					 }else{
						 canvas.drawBitmap(off_5, wDevice * 0.75f, hDevice * 0.85f,
								 paint);
					 }
					 
					 canvas.drawBitmap(rating, 0f, 0f, paint);
					 
				 }
				 
				 // In-flight HUD: fire button, radar, digits, bullets, health bars, strips and
				 // crosshair.
				 if (!video) {
					 paint.setARGB(250, 250, 0, 0);					
					
					 if (fire_right_on){
						 canvas.drawBitmap(start_fire_on,0,hDevice-wDevice*0.3f,paint);
						 }
					 else canvas.drawBitmap(start_fire_off,0,hDevice-wDevice*0.3f,paint);
					
					 paint.setColor(Color.GREEN);
					 paint.setAlpha(70);
					 // Radar disc centred at (0.75w, 0.25w) with radius 0.25w.
					 canvas
							.drawCircle(wDevice * 0.75f, wDevice * 0.25f,
									wDevice * 0.25f, paint);
					 paint.setStrokeWidth(5f);
					 paint_.setAlpha(250);
					
					 // Radar scale of 80 world units per pixel, so an enemy 8000 units away sits
					 // 100 px from the centre.
					 final float mshtb = 80f;
					 paint.setColor(Color.BLACK);
					 if (!blut_mode) {
						 paint.setColor(Color.BLUE);
					 } else {
						 if (color_plane == "green")
							 paint.setColor(Color.BLUE);
						 else if (color_plane == "blue")
							 paint.setColor(Color.GREEN);
						} paint.setAlpha(200);

					float x_centr = ( wDevice / 4f) * 3f;
					float y_centr = ( wDevice / 4f);
					 float x_locator = x_centr;
					 float y_locator = y_centr;
					 
					 // Shifting the centre by -plane/80 and then adding world/80 for each object
					 // draws everything at (world - player)/80 from the middle, so the radar
					 // follows the player.
					 x_centr = x_centr + (-plane_X/mshtb);
					 y_centr = y_centr + (-plane_Y/mshtb);
					 
					 /*Поворот маркера на гиросопис тарелке*/
					 angle = (dev_compass_g -1.3194689f)/(float)Math.PI*180;
					 
					 // The locator is translated so that its top-left corner sits at the radar
					 // centre, then rotated about that corner by angle.
					 Matrix matrix=new Matrix();
					 matrix.reset();
					 matrix.setTranslate(x_locator, y_locator);
					 matrix.postRotate(angle, x_locator, y_locator);
					 
					 canvas.drawBitmap(locator, matrix, null);
					
					 // Outside a duel a dark mark shows the runway start. In a duel two squares
					 // mark the blue and green start points at -y_begin and +y_begin.
					 if (!blut_mode_duel) {
						 paint.setColor(Color.BLACK);
						 paint.setAlpha(150);
						 canvas.drawRect(x_centr, y_begin / mshtb + y_centr - wDevice_200,
								 x_centr +  wDevice_50, y_begin / mshtb + y_centr + wDevice_200,
								 paint);
					 } else {
						 paint.setColor(Color.BLUE);
						 paint.setAlpha(150);
						 canvas.drawRect(x_centr - wDevice_100, y_begin / mshtb + y_centr - wDevice_100, x_centr
								 + wDevice_100, y_begin / mshtb + y_centr + wDevice_100,
								 paint);
						 paint.setColor(Color.GREEN);
						 paint.setAlpha(150);
						 canvas.drawRect(x_centr - wDevice_100, y_centr - y_begin / mshtb - wDevice_100, x_centr
								 + wDevice_100, y_centr - y_begin / mshtb + wDevice_100,
								 paint);
					}
					
					paint.setColor(Color.RED);
					paint.setAlpha(150);

					 /* Дистанция до каравеллы */
					 dust=1e5f;
					 // is and dust end as the index and distance of the nearest enemy that is
					 // alive, in play and above altitude 100; drawLines uses is for the large
					 // sight.
					 is=0;
					 // Distances for each enemy in play, indexed like enemys.
					 float [] value = new float [q_enemys_+1];

					for (int i = 0; i <= q_enemys_; i++) {
							 // Only live enemies above altitude 100 appear on the radar and take
							 // part in the nearest-enemy search.
							 if ((enemys[i].kaput == false)&&enemys[i].active&&(enemy_Z[i] > 100)){	
							 paint.setColor(Color.RED);
							 
							//Выставляется ориентация в зависимости от наклона корпуса и угла направления носа
							float x_centr_ = (x_centr + enemy_X[i] /mshtb);
							float y_centr_ = (y_centr + enemy_Y[i] /mshtb);
 							
 							angle = (enemys[i].dev_compass_g -1.7907078f)/(float)Math.PI*180;							
 							 
 							 matrix.reset();
 							 matrix.setTranslate(x_centr_, y_centr_);

 							 matrix.postRotate(angle, x_centr_, y_centr_);
 							 
 							 canvas.drawBitmap(enemy, matrix, null);
							
							 dX = enemy_X[i] - plane_X;
							 dY = enemy_Y[i] - plane_Y;
							 dZ = enemy_Z[i] - plane_Z;
							 value[i] = (float) Math.sqrt(dX * dX + dY * dY + dZ * dZ);
							 if (value[i]<dust) {dust=value[i]; is=i;}
						}}

					 paint.setColor(Color.GREEN);
					 paint.setAlpha(100);
					 // The self icon keeps a fixed heading and copies only the player's pitch and
					 // bank.
					 mySelf.fi=-mathPI;
					 mySelf.teta=dev_cone_g;
					 mySelf.gamma=dev_tcone_g;
					 mySelf.Constructor(0,0,2);
					
					 // Viewed from x = -500, so the model built at (0, 0, 2) lies 500 units ahead
					 // of the viewpoint.
					 drawLines_(canvas, paint, mySelf.pointX, mySelf.pointY, mySelf.pointZ, -500, 0, 0, mySelf.lines, true, 1, 1, 0);		
					
					 paint.setStyle(Paint.Style.STROKE);
					 canvas.drawCircle(wDevice * 0.92f, hDevice_2,
					 wDevice * 0.07f, paint);
				} 
				/* Строя каравелу */
				paint.setColor(Color.WHITE);
				// Each enemy in play is rebuilt at its current position and angles, then drawn
				// with its sight.
				for (int i = 0; i <= q_enemys_; i++) {

					if (enemys[i].active){
					 enemys[i].Constructor(enemy_X[i], enemy_Y[i],
							enemy_Z[i]);
					 drawLines(canvas, paint, enemys[i].pointX,
							enemys[i].pointY, enemys[i].pointZ, plane_X, plane_Y, plane_Z,
							enemys[i].lines, true, 1, i, 0);
					 
					 // Seconds since this enemy's last smoke puff, on the physics clock.
					 final float dTime = (float)(mLastT - enemys[i].tsmoke_circle)/1000000000;
					 if (enemys[i].kaput&&(enemy_Z[i]>5)){
						final float radius = hDevice /enemys[i].dist *7f;
						 
							 // Smoke starts 0.1 s after the enemy was hit; ismokes = -1 makes the
							 // first puff go to slot 0.
							 if (!enemys[i].smoke&&(dTime>0.1f)){
					             enemys[i].smoke= true;
					             enemys[i].ismokes=-1;
					         }
							 
							 // A new puff is added every 7 ms or more until all 200 slots are
							 // used. Each puff is a segment ±5 around model point 0, drawn as a
							 // circle twice the flame radius, starting at alpha 100.
							 if((enemys[i].smoke)&&(dTime>0.007f)&&(enemys[i].ismokes<(enemys[i].smokes.length-1))){
							 enemys[i].ismokes++;
  		                     enemys[i].tsmoke_circle = mLastT; 	
							 
  		                     enemys[i].smokes[enemys[i].ismokes] =  new Smoke();
		                     
			                 enemys[i].smokes[enemys[i].ismokes].x[0][0] = enemys[i].pointX[0][0] -5;
			                 enemys[i].smokes[enemys[i].ismokes].y[0][0] = enemys[i].pointY[0][0]-5;
			                 enemys[i].smokes[enemys[i].ismokes].z[0][0] = enemys[i].pointZ[0][0]-5;
			                 
			                 enemys[i].smokes[enemys[i].ismokes].x[0][1] = enemys[i].pointX[0][0] + 5;
			                 enemys[i].smokes[enemys[i].ismokes].y[0][1] = enemys[i].pointY[0][0] + 5 ;
			                 enemys[i].smokes[enemys[i].ismokes].z[0][1] = enemys[i].pointZ[0][0] + 5 ;
			                 
			                 enemys[i].smokes[enemys[i].ismokes].radius = 2*radius;

		                     enemys[i].smokes[enemys[i].ismokes].time = mLastT; 
		                                            
		                     enemys[i].smokes[enemys[i].ismokes].active= true; 
		                     
		                     enemys[i].smokes[enemys[i].ismokes].alfa= 100; 	
							 }
							 
							 paint.setColor(Color.RED);
							 // The flame sits at xHorizont and yHorizont, which the drawLines call
							 // for this enemy just set to the screen position of model point 0.
							 int radius_ = (int) ((float) (Math.random()) * radius) + 4;
							 canvas.drawCircle(xHorizont, yHorizont, radius_, paint);
							 paint.setColor(Color.BLACK);
						 }
					 
					 int k = 0;
					 // Whenever the gap exceeds 0.01 s, each live puff fades by 1 and grows by 5%.
					 // From alpha 100 a puff lasts 91 such steps and ends about 85 times wider.
					 if (enemys[i].smoke &&  enemys[i].ismokes>=0){
					   for (int j = 0; j<=enemys[i].ismokes; j++){
					        if (enemys[i].smokes[j].active){
		                     k++;
		                     final int alfa =  enemys[i].smokes[j].alfa;
		                     if (dTime>0.01) {
		                     enemys[i].smokes [j].alfa = enemys[i].smokes[j].alfa-1;
		                     enemys[i].smokes [j].radius = enemys[i].smokes[j].radius*1.05f;
		                     }
		                     if (enemys[i].smokes[j].alfa<10){ 
		                    	 enemys[i].smokes[j].active=false;
		                     }
							 paint.setColor(Color.BLACK);
							 paint.setAlpha(alfa);
		                     drawLines(canvas, paint, enemys [i].smokes[j].x, enemys[i].smokes[j].y,enemys[i].smokes[j].z, plane_X,
			             			plane_Y, plane_Z, 1, false, 2, 0,0); 
					      }
					   }
					 }	
					
					 // With no live puffs left, smoke is cleared, so an enemy that is still
					 // falling starts a new series 0.1 s after its last puff.
					 if (k==0)/*Отслеживаем полный вспрыск, когда k = 0;*/
						 enemys[i].smoke=false;
					}	 }
				
				
				if (!video) {
					 setBitmapD(dust);
					 /*Цифры скорость дистанция высота*/
					 paint.setColor(Color.WHITE);
					 // Speed and altitude digits are drawn in vertical columns, with the lowest
					 // digit at the bottom and the sign on top, 1.2 digit heights apart.
					 Bitmap [] distance = setBitmapD(speed_real);
					 for (int i = 5; i >= 0; i--)
								 canvas.drawBitmap(distance[i], wDevice / 16.6f,
								 hDevice / 3f - i * size_digit * 1.2f, paint);

					 distance = setBitmapD(plane_Z);
					 for (int i = 5; i >= 0; i--)
						 canvas.drawBitmap(distance[i], wDevice / 46.6f,
								 hDevice / 3f - i * size_digit * 1.2f, paint);
					 
					 if (sbullets > 0) {
					 for (int i = 0; i < sbullets; i++) {
						 if ((bullets[i].active == true)
 									&& (Math.sqrt(bullets[i].pointX * bullets[i].pointX + bullets[i].pointY * bullets[i].pointY) < 10)) {
								paint.setColor(Color.RED);
								float radius = wDevice_200;
 									canvas.drawCircle(wDevice_2, hDevice_2, radius,paint);				
						break;
						}
					}	}
					
					// Hit flash at the stored hit point, with a random size up to ±50 and a random
					// colour: red under 0.2, yellow under 0.4, white otherwise.
					if (v_bullet > 0) {

						float[][] xb = new float[1][2];
						float[][] yb = new float[1][2];
						float[][] zb = new float[1][2];
						float rnd = (float) Math.random();
						float d_puli_ = 50 * rnd;
						xb[0][0] = bulX_ - d_puli_;
						xb[0][1] = bulX_ + d_puli_;
						yb[0][0] = bulY_ - d_puli_;
						yb[0][1] = bulY_ + d_puli_;
						zb[0][0] = bulZ_ - d_puli_;
						zb[0][1] = bulZ_ + d_puli_;
						
						if (rnd<0.2)paint.setColor(Color.RED);
						else{
							if (rnd<0.4)paint.setColor(Color.YELLOW);
							else paint.setColor(Color.WHITE);
						}
						
						paint.setStyle(Paint.Style.FILL);
						drawLines(canvas, paint, xb, yb, zb, plane_X, plane_Y,
								plane_Z, 1, false, 2, 0, 0);

						// The flash ends 0.1 s (1e8 ns) after the hit.
						if ((System.nanoTime() - tv_bullet) > 1e8f) {
							v_bullet = 0;
						}
					} 
					
					// Draws only the first active player bullet, as a yellow circle of radius at
					// most w/60.
					if (sbullets>0){
						for (int i = 0; i < sbullets; i++) {
							 if ((bullets[i].active == true)){	
								 
							 
								 float[][] xb = new float[1][2];
								 float[][] yb = new float[1][2];
								 float[][] zb = new float[1][2];
								 float rnd = 5f;
								 xb[0][0] = bullets[i].pointX - rnd;
								 xb[0][1] = bullets[i].pointX + rnd;
								 yb[0][0] = bullets[i].pointY - rnd;
								 yb[0][1] = bullets[i].pointY + rnd;
								 zb[0][0] = bullets[i].pointZ - rnd;
								 zb[0][1] = bullets[i].pointZ + rnd;
								 paint.setStyle(Paint.Style.FILL);
								 paint.setColor(Color.YELLOW);
								 drawLines(canvas, paint, xb, yb, zb, plane_X,
											plane_Y, plane_Z, 1, false, 2, 0, wDevice_60);
								 
								 break;
							 }
						}
					}
					
					// Enemy bullets become streaks from the older point to the current one,
					// gathered into one drawLines call per enemy.
					x_ = new float[fbullets][2];
					y_ = new float[fbullets][2];
					z_ = new float[fbullets][2];
					paint.setColor(Color.YELLOW);
					for (int j = 0; j <= q_enemys_; j++){
					 if (enemys[j].active){	
						int k=0;
						if (enemys[j].sbullets>0){
						 for (int i = 0; i < enemys[j].sbullets; i++){
							 if (enemys[j].bullets[i].active){
								 z_[k][0]=enemys[j].bullets [i].pointZ_;
								 y_[k][0]=enemys[j].bullets [i].pointY_;
								 x_[k][0]=enemys[j].bullets [i].pointX_;
								 
								 z_[k][1]=enemys[j].bullets [i].pointZ;
								 y_[k][1]=enemys[j].bullets [i].pointY;
								 x_[k][1]=enemys[j].bullets [i].pointX;
								 k++;
							 }
						 }
						 if (k>0){
							 paint.setColor(Color.YELLOW);						 
						     drawLines(canvas, paint, x_, y_, z_, plane_X, plane_Y, plane_Z, k, false, 2, 0,wDevice_60);
						 }
						}
					       } 
						}/*цвет пушек каравеллы*/

					// Player health bar: an outline, then a fill up to the health share of the
					// width, e.g. half full at 0.5.
					paint.setColor(Color.GREEN);
					 paint.setStyle(Paint.Style.STROKE);
					 paint.setAlpha(40);
					 canvas.drawRect(wDevice / 5f, hDevice / 2.1f, wDevice / 2.8f, hDevice / 1.9f, paint);
					 paint.setStyle(Paint.Style.FILL);
					 canvas.drawRect(wDevice / 5f, hDevice / 2.1f, wDevice / 5f + (wDevice / 2.8f - wDevice / 5f) * health, hDevice / 1.9f, paint);
					paint.setColor(Color.RED);
					// One bar per enemy in play below the player's bar, each spaced one and a half
					// bar heights from the last; bars of enemies no longer active are drawn
					// opaque.
					float width = hDevice / 1.9f - hDevice / 2.1f;
					float spacing = width / 2f;
					float begin = hDevice / 2.1f + width + spacing;
					
					for (int i = 0; i <= q_enemys_; i++){
					paint.setStyle(Paint.Style.STROKE);
					 if(enemys[i].active)paint.setAlpha(40); else paint.setAlpha(255); 
					 float begin_ = begin + (width + spacing) * i;
					 float end_ = begin_ + width;
					 canvas.drawRect(wDevice / 5f,
							 begin_, wDevice / 2.8f,
							 end_, paint);
					 paint.setStyle(Paint.Style.FILL);
					 canvas.drawRect(wDevice / 5f,
							 begin_,
							 wDevice / 5f + (wDevice / 2.8f - wDevice / 5f) * enemys[i].health,
							 end_, paint);
					}
					
					
					 /*прибор "Высота"*/
					 paint.setColor(Color.WHITE);
					 paint.setAlpha(255);
					 paint.setTextSize(22);
					 Rect r = new Rect();
					 String high = "ALTITUDE" ;
					 paint.getTextBounds(high, 0, high.length(), r);
					 canvas.drawText(high, wDevice*0.18f, hDevice*0.17f, paint);
					 paint.setColor(Color.GREEN);
					 paint.setAlpha(255);
					 // This local shadows the field of the same name, so drawing the strip leaves
					 // the steering value alone. The altitude marker sits at (0.1 + Z/3000)·w,
					 // stopping at 0.7w: altitude 1500 sits at 0.6w, and the 3000 cap reaches
					 // 0.7w.
					 float height_left_ = (0.1f+plane_Z/3000f) * wDevice;
					 if (height_left_>0.7*wDevice) height_left_=0.7f*wDevice;
					 float height_right_ = height_left_ + hDevice*0.01f;
					 float height_top__ = height_top_ * 8f;
					 canvas.drawRect(height_left_, height_top__,
							 height_right_, height_bottom_, paint);
					 
					 paint.setColor(Color.RED);
					 // Enemy altitudes are drawn as thinner red markers on the same strip.
					 for (int i = 0; i <= q_enemys_; i++){
						 height_left_ = (0.1f+enemy_Z[i]/3000f) * wDevice;
						 if (height_left_>0.7*wDevice) height_left_=0.7f*wDevice;
						 height_right_ = height_left_ + hDevice*0.005f;
						 height_top__ = height_top_ * 8f;
						 canvas.drawRect(height_left_, height_top__,
								 height_right_, height_bottom_, paint);
					 }
					
					 /* Шкала высоты */
					 paint.setColor(Color.GREEN);
					 // Scale background from 0.1w to 0.7w, with red end zones 0.05w wide.
					 paint.setAlpha(100);
					 height_left_ = wDevice * 0.1f;
					 height_right_ = wDevice * 0.7f;
					 height_top__ = hDevice*0.18f;
					 
					 float height_bottom__ = hDevice*0.19f;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					
					 paint.setAlpha(50);
					 height_left_ = wDevice * 0.15f;
					 height_right_ = wDevice * 0.65f;
					 height_top__ = hDevice*0.18f;
					 height_bottom__ = hDevice*0.22f;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					
					 paint.setColor(Color.RED);
					 paint.setAlpha(50);
					 
					 height_left_ = wDevice * 0.1f;
					 height_right_ = wDevice * 0.15f;
					 height_top__ = hDevice*0.18f;
					 height_bottom__ =  hDevice*0.22f;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					
					 height_left_ = wDevice * 0.65f;
					 height_right_ = wDevice * 0.7f; 
					 height_top__ = hDevice*0.18f;
					 height_bottom__ = hDevice*0.22f;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					
					 /*Прибор "Скорость"*/
					 paint.setColor(Color.WHITE);
					 paint.setAlpha(255);
					 Rect r_ = new Rect();
					 high = "SPEED" ;
					 paint.getTextBounds(high, 0, high.length(), r_);
					 canvas.drawText(high, wDevice*0.18f, hDevice*0.045f, paint);
					 
					 paint.setColor(Color.GREEN);
					 paint.setAlpha(255);
					 
					 // Speed marker at (0.1 + speed/800)·w, stopping at 0.7w from speed 480 up;
					 // speed 200 sits at 0.35w.
					 height_left_ = (0.1f+speed_real/800f) * wDevice;
					 if (height_left_>0.7*wDevice) height_left_=0.7f*wDevice;
					 height_right_ = height_left_ + hDevice*0.01f;
					 height_top__ = height_top_ * 2.5f;
					 height_bottom__ =  height_top__ + 0.09f*wDevice;
					 canvas.drawRect(height_left_, height_top__,
							 height_right_, height_bottom__, paint);
					 
					 paint.setAlpha(100);
					 height_left_ = wDevice * 0.1f;
					 height_right_ = wDevice * 0.7f;
					 height_top__ = hDevice*0.05f;
					 height_bottom__ = hDevice*0.06f;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					
					 paint.setAlpha(50);
					 height_left_ = wDevice * 0.15f;
					 height_right_ = wDevice * 0.7f;
					 height_top__ = hDevice*0.05f;
					 height_bottom__ = hDevice*0.09f;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					
					 paint.setColor(Color.RED);
					 paint.setAlpha(50);
					 height_left_ = wDevice * 0.1f;
					 height_right_ = wDevice * 0.15f;
					 height_top__ = hDevice*0.05f;
					 height_bottom__ =hDevice*0.09f;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					 
					 /*Прибор "Мощность двигателя"*/
					 
					 paint.setColor(Color.WHITE);
					 paint.setAlpha(255);
					 paint.setTextSize(22);
					 Rect r__ = new Rect();
					 high = "POWER" ;
					 paint.getTextBounds(high, 0, high.length(), r__);
					 canvas.drawText(high, wDevice*0.18f, hDevice*0.31f, paint);
					 
					 paint.setColor(Color.GREEN);
					 paint.setAlpha(255);
					 // Power handle at speed_left_. Clamping writes back into speed_left_, so the
					 // throttle never reads past 0.7w. onTouch uses the same row as its touch
					 // area.
					 height_left_ = speed_left_;
					 if (height_left_>0.7*wDevice) {height_left_=0.7f*wDevice;speed_left_=height_left_;}
					 height_right_ = height_left_ + hDevice*0.04f;
					 height_top__ =  height_top_ * 12.4f;
					 height_bottom__=height_top__+0.15f*wDevice;
					 canvas.drawRect(height_left_, height_top__,
							 height_right_, height_bottom__, paint);
					
					 paint.setAlpha(50);
					 height_left_ = wDevice * 0.1f;
					 height_right_ = wDevice * 0.7f;
					 height_top__ = height_top_ * 13f;
					 height_bottom__=height_top__+0.09f*wDevice;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					
					 paint.setColor(Color.GREEN);
					 paint.setAlpha(255);
					 // Shows the wheel icon while steering and the sight icon in crosshair mode,
					 // and the marker moves between 0.1w and 0.2w. This is the drive toggle area
					 // in onTouch.
					 if (drive){height_left_=wDevice*0.1f;canvas.drawBitmap(rul, 0*wDevice, 0.69f*hDevice, paint);}
					 else{height_left_=wDevice*0.2f; canvas.drawBitmap(bmushka, 0*wDevice, 0.69f*hDevice, paint);}
					 
					 height_right_ = height_left_ + hDevice*0.04f;
					 height_top__= 0.68f*hDevice;
					 height_bottom__=height_top__+0.15f*wDevice;
					 canvas.drawRect(height_left_, height_top__,
							 height_right_, height_bottom__, paint);
					 
					 
					 paint.setAlpha(80);
					 height_left_ = wDevice * 0.1f;
					 height_right_ = wDevice * 0.25f;
					 height_top__ = 0.7f*hDevice;
					 height_bottom__=height_top__+0.09f*wDevice;
					 canvas.drawRect(height_left_, height_top__, height_right_, height_bottom__,
							 paint);
					 
					 paint.setColor(Color.RED);
					   paint.setStyle(Paint.Style.STROKE);
					   paint.setAlpha(50);
					   // Crosshair drawn at (target_y, target_x), with arms of w/20.
					   canvas.drawCircle(target_y, target_x, target_r, paint);
					   paint.setStyle(Paint.Style.FILL);
						
					 canvas.drawLine(target_y - wDevice/20f, target_x, target_y+wDevice/20f, target_x,
							 paint);
				     canvas.drawLine(target_y, target_x - wDevice/20f, target_y, target_x+wDevice/20f,
							 paint);

					paint.setColor(Color.BLUE);
					paint.setAlpha(200);
					paint.setStyle(Paint.Style.FILL);
					// kaput is recomputed every frame and is true only when every enemy from 0 to
					// q_enemys_ is down.
					kaput = true;
					for (int i = 0; i <= q_enemys_; i++) {
						 if (!enemys[i].kaput) {kaput = false;
						}
					}

					if (kaput) {
					}
					
					// Turned 90° about the centre so the score text runs along the long side; the
					// coordinates below are in the turned frame.
					canvas.rotate(90,wDevice_2,hDevice_2);
					
					// The score text is placed across the turned frame, three and a half text
					// heights from its middle.
					String text_SCORE = "SCORE  : " + Integer.toString(score_sum);
					paint.getTextBounds(text_SCORE, 0, text_SCORE.length(), r__);
					canvas.drawText(text_SCORE, hDevice_2 , wDevice_2 - (r__.bottom - r__.top) * 3.5f, paint);
					
					paint.setStyle(Paint.Style.FILL);
				}
				
				canvas.restore();
				final ParticleSystem particleSystem = mParticleSystem;
				// Sensor timestamp plus the CPU time since that sample, which puts the physics
				// time on the sensor clock.
				final long now = mSensorTimeStamp
						+ (System.nanoTime() - mCpuTimeStamp);

				particleSystem.update(now);
			}
			// Schedules the next frame, so drawing and physics repeat without a separate thread.
			invalidate();
		}
		/**
		 * A smoke puff: one short segment whose middle and span place the circle, plus a radius, a
		 * fading alpha, a start time and a live flag.
		 */
		class Smoke { //Класс дыма
	  	private	float x[][] = new float[1][2],
	  	    y[][] = new float[1][2],
	  	    z[][] = new float[1][2],
	  	    time;
	  	float		radius;
	  	int 		alfa;
	  	boolean 	active;
	  	
	  	Smoke() {
	  		active = false;
	  	}
	  }
		
		/**
		 * Accuracy changes are not used.
		 */
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
		
		/**
		 * Bomb model: n vertical segments of length l on a circle of radius r.
		 */
		class Bomb { //Бомба
	  	float pointX[][] = new float[20][2],
	    	  pointY[][] = new float[20][2],
	    	  pointZ[][] = new float[20][2],
	    	  r = 0.2f, //Радиус основания бомбы
	    	  l = 1.5f, //Длина
	    	  l_ = 0.3f, //часть от длины
	    	  x_, y_, z_, x_old, y_old, z_old, //Положение и  старое положение
	    	  time, //Счётчик времени
	    	  n=20, //Кол-во точек во фрейме
	    	  fi;
	  	int potras;
	  	int lines;
	  	boolean active = false;
	  	float speed = 0;
	  	long  time_sound_begin;
	  	/**
	  	 * Places segment i at angle 2π·(1 - i/20) around (x, y), from z down to z - l; i = 5 sits
	  	 * at 1.5π. lines ends at 20.
	  	 */
	  	void Constructor(float x, float y, float z) { //Заполняет точки
	  	lines=0;
	  	for (int i = 0; i < n; i++) { //Формирует фрейм, n точек
	      pointX[i][0]=r*(float)Math.cos(mathPI2*(1-i/n))+x; 
	      pointY[i][0]=r*(float)Math.sin(mathPI2*(1-i/n))+y;
	      pointZ[i][0]=z;
	      pointX[i][1]=r*(float)Math.cos(mathPI2*(1-i/n))+x; 
	      pointY[i][1]=r*(float)Math.sin(mathPI2*(1-i/n))+y;
	      pointZ[i][1]=z-l;
	      lines++;
	  		}
	  	}
		}
		
	/**
	 * Aircraft model and flight state for one enemy. Constructor fills up to 550 segments from fi,
	 * teta and gamma. The remaining fields hold speed, altitude, heading and the mode flags that
	 * the enemy logic in updatePositions switches between.
	 */
	class Enemy { //Самолёт противника
		float pointX[][] = new float[550][2], //Точки самолёта для 3d и для 2d
				      pointY[][] = new float[550][2],
				      pointZ[][] = new float[550][2],
	    			  r = 1.0f, //Радиус шара вокруг самолёта
	    			  fi, //Угол
	    			  dist, //Дистанция до нашего самолёта
	    			  speed, //Текущая скорость
	    			  rpm, //Обороты самолёта
	    			  speed_real, //Скорость для 2D-графики
	    			  mBeginSpeedT,
	    			  mLastSpeed,
	    			  old_speed_,
	    			  old_tggg,
	    			  old_ggg,
	    			  old_gg,
	    			  time_smoke,
	    			  tsmoke_circle,
	    			  speed_want, //Хотимая скорость
	    			  dSpeed,
	    			  dSpeedT,
	    			  height, //Высота по центру шара, вокруг самолёта
	    			  old_compass,
	    			  old_cone,
	    			  old_tcone,
	    			  compass_old,
	    			  teta,
	    			  dev_cone_want,
	    			  dev_cone_g,
	    			  dev_tcone_g,
	    			  dev_ucone_g,
	    			  real_tflap,
	    			  dev_flap_real,
	    			  dev_flap_g,
	    			  dev_compass_g,
	    			  dev_height_g,
	    			  dev_tflap_g;
	    /**
	     * Bomb objects, created in the SimulationView constructor.
	     */
	    Bomb bomb[] = new Bomb[20];	
	    boolean begin_eath;
	    boolean active = false, visible = false;
	    int sbullets;
	    int bomb_index;
	    int lines;
	    float gamma;
		float health;
		float compass_want;
		/**
		 * Bullet ring for this enemy; updatePositions wraps sbullets to 0 once it reaches 99.
		 */
		int fbullets = 100;
	    Bullet bullets[] = new Bullet[fbullets];
	    int next, play;
	    /**
	     * Up to 200 smoke puffs per burning enemy; ismokes is the last one used.
	     */
	    Smoke smokes[] = new Smoke[200];
	    /**
	     * Turn phase, 0, 1 or 2, while razvorot_mode runs.
	     */
	    int razvorot;
		int cel;
		int ismokes;
		float dT_;
		boolean first;
		/**
		 * Behaviour modes: plan flies to the target point, podlet closes on the player, prolet
		 * flies past, and razvorot turns around.
		 */
		boolean ulet_mode, podlet_mode, prolet_mode, plan_mode, bomb_mode, razvorot_mode, end_bomb_mode, speed_change, smoke;
	    boolean kaput = false;
	    /**
	     * Nanosecond time of this enemy's last shot; shots are at least 3 s apart.
	     */
	    long timeShot;
        	 // Builds the line segments of the model. Both ends of every segment are
        	 // rotated by fi in the x-y plane, by teta in the y-z plane and by gamma
        	 // in the x-z plane, then moved to (x, y, z).
        	 void Constructor(float x,float y,float z) {

        		 float cosfi,sinfi;
        		 float costeta,sinteta;
        		 float cosgamma,singamma;
        		 float dx00,dy00,dz00,dx10,dy10,dz10;
        		 float dx01,dy01,dx11,dy11;
        		 float dz02,dz12;
        		 
        		 int l=0;
        		 int j;

        		 // The sines and cosines are taken once and shared by every segment.
        		 cosfi=(float)Math.cos(fi);
        		 sinfi=(float)Math.sin(fi);
        		 costeta=(float)Math.cos(teta);
        		 sinteta=(float)Math.sin(teta);
        		 cosgamma=(float)Math.cos(gamma);
        		 singamma=(float)Math.sin(gamma);
        		
        		 // 128 segments of the cylinder of radius r between y=-4 and y=4
        		 for(j=0;j<128;j++) {
        			dx00=r*(float)Math.cos(j*mathPI_64);
        			dy00=-4F;
        			dz00=r*(float)Math.sin(j*mathPI_64);
        			dx10=r*(float)Math.cos(j*mathPI_64);
        			dy10=4F;
        			dz10=r*(float)Math.sin(j*mathPI_64);
        			// fi turns points in the x-y plane: with fi = π/2 the local point (0, 4) maps
        			// to (-4, 0). updatePositions sets fi = heading + 3π/2, which maps local +y to
        			// (cos heading, sin heading), so the cone tip at y = 5 points where the enemy
        			// flies.
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			// teta then tilts the point in the y-z plane and gamma in the x-z plane,
        			// before the offset to (x, y, z) is added.
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;
        		 }
        		 // 32 segments from the ring at y=4 to the point (0, 5, 0)
        		 for(j=0;j<32;j++) {
        			dx00=r*(float)Math.cos(j*mathPI_64);
        			dy00=4F;
        			dz00=r*(float)Math.sin(j*mathPI_64);
        			dx10=0F;
        			dy10=5F;
        			dz10=0F;
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;
        		 }

        		 // Three fixed segments from points near y = -6.3 and z = 3.2 down toward the body
        		 // at y = -4.5 to -3.
        		 dx00=0F;
        		 dy00=-6.3F;
        		 dz00=3.2F;
        		 dx10=0F;
        		 dy10=-4.5F;
        		 dz10=3.2F;
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=0F;
        		 dy00=-6.3F;
        		 dz00=3.2F;
        		 dx10=0F;
        		 dy10=-4F;
        		 dz10=-r;
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=0F;
        		 dy00=-4.5F;
        		 dz00=3.2F;
        		 dx10=0F;
        		 dy10=-3F;
        		 dz10=r;
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 // Fans of segments from the line at z = 3.2 to points on the body ring, seven on
        		 // each side.
        		 for(j=1;j<8;j++) {
        			dx00=0F;
        			dy00=-(4.5F+j*0.0575F);
        			dz00=3.2F;
        			dx10=r*(float)Math.cos(j*mathPI_64);
        			dy10=-(2F+j*0.2F);
        			dz10=r*(float)Math.sin(j*mathPI_64);
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;

        			dx00=0F;
        			dy00=-(4.5F+j*0.0575F);
        			dz00=3.2F;
        			dx10=-r*(float)Math.cos(j*mathPI_64);
        			dy10=-(2F+j*0.2F);
        			dz10=r*(float)Math.sin(j*mathPI_64);
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;
        		 }

        		 // 63 more segment pairs fanning from z = 3.2 to the ring at y = -4.
        		 for(j=1;j<64;j++) {
        			dx00=0F;
        			dy00=-(4.5F+j*0.028F);
        			dz00=3.2F;
        			dx10=r*(float)Math.cos(j*mathPI_64);
        			dy10=-4F;
        			dz10=r*(float)Math.sin(j*mathPI_64);
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;

        			dx00=0F;
        			dy00=-(4.5F+j*0.028F);
        			dz00=3.2F;
        			dx10=-r*(float)Math.cos(j*mathPI_64);
        			dy10=-4F;
        			dz10=r*(float)Math.sin(j*mathPI_64);
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;
        		 }

        		 // Ten single segments reaching out to x = ±12 at y = -1 and y = -2.
        		 dx00=r*(float)Math.cos(14F*mathPI_64);
        		 dy00=2F;
        		 dz00=r*(float)Math.sin(14F*mathPI_64);
        		 dx10=-12F;
        		 dy10=-1F;
        		 dz10=r*(float)Math.sin(11F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=r*(float)Math.cos(8F*mathPI_64);
        		 dy00=2F;
        		 dz00=r*(float)Math.sin(8F*mathPI_64);
        		 dx10=-12F;
        		 dy10=-1F;
        		 dz10=r*(float)Math.sin(11F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=r*(float)Math.cos(2F*mathPI_64);
        		 dy00=2F;
        		 dz00=r*(float)Math.sin(2F*mathPI_64);
        		 dx10=12F;
        		 dy10=-1F;
        		 dz10=r*(float)Math.sin(5F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=r*(float)Math.cos(8F*mathPI_64);
        		 dy00=2F;
        		 dz00=r*(float)Math.sin(8F*mathPI_64);
        		 dx10=12F;
        		 dy10=-1F;
        		 dz10=r*(float)Math.sin(5F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=12F;
        		 dy00=-1F;
        		 dz00=r*(float)Math.sin(5F*mathPI_64);
        		 dx10=12F;
        		 dy10=-2F;
        		 dz10=r*(float)Math.sin(5F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=-12F;
        		 dy00=-1F;
        		 dz00=r*(float)Math.sin(11F*mathPI_64);
        		 dx10=-12F;
        		 dy10=-2F;
        		 dz10=r*(float)Math.sin(11F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=r*(float)Math.cos(14F*mathPI_64);
        		 dy00=-2F;
        		 dz00=r*(float)Math.sin(14F*mathPI_64);
        		 dx10=-12F;
        		 dy10=-2F;
        		 dz10=r*(float)Math.sin(11F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=r*(float)Math.cos(8F*mathPI_64);
        		 dy00=-2F;
        		 dz00=r*(float)Math.sin(8F*mathPI_64);
        		 dx10=-12F;
        		 dy10=-2F;
        		 dz10=r*(float)Math.sin(11F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=r*(float)Math.cos(2F*mathPI_64);
        		 dy00=-2F;
        		 dz00=r*(float)Math.sin(2F*mathPI_64);
        		 dx10=12F;
        		 dy10=-2F;
        		 dz10=r*(float)Math.sin(5F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 dx00=r*(float)Math.cos(8F*mathPI_64);
        		 dy00=-2F;
        		 dz00=r*(float)Math.sin(8F*mathPI_64);
        		 dx10=12F;
        		 dy10=-2F;
        		 dz10=r*(float)Math.sin(5F*mathPI_64);
        		 dx01=dx00*cosfi-dy00*sinfi;
        		 dy01=dx00*sinfi+dy00*cosfi;
        		 dx11=dx10*cosfi-dy10*sinfi;
        		 dy11=dx10*sinfi+dy10*cosfi;
        		 dz02=dz00*costeta-dy01*sinteta;
        		 dz12=dz10*costeta-dy11*sinteta;
        		 pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        		 pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        		 pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        		 pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        		 pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        		 pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        		 l++;

        		 // Eight pairs of segments filling the span out to x = ±12 between y = -1 and y =
        		 // -1.875.
        		 for(j=0;j<8;j++) {
        			dx00=r*(float)Math.cos(14F*mathPI_64);
        			dy00=-(1F+j*0.125F);
        			dz00=r*(float)Math.sin(14F*mathPI_64);
        			dx10=-12F;
        			dy10=-(1F+j*0.125F);
        			dz10=r*(float)Math.sin(11F*mathPI_64);
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;

        			dx00=r*(float)Math.cos(8F*mathPI_64);
        			dy00=-(1F+j*0.125F);
        			dz00=r*(float)Math.sin(8F*mathPI_64);
        			dx10=12F;
        			dy10=-(1F+j*0.125F);
        			dz10=r*(float)Math.sin(5F*mathPI_64);
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;
        		 }

        		 // Sixteen more pairs, from body points between y = 2 and y = -0.8125 out to x =
        		 // ±12 at y = -1.
        		 for(j=0;j<16;j++) {
        			dx00=r*(float)Math.cos(14F*mathPI_64);
        			dy00=2F-j*0.1875F;
        			dz00=r*(float)Math.sin(14F*mathPI_64);
        			dx10=-12F;
        			dy10=-1F;
        			dz10=r*(float)Math.sin(11F*mathPI_64);
        			l++;
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;

        			dx00=r*(float)Math.cos(8F*mathPI_64);
        			dy00=2F-j*0.1875F;
        			dz00=r*(float)Math.sin(8F*mathPI_64);
        			dx10=12F;
        			dy10=-1F;
        			dz10=r*(float)Math.sin(5F*mathPI_64);
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			pointX[l][0]=dz02*singamma+x+dx01*cosgamma;
        			pointY[l][0]=dz00*sinteta+y+dy01*costeta;
        			pointZ[l][0]=dz02*cosgamma+z-dx01*singamma;
        			pointX[l][1]=dz12*singamma+x+dx11*cosgamma;
        			pointY[l][1]=dz10*sinteta+y+dy11*costeta;
        			pointZ[l][1]=dz12*cosgamma+z-dx11*singamma;
        			l++;
        		 }

        		 // l ends at 377, so lines is 377 and every loop over the model reads only the
        		 // first 377 slots.
        		 lines=l;
         }
	}

		/**
		 * Number of samples gathered into sum since the last average; a3 = 3 samples make one
		 * average.
		 */
		int count;
		int cur_enemys;
		private float mLastDeltaT;
		float old_rpm;
		long t_begin;
		/**
		 * Tolerance for ending a throttle ramp.
		 */
		float zero = 0.01f;
		int a3 = 3;
		float sum[] = new float[a3];

		/**
		 * Bullet speed in world units per second. With 3 s of life a player bullet reaches 4500
		 * units; an enemy bullet, with 4 s, reaches 6000.
		 */
		float gg_puli = 1500;

		/**
		 * Steps the world: updatePositions for the player, bullets and enemies during play, or the
		 * menu flyby, plus the cursor blink.
		 */
		public class ParticleSystem {
			/**
			 * One physics step from the timestamp supplied by onDraw. The work is skipped while
			 * paused, but mLastT is always stored at the end.
			 */
			private void updatePositions(long timestamp) {
				final long t = timestamp;
				// Converts nanoseconds to seconds: 16,666,667 ns gives dT ≈ 0.0167.
				final float dT = (t - mLastT) * (1.0f / 1000000000.0f);
				mLastDeltaT = dT;

				if (pause == false) {
					// landing back at the start point finishes the level
					if ((plane_Z < 5.0f) && (kaput)) {
						// The level is won when every enemy is down and the player is below 5,
						// slower than 230 and over the runway: x under x_begin + 360 and y within
						// 20 of y_begin. level and max_level go up, the result is posted without
						// waiting, and video returns to the menu, which stops these steps.
						// next_level resets the world on the next update.
						if (speed_real < 230) {
							if ((plane_X < x_begin + 360) && (plane_Y < y_begin + 20) && (plane_Y > y_begin - 20)) {
								next_level = true;
								level++;
								if (max_level < level)
									max_level = level;

								soundPool.pause(plays[0]);

								end_eath = true;
								victory = true;

								String metod = "Post";

								TestTask tt = new TestTask(metod); // Создаем объект класса
								tt.execute();
								video = true;
							}
						}
					}

					// Distance a bullet covers this step, e.g. 1500 × 0.0167 = 25 units.
					float S_bullet = gg_puli * dT;

					// The first step after start only records mLastT.
					if (mLastT != 0) {

						// Once konec_ is set, the player's bullets, speed and position are frozen.
						if (!konec_) {

							int bb = fbullets;

							// 3e9 ns, so a player bullet lives 3 s.
							float dd = 3e9f;

							for (int i = 0; i < bb; i++) {
								if (bullets[i].active) {
									if ((t - bullets[i].t_begin) > dd) {
										bullets[i].active = false;
										continue;
									}
									// vid 0 moves along the stored angles. Pitch splits the step
									// into a climb of S·sin teta and a ground distance of S·cos
									// teta, which fi then splits between x and y. With teta 0 and
									// fi π/2, all 25 units go to +y.
									if (vid == 0) {
										bullets[i].pointZ = bullets[i].pointZ
												+ (float) (S_bullet * Math
														.sin(bullets[i].teta));
										float S_bullet_ = (float) (S_bullet * Math
												.cos(bullets[i].teta));
										bullets[i].pointY = bullets[i].pointY
												+ (float) (S_bullet_ * Math
														.sin(bullets[i].fi));
										bullets[i].pointX = bullets[i].pointX
												+ (float) (S_bullet_ * Math
														.cos(bullets[i].fi));
									} else if (vid == 1) {

										bullets[i].pointZ = bullets[i].pointZ
												+ (float) (S_bullet * Math
														.sin(bullets[i].teta));
										float S_bullet_ = (float) (S_bullet * Math
												.cos(bullets[i].teta));
										bullets[i].pointY = bullets[i].pointY
												+ (float) (S_bullet_ * Math
														.sin(bullets[i].fi
																+ mathPI));
										bullets[i].pointX = bullets[i].pointX
												+ (float) (S_bullet_ * Math
														.cos(bullets[i].fi
																+ mathPI));
									} else if (vid == 2) {

										bullets[i].pointZ = bullets[i].pointZ
												+ (float) (S_bullet * Math
														.sin(bullets[i].teta));
										float S_bullet_ = (float) (S_bullet * Math
												.cos(bullets[i].teta));
										bullets[i].pointY = bullets[i].pointY
												+ (float) (S_bullet_ * Math
														.sin(bullets[i].fi
																- mathPI_2));
										bullets[i].pointX = bullets[i].pointX
												+ (float) (S_bullet_ * Math
														.cos(bullets[i].fi
																- mathPI_2));
									} else if (vid == 3) {

										bullets[i].pointZ = bullets[i].pointZ
												+ (float) (S_bullet * Math
														.sin(bullets[i].teta));
										float S_bullet_ = (float) (S_bullet * Math
												.cos(bullets[i].teta));
										bullets[i].pointY = bullets[i].pointY
												+ (float) (S_bullet_ * Math
														.sin(bullets[i].fi
																+ mathPI_2));
										bullets[i].pointX = bullets[i].pointX
												+ (float) (S_bullet_ * Math
														.cos(bullets[i].fi
																+ mathPI_2));
									} else if (vid == 4) {

										bullets[i].pointZ = bullets[i].pointZ
												+ (float) (S_bullet * Math
														.sin(bullets[i].teta
																+ mathPI_2));
										float S_bullet_ = (float) (S_bullet * Math
												.cos(bullets[i].teta + mathPI_2));
										bullets[i].pointY = bullets[i].pointY
												+ (float) (S_bullet_ * Math
														.sin(bullets[i].fi));
										bullets[i].pointX = bullets[i].pointX
												+ (float) (S_bullet_ * Math
														.cos(bullets[i].fi));
									} else if (vid == 5) {

										bullets[i].pointZ = bullets[i].pointZ
												+ (float) (S_bullet * Math
														.sin(bullets[i].teta
																- mathPI_2));
										float S_bullet_ = (float) (S_bullet * Math
												.cos(bullets[i].teta - mathPI_2));
										bullets[i].pointY = bullets[i].pointY
												+ (float) (S_bullet_ * Math
														.sin(bullets[i].fi));
										bullets[i].pointX = bullets[i].pointX
												+ (float) (S_bullet_ * Math
														.cos(bullets[i].fi));
									}
									// A bullet that reaches the ground is dropped.
									if (bullets[i].pointZ < 2) {
										bullets[i].active = false;
									}

									// Each bullet is tested against every enemy in play.
									for (int j = 0; j <= q_enemys_; j++) {
										if (enemys[j].active) {
											float dX = Math.abs(bullets[i].pointX
											- enemy_X[j]);
											float dY = Math.abs(bullets[i].pointY
											- enemy_Y[j]);
											float dZ = Math.abs(bullets[i].pointZ
											- enemy_Z[j]);
											// A hit is a 20-unit box on each axis. The damage
											// scales with closeness: at the centre miss = 0 and the
											// full random amount is taken; at the box corner miss =
											// 0.5, so at most half.
											float dW = 20f;
											if ((dX < dW) && (dY < dW) && (dZ < dW)) {
												float miss = (dX + dY + dZ)
												/ (6 * dW);
												enemys[j].health = enemys[j].health
												- (1.0f - miss)
												* (float) Math.random();

												// A hit scored while the nearest enemy is within 500
												// also costs the player 1 - dust/1000 of health,
												// e.g. 0.7 at a distance of 300.
												if (dust < 500) {
													health = health
													- (1.0f - dust / 1000.0f);
												}

												// Stores the hit point and time for the flash in
												// onDraw.
												tv_bullet = System.nanoTime();
												v_bullet = i;
												bulX_ = bullets[i].pointX;
												bulY_ = bullets[i].pointY;
												bulZ_ = bullets[i].pointZ;

												// A bullet that hits is spent, so it cannot hit
												// another enemy in a later step.
												bullets[i].active = false;

												// Health is clamped at 0 and the kill is counted
												// once: smoke timing starts, the crash sound plays,
												// the score rises by 50 times the level (150 at
												// level 3), and the progress is posted without
												// waiting.
												if (enemys[j].health < 0) {
													enemys[j].health = 0;

													if (!enemys[j].kaput) {
													  enemys[j].kaput = true;
													  enemys[j].time_smoke = mLastT;
													  enemys[j].tsmoke_circle = mLastT;
													  plays[1] = onMusic(soundID3, 0, 1.0f);
													
													  enemys_sum = enemys_sum + 1;
													  score_sum = score_sum + level * 50;
													  
													  String metod = "Post";

													  TestTask tt = new TestTask(metod); // Создаем объект класса
													  tt.execute();
													}
													
												}
											}
										}
									}

									// Copies the current position into the older point used for
									// streaks.
									if ((mLastT - bullets[i].t_) / 1000000000 > 0.03) {
										bullets[i].t_ = mLastT;
										bullets[i].pointX_ = bullets[i].pointX;
										bullets[i].pointY_ = bullets[i].pointY;
										bullets[i].pointZ_ = bullets[i].pointZ;
									}
								}
							}
							// Caps the player's altitude at 3000.
							if (plane_Z > 3000) {
								plane_Z = 3000;
							}

							// Speed gg follows ee, which is rpm reduced by control drag. It rises
							// by 25·dT·(1 - a/2)·tanh(dSpeedT) per step and falls by 10·dT·(1 -
							// a/2)·tanh(dSpeedT). With rpm 300, no control input, dT 0.0167 and
							// tanh 0.76, it gains about 0.32 per step.
							float gg = 0;
							// Drag share a = 0.3·|bank input| + 0.1·|pitch input|.
							float adev_tflap_g = 0.3f * Math
									.abs(dev_tflap_g)
									+ 0.1f
									* Math.abs(dev_flap_g);
							float ee = rpm * (1 - adev_tflap_g);
							if (old_gg < ee) {
								gg = old_gg + (float) (25 * dT * (1 - adev_tflap_g / 2)
										* Math.tanh(dSpeedT));
							} else if (old_gg > ee) {
								gg = old_gg - (float) (10 * dT * (1 - adev_tflap_g / 2)
										* Math.tanh(dSpeedT));
							}

							// In the air, pitch trades speed at 60·dT·pitch per step, e.g. a loss
							// of 0.3 at pitch 0.3 and dT 0.0167; diving adds speed.
							if (plane_Z > 10) {
								gg = gg - dev_cone_g * dT * 60;
							}
							if (gg < 0)
								gg = 0;

							dev_speed_g = mathPI * gg / shkala_speed;
							// speed_real is the displayed speed.
							speed_real = gg;
							// ---------------------------------------------------------
							old_rpm = rpm;
							// The ground distance this step uses a quarter of the previous speed,
							// so speed 200 at dT 0.0167 covers about 0.83 units.
							float dS = old_gg * dT / 4;
							if (gg > 0) {
								// Steering from the tilt: the offset from the neutral point over
								// the steering range, times 0.3. height_left_ here is the activity
								// field that onSensorChanged sets.
								real_flap = height_left_ - zero_flap;
								dev_flap_g = real_flap / shkala_flap * 0.3f;

								// Lift angle atan(gg·(0.0015 - 0.015a + 0.01·pitch input)) - mass.
								// At speed 200 with no drag and no input, atan 0.3 = 0.291 less
								// 0.3 gives -0.009, a slight sink; a pitch input of 0.05 raises it
								// to about 0.081.
								float ggg = (float) Math.atan(gg
										* (0.0015f - 0.015f * adev_tflap_g + 0.01
												* dev_flap_g))
										- mass;

								if (begin_eath) {
									if (ggg < 0) {
										ggg = 0;
									}
								}

								// Pitch moves toward the lift angle by dT·lift per step and holds
								// when it would pass it. When the lift is negative and falling,
								// pitch drops instead, no lower than -3π/8, and the result is then
								// clamped to ±π/4.
								if ((ggg > 0) && (dev_cone_g >= 0)) {
									float ff = dT * ggg;
									if (ggg >= old_ggg) {
										dev_cone_g = old_cone + ff;
										if (dev_cone_g > ggg) {
											dev_cone_g = old_cone;
										}
									} else {
										dev_cone_g = old_cone - ff;
										if (dev_cone_g < ggg) {
											dev_cone_g = old_cone;
										}
									}
								} else {
									if (ggg < old_ggg) {
										float ff = dT * ggg;
										dev_cone_g = old_cone + ff;
										if (dev_cone_g <= -3f * mathPI_8) {
											dev_cone_g = -3f * mathPI_8;
										}
									}
								}

								if (dev_cone_g < -mathPI_4) {
									dev_cone_g = -mathPI_4;
								}
								if (dev_cone_g > mathPI_4) {
									dev_cone_g = mathPI_4;
								}

								// The climb uses the previous step's pitch.
								plane_Z = plane_Z + (float) (dS * Math.sin(old_cone));
								// A slow, nearly level touchdown (pitch within ±π/10) counts as a
								// landing: the plane is held at 2 and scores 100 once, when
								// victory is first set.
								if (speed_real < 20) {
									// Pitch must be within ±π/10 for a slow touchdown to count.
									if ((old_cone > -mathPI_10)
											&& (old_cone < mathPI_10)) {
										if (plane_Z < 2) {
											plane_Z = 2; 
											if (!victory)
												score_sum = score_sum + 100;
											victory = true;
										}
										if (!begin_eath) {
											if (plane_Z == 10) {
												begin_eath = true;
											}
										}
									}
								}

								// if knockout
								if (konec) {
									// A shot-down plane that drops below 3 freezes the player from
									// the next step on.
									if (plane_Z < 3) {
										konec_ = true;
									}
								}
								// if eath
								if (plane_Z < 3) {
									// Below 3 after take-off, before the level has ended and
									// without a landing victory, the plane has crashed: the engine
									// pauses and the plane rests at 2.
									if (!begin_eath) {
										if (!end_eath) {
											if (!victory) {
												soundPool.pause(plays[0]);
												konec = true;
												plane_Z = 2;
											}
										}
									}
								}

								// Sideways y motion starts only above 18, while x moves at every
								// step, so on the ground the plane rolls straight along the
								// runway.
								if (plane_Z > 18) {
									plane_Y = plane_Y
											+ (float) (dS * Math
													.sin(old_compass));
									if (begin_eath) {
										begin_eath = false;
									}
								}
								plane_X = plane_X + (float) (dS * Math
										.cos(old_compass));

								// Pitch and lift are stored for the next step's comparisons.
								old_cone = dev_cone_g;
								old_ggg = ggg;
								// average of the last a3 sensor readings
								if (count == a3) {
									// Three samples are gathered over three steps and averaged on
									// the fourth, e.g. 60, 90 and 120 give 90. No samples are
									// added in crosshair mode, so the average stays as it was.
									float ss = 0;
									for (int i = 0; i < a3; i++) {
										ss = ss + sum[i];

									}
									real_tflap = ss / a3;
									count = 0;
								} else {
									if (drive) {
										sum[count] = mSensorY * hDevice / 20;
										count++;
									}
								}

								// Bank input from the averaged tilt: 90 px on a 1280 px screen
								// gives 90/1280·π/2·0.3 ≈ 0.033.
								dev_tflap_g = real_tflap / shkala_tflap
										* mathPI_2 * 0.3f;
								
								if (plane_Z > 18) {	
									// Turn rate gg/shkala_flap·input·π, e.g. about 0.035 rad/s for
									// speed 200, range 600 and input 0.033. Small rates decay by
									// (1 - dT) each step together with the stored bank. The bank
									// then moves by -dT·rate and the heading by +dT·rate.
									float tggg = (float) ((double) gg / shkala_flap
											* dev_tflap_g * mathPI);
									if (Math.abs(tggg) < mathPI_10) {
										tggg = tggg * (1 - dT);
										old_tcone = old_tcone * (1 - dT);
									} else if (Math.abs(tggg) < mathPI_10) {
										tggg = 0;
										old_tcone = 0;
									}
		
									dev_tcone_g = old_tcone - dT * tggg;
									dev_compass_g = old_compass + dT * tggg;
		
									// If the bank already exceeds the turn rate in the same
									// direction, it keeps its previous value instead of growing
									// further.
									if ((((-dev_tcone_g) > tggg)
											&& ((-dev_tcone_g) > 0) && (tggg > 0))
											|| (((-dev_tcone_g) < tggg)
													&& ((-dev_tcone_g) < 0) && (tggg < 0))) {
										dev_tcone_g = old_tcone;
									}
		
									old_tcone = dev_tcone_g;
									old_compass = dev_compass_g;
		
									old_tggg = tggg;
								   }
								
							} else {
								// gg is 0 here, so old_ggg becomes 0.
								old_ggg = (float) ((double) mathPI_2 * gg / shkala_flap);
							}
							dev_ucone_g = dev_tcone_g;
							old_gg = gg;

							// Throttle target from the power handle, (handle - w/2.8)/(w -
							// w/2.8)·400. The handle starts at 0.1w, which gives a negative value
							// and so 0; at the 0.7w limit the target is about 213.
							float speed = (float) ((speed_left_ - speed_left)
									/ shkala_speed * 400);
							// The target is 0 when the handle is left of w/2.8, after the level is
							// won, or once the plane is shot down. While the plane falls, mass
							// grows by 1% per step and doubles in about 70 steps.
							if ((speed < 0) || (end_eath) || (padaem)) {
								speed = 0;
								if ((padaem))
								{
									mass = mass * 1.01f;
								}
							}

							// rpm ramp. A changed target records its time and starts the ramp;
							// about 0.2 s later, rpm = old + (target - old)·tanh(seconds past that
							// delay). From 0 toward 200, one second past the delay gives 152. Once
							// within zero of the target the ramp ends, and old_speed_ takes the
							// target value.
							if (speed == mLastSpeed) {
								if (speed_change) {
									float tt = (t - mBeginSpeedT - 0.2f)
											* (1.0f / 1000000000.0f);
									if (tt > 0.2) {
										dSpeedT = tt - 0.2f;
										float ff = (float) ((speed - old_speed_) * Math
												.tanh(dSpeedT));
										rpm = old_speed_ + ff;
										if (rpm < 0.f)
											rpm = 0.f;
										mLastSpeed = speed;

										if (Math.abs(ff - (speed - old_speed_)) < zero) {
											speed_change = false;
											old_speed_ = speed;
										}

									}

								}

							} else {
								dSpeed = speed - mLastSpeed;
								mBeginSpeedT = t;
								speed_change = true;
							}
							mLastSpeed = speed;
						}

						// Altitude gauge angle, 3π/2 + π·Z/10000.
						dev_height_g = 6 * mathPI_4 + mathPI * plane_Z
								/ shkala_height;

						// enemy bullets
						for (int j = 0; j <= q_enemys_; j++) {
							// In a duel the first 20 slots are scanned; otherwise the slots fired
							// so far.
							if (enemys[j].active)
							{
								int bb;
								if (!blut_mode_duel)
								{
									bb = enemys[j].sbullets;
								} else {
									bb = 20;
								}
								for (int i = 0; i < bb; i++) {
									if (enemys[j].bullets[i].active) {
										// Enemy bullets live 4 s.
										if ((t - enemys[j].bullets[i].t_begin) > 4e9f) {
											enemys[j].bullets[i].active = false;
											continue;
										}
										float S_bullet_ = (float) (S_bullet * Math
												.cos(enemys[j].bullets[i].teta));
										enemys[j].bullets[i].pointZ = enemys[j].bullets[i].pointZ
												+ (float) (S_bullet * Math
														.sin(enemys[j].bullets[i].teta));
										enemys[j].bullets[i].pointY = enemys[j].bullets[i].pointY
												+ (float) (S_bullet_ * Math
														.sin(enemys[j].bullets[i].fi));
										enemys[j].bullets[i].pointX = enemys[j].bullets[i].pointX
												+ (float) (S_bullet_ * Math
														.cos(enemys[j].bullets[i].fi));

										if (enemys[j].bullets[i].pointZ < 2) {
											enemys[j].bullets[i].active = false;
										}

										float dZ = Math
												.abs(enemys[j].bullets[i].pointZ
														- plane_Z);
										float tt1 = 40f;
										// A bullet within 40 of the player on every axis plays the
										// near-miss whistle; within 20 it hits.
										if ((dZ < tt1)) {

											float dX = Math
													.abs(enemys[j].bullets[i].pointX
															- plane_X);
											float dY = Math
													.abs(enemys[j].bullets[i].pointY
															- plane_Y);
											if ((dX < tt1) && (dY < tt1)) {

												plays[2] = onMusic(soundID7, 0,
														1.0f);

												
												float tt2 = 20f;
												if ((dX < tt2) && (dY < tt2)
														&& (dZ < tt2)) {
													// A hit takes a random 0..0.2 of health, and the
													// score drops by (int)(10·damage), e.g. 1 point for
													// 0.15. When health falls below 0, the engine stops,
													// the plane starts falling and 50 points are lost.
													if (!konec) {
														float dd = 0.2f
																* (float) Math
																		.random();
														score_sum = score_sum
																- (int) (dd * 10);
														health = health - dd;
														enemys[j].bullets[i].active = false;
														if (health < 0) {
															soundPool.stop(plays[0]);
															padaem = true;
															konec = true;
															health = 0;
															score_sum = score_sum-50;
														}
													}
													plays[1] = onMusic(soundID6,
															0, 1.0f);
												}
											}
										}

										if ((mLastT - enemys[j].bullets[i].t_)
												/ 1000000000 > 0.03) {
											enemys[j].bullets[i].t_ = mLastT;
											enemys[j].bullets[i].pointX_ = enemys[j].bullets[i].pointX;
											enemys[j].bullets[i].pointY_ = enemys[j].bullets[i].pointY;
											enemys[j].bullets[i].pointZ_ = enemys[j].bullets[i].pointZ;
										}

									}
								}
							}
						}

						// The enemy AI runs only outside a duel.
						if (!blut_mode_duel) {
							// enemy
							cur_enemys = 0;
							// One random number per step, shared by every enemy's thresholds in
							// that step.
							float rand = (float) Math.random();
							for (int i = 0; i <= q_enemys_; i++) {
								if (enemys[i].active) {
									float S_enemy = enemys[i].speed * dT;
									// A destroyed enemy drops straight down by its speed times dT
									// each step, and its wanted speed falls to 50.
									if (enemys[i].kaput) //fall
									{
										enemys[i].speed_want = 50;
										if (enemy_Z[i] > 0) {
											enemy_Z[i] = enemy_Z[i]
													- S_enemy;
										}
									}

									// This loop looks for an enemy that is not yet destroyed, but
									// nothing acts on what it finds.
									if (tKaput == 0)
									{
										for (int j = 0; j <= q_enemys_; j++) {
											if (!enemys[j].kaput) {
												break;
											}
										}
									}

									// Player health is kept at or below 1.
									if (health > 1) {
										health = 1;
									}
									cur_enemys++;
									// The enemy's target speed is taken at once; rpm then ramps
									// toward it further down.
									enemys[i].speed = enemys[i].speed_want;
									float gg = 0;
									float adev_tflap_g = 0.1f
											* Math
													.abs(enemys[i].dev_tflap_g)
											+ 0.1f
											* Math
													.abs(enemys[i].dev_flap_g);
									float ee = enemys[i].rpm
											* (1 - adev_tflap_g);
									// Enemy speed follows its rpm as the player's does, with drag
									// 0.1 on both control inputs.
									if (enemys[i].old_gg <= ee) {
										gg = enemys[i].old_gg
												+ (float) (25
												* dT
												* (1 - adev_tflap_g / 2)
												* Math
														.tanh(enemys[i].dSpeedT));
									} else if (enemys[i].old_gg > ee) {
										gg = enemys[i].old_gg
												- (float) (10
												* dT
												* (1 - adev_tflap_g / 2)
												* Math
														.tanh(enemys[i].dSpeedT));
									}

									if (gg < 0)
										gg = 0;

									enemys[i].speed_real = gg;

									old_rpm = enemys[i].rpm;

									// Full step distance; movement below uses a quarter of it.
									float dS = enemys[i].old_gg * dT;

									float height = enemys[i].height;

									// Altitude hold: below its height, the pitch input is the
									// shortfall ratio, e.g. 0.2 at 800 of 1000, before the 0.3
									// factor.
									if ((enemy_Z[i] < enemys[i].height)
											&& (!enemys[i].kaput)) {
										enemys[i].dev_flap_g = (height - enemy_Z[i])
												/ height;
									}
									if (enemys[i].dev_flap_g > shkala_flap) {
										enemys[i].dev_flap_g = shkala_flap;
									}

									// Planning holds height 1000, the other modes follow the
									// player's altitude, and a destroyed enemy gets -π/4. The
									// input is then scaled by 0.3, forced to π/4 below altitude
									// 300 and capped at shkala_flap.
									if (enemys[i].plan_mode) {
										if (!enemys[i].kaput) {
											enemys[i].dev_flap_g = (height - enemy_Z[i])
													/ height;
										}
									} else {
										if (!enemys[i].kaput) {
											enemys[i].dev_flap_g = (plane_Z - enemy_Z[i])
													/ plane_Z;
										} else {
											enemys[i].dev_flap_g = -mathPI_4; 
										}
									}
									enemys[i].dev_flap_g = enemys[i].dev_flap_g * 0.3f;
									if (enemy_Z[i] < 300) {
										enemys[i].dev_flap_g = mathPI_4;
									}
									if (enemys[i].dev_flap_g > shkala_flap) {
										enemys[i].dev_flap_g = shkala_flap;
									}
									if (gg > 0) {
										float m = 0.08f;
										// Lift atan(gg·(-0.0000225a + 0.01·input)) - 0.08. At
										// speed 180 and input 0.06, atan 0.108 ≈ 0.1076 less 0.08
										// gives 0.028.
										float ggg = (float) Math
												.atan(gg
														* ((double) -0.0000225f
														* adev_tflap_g + 0.01
														* enemys[i].dev_flap_g))
												- m;

										if (enemys[i].begin_eath) {
											if (ggg < 0) {
												ggg = 0;
											}
										}

										if ((ggg > 0)
												&& (enemys[i].dev_cone_g >= 0)) {
											float ff = dT * ggg;
											if (ggg >= enemys[i].old_ggg) {
												enemys[i].dev_cone_g = enemys[i].old_cone
														+ ff;
												if (enemys[i].dev_cone_g > ggg) {
													enemys[i].dev_cone_g = enemys[i].old_cone;
												}
											} else {
												enemys[i].dev_cone_g = enemys[i].old_cone
														- ff;
												if (enemys[i].dev_cone_g < ggg) {
													enemys[i].dev_cone_g = enemys[i].old_cone;
												}
											}
										} else {
											if (ggg < enemys[i].old_ggg) {
												float ff = dT * ggg;
												enemys[i].dev_cone_g = enemys[i].old_cone
														+ ff;
												if (enemys[i].dev_cone_g <= -3f
														* mathPI_8) {
													enemys[i].dev_cone_g = -3f
															* mathPI_8;
												}
											}

										}

										// The model pitch follows the flight pitch.
										enemys[i].teta = enemys[i].dev_cone_g;

										float dS_ = dS / 4;
										enemy_Z[i] = enemy_Z[i]
												+ (float) (dS_ * Math
														.sin(enemys[i].old_cone));

										float dS__ = (float) (dS_ * Math
												.cos(enemys[i].old_cone));

										// Slow (under 90), not diving steeply and below 2: the
										// enemy sits on the ground.
										if (enemys[i].speed_real < 90) {
											if ((enemys[i].old_cone > -mathPI_10)
													&& (enemy_Z[i] < 2)) {
												enemy_Z[i] = 0f;
											}
										}

										// Dropping below 2 after take-off takes the enemy out of
										// play; it is no longer moved or drawn.
										if (enemy_Z[i] < 2) {
											if (!enemys[i].begin_eath) {
												enemys[i].active = false;
												enemy_Z[i] = 0f;
											}
										}

										// As for the player, y changes only above 10, while x
										// changes at every step.
										if (enemy_Z[i] > 10) {
											enemy_Y[i] = enemy_Y[i]
													+ (float) (dS__ * Math
															.sin(enemys[i].old_compass));
											if (enemys[i].begin_eath) {
												enemys[i].begin_eath = false;
											}
										}
										enemy_X[i] = enemy_X[i]
												+ (float) (dS__ * Math
														.cos(enemys[i].old_compass));

										enemys[i].old_cone = enemys[i].dev_cone_g;
										enemys[i].old_ggg = ggg;
										
										// distance to the target point
										float dx = enemy_X[i] - xCel[0];
										float dy = enemy_Y[i] - yCel[0];
										float dz = enemy_Z[i] - zCel[0];

										float dist = (float) Math.sqrt(dx * dx
												+ dy * dy);

										// distance to the player
										float dx_ = enemy_X[i] - plane_X;
										float dy_ = enemy_Y[i] - plane_Y;
										float dz_ = enemy_Z[i] - plane_Z;

										// 3D distance to the player.
										float dist_ = (float) Math
												.sqrt(dx_ * dx_ + dy_ * dy_
														+ dz_ * dz_);

										// A planning enemy starts its approach when the player is
										// closer than 3300..3600 (chosen at random) and closer
										// than the target point.
										if ((dist_ < (3300 + 300 * rand))
												&& (dist_ < dist)
												&& (enemys[i].plan_mode)) {

											enemys[i].prolet_mode = false;
											enemys[i].razvorot_mode = false;
											enemys[i].podlet_mode = true;
											enemys[i].plan_mode = false;
										}

										// Beyond 4000 from the player, the enemy goes back to
										// planning.
										if ((dist_ > 4000)
												&& (!enemys[i].plan_mode)) {
											enemys[i].podlet_mode = false;
											enemys[i].prolet_mode = false;
											enemys[i].razvorot_mode = false;
											enemys[i].podlet_mode = true;
											enemys[i].plan_mode = true;
										}

										float aim_X = 0;
										float aim_Y = 0;
										float aim_Z = 0;
										// Outside planning, the horizontal offsets used for the
										// heading are the player's, so the enemy steers at the
										// player.
										if (!enemys[i].plan_mode) {
											dx = dx_;
											dy = dy_;
											dist = (float) Math.sqrt(dx * dx
													+ dy * dy);
											aim_X = plane_X;
											aim_Y = plane_Y;
											aim_Z = plane_Z;
										} else {
											aim_X = xCel[0];
											aim_Y = yCel[0];
											aim_Z = zCel[0];

										}
										// Turn-around with a fixed bank input. The phase follows
										// |sin(heading change)|: 0 → 1 below 0.3, 1 → 2 above 0.7,
										// and 2 → done below 0.1, i.e. through 90° and on to about
										// 180°. After that the wings level and a new approach
										// begins.
										if (enemys[i].razvorot_mode) {
											if (enemys[i].first) {
												enemys[i].next = -1;

												enemys[i].first = false;
											}

											if (enemys[i].next < 0) {
												enemys[i].dev_tflap_g = 0.1f;
											} else {
												enemys[i].dev_tflap_g = -0.1f;
											}

											double sin_turn = Math
													.abs(Math
															.sin(enemys[i].compass_old
																	- enemys[i].dev_compass_g));
											if (sin_turn != 0) {
												if ((sin_turn < 0.3)
														&& (enemys[i].razvorot == 0)) {
													enemys[i].razvorot = 1;
												}
												if ((sin_turn > 0.7)
														&& (enemys[i].razvorot == 1)) {
													enemys[i].razvorot = 2;
												}
												if ((sin_turn < 0.1)
														&& (enemys[i].razvorot == 2)) {
													enemys[i].razvorot = 0;
													enemys[i].dev_tflap_g = 0f;
													enemys[i].razvorot_mode = false;
													enemys[i].podlet_mode = true;
													enemys[i].end_bomb_mode = false;
												}
											}
										}
										// The enemy flies past with wings level until it is at
										// least 250 high and farther than 550..650; the
										// turn-around then starts from the saved heading.
										if (enemys[i].prolet_mode) {
											enemys[i].dev_tflap_g = 0f;
											if ((enemy_Z[i] >= 250)
													&& (dist_ > (550 + 100 * rand))) {
												enemys[i].prolet_mode = false;
												enemys[i].razvorot_mode = true;
												enemys[i].first = true;
												enemys[i].compass_old = enemys[i].dev_compass_g;
											}
										}

										boolean check_shot1 = false;
										boolean check_shot2 = false;
										// During the approach the heading is kept within ±2π, and
										// within 100 of the player the enemy switches to flying
										// past.
										if (enemys[i].podlet_mode) {
											while (enemys[i].dev_compass_g > mathPI2) {
												enemys[i].dev_compass_g = enemys[i].dev_compass_g
														- mathPI2;
											}
											while (enemys[i].dev_compass_g < (-mathPI2)) {
												enemys[i].dev_compass_g = enemys[i].dev_compass_g
														+ mathPI2;
											}

											if (dist_ < 100) {
												enemys[i].podlet_mode = false;
												enemys[i].prolet_mode = true;

											}
											// Pitch target -asin(dz_/dist_) toward the player,
											// e.g. about -0.305 for an enemy 300 above at a
											// distance of 1000. The input is 1.1 times the gap,
											// with the gap clamped to ±π/4.
											if (!enemys[i].plan_mode) {
												enemys[i].dev_cone_want = -(float) Math
														.asin(dz_
																/ dist_);

												float d_napr = enemys[i].dev_cone_want
														- enemys[i].dev_cone_g;
												if (d_napr > mathPI_4) {
													d_napr = mathPI_4;
												}else{
													check_shot1 = true;
												}


												if (d_napr < -mathPI_4) {
													d_napr = -mathPI_4;
												}else{
													check_shot1 = true;
												}

												enemys[i].dev_flap_g = 1.1f * d_napr; 
												if (enemys[i].dev_flap_g > shkala_flap) {
													enemys[i].dev_flap_g = shkala_flap;
												} 

											} 

											float d_napr;

											// Bearing of the enemy as seen from the player:
											// acos(dx/dist), with the sign of dy. Comparing it
											// with heading - π tests whether the enemy flies
											// toward the player. For a player at the origin and an
											// enemy at (1000, 0) with heading π, the bearing is 0,
											// heading - π is 0 and the gap is 0.
											if (dy >= 0) {
												enemys[i].compass_want = (float) (Math
														.acos(dx / dist));
											} else if (dy < 0) {
												enemys[i].compass_want = (float) (-Math
														.acos(dx / dist));
											}

											float compass_now = enemys[i].dev_compass_g - mathPI;
											while (compass_now > mathPI2) {
												compass_now = compass_now
														- mathPI2;
											}
											while (compass_now < -mathPI2) {
												compass_now = compass_now
														+ mathPI2;
											}
											d_napr = enemys[i].compass_want
													- compass_now;
											// Shots are allowed when that gap is under π/4.
											if (Math.abs(d_napr) < mathPI_4) {
												check_shot2 = true;
											}

											// Bank input is 0.3 times the gap, capped at
											// shkala_tflap.
											enemys[i].dev_tflap_g = 0.3f * d_napr;

											if (enemys[i].dev_tflap_g > shkala_tflap) {
												enemys[i].dev_tflap_g = shkala_tflap;
											}
										}

										// Outside planning, the enemy fires at most once per 3 s,
										// and only when check_shot1 and check_shot2 are both set.
										// The shot starts at the enemy, on its heading.
										try {
											if (!enemys[i].plan_mode) {
												if (((t - enemys[i].timeShot) / 1e9f) > 3.0) {
													enemys[i].timeShot = t;
													if ((check_shot1)
															&& (check_shot2)) {
														// Wraps to 0 once the index reaches 99.
														if (enemys[i].sbullets >= enemys[i].fbullets - 1)
															enemys[i].sbullets = 0;
														enemys[i].bullets[enemys[i].sbullets].pointX = enemy_X[i];
														enemys[i].bullets[enemys[i].sbullets].pointY = enemy_Y[i];
														enemys[i].bullets[enemys[i].sbullets].pointZ = enemy_Z[i];
														enemys[i].bullets[enemys[i].sbullets].pointX_ = enemy_X[i];
														enemys[i].bullets[enemys[i].sbullets].pointY_ = enemy_Y[i];
														enemys[i].bullets[enemys[i].sbullets].pointZ_ = enemy_Z[i];
														enemys[i].bullets[enemys[i].sbullets].fi = enemys[i].dev_compass_g;
														// Bullet pitch aims down the enemy's height over
														// the player, dz_, across its distance, dist_.
														enemys[i].bullets[enemys[i].sbullets].teta = -(float) Math
																.atan((double) dz_
																		/ (dist_ * 0.95f));
														// Launch times on the physics clock, which the
														// expiry test compares against.
														enemys[i].bullets[enemys[i].sbullets].t_begin = mLastT;
														enemys[i].bullets[enemys[i].sbullets].t_ = mLastT;
														enemys[i].bullets[enemys[i].sbullets].active = true;
														bulX[i][enemys[i].sbullets] = 0;
														bulY[i][enemys[i].sbullets] = 0;
														bulZ[i][enemys[i].sbullets] = 0;
		
														enemys[i].sbullets++;
														// Each enemy shot adds 1 to the score.
														score_sum = score_sum + 1;
														enemys[i].timeShot = t;
		
													}
												}
											}
										} catch (Exception ee2) {

										}

										// ---------------------------------------------------
										float tggg = (float) ((double) gg
												/ shkala_tflap
												* enemys[i].dev_tflap_g * mathPI_2);

										// Enemy turn rate gg/shkala_tflap·input·π/2, with the same
										// bank and heading update as the player's but with the
										// screen height as the scale.
										if (Math.abs(tggg) < mathPI_10) {
											tggg = tggg * (1 - dT);
											enemys[i].old_tcone = enemys[i].old_tcone
													* (1 - dT);
										} else if (Math.abs(tggg) < mathPI_10) {
											tggg = 0;
											enemys[i].old_tcone = 0;
										}

										enemys[i].dev_tcone_g = enemys[i].old_tcone
												- dT * tggg;
										enemys[i].dev_compass_g = enemys[i].old_compass
												+ dT * tggg;

										if (((-enemys[i].dev_tcone_g) > tggg
												&& (-enemys[i].dev_tcone_g > 0) && (tggg > 0))
												|| ((-enemys[i].dev_tcone_g < tggg)
														&& (-enemys[i].dev_tcone_g < 0) && (tggg < 0))) {
											enemys[i].dev_tcone_g = enemys[i].old_tcone;
										}

										enemys[i].old_tcone = enemys[i].dev_tcone_g;

										// Model heading: with fi = heading + 3π/2, the model's
										// nose, local +y, points along (cos heading, sin heading).
										enemys[i].fi = enemys[i].dev_compass_g
												+ 3 * mathPI_2; 

										enemys[i].old_compass = enemys[i].dev_compass_g;

										enemys[i].old_tggg = tggg;

									} else {
										enemys[i].old_ggg = (float) ((double) mathPI_2
												* gg / shkala_tflap);
									}
									// The model roll is twice the bank, with the sign reversed,
									// clamped to ±π/2.
									enemys[i].dev_ucone_g = enemys[i].dev_tcone_g;
									enemys[i].gamma = -enemys[i].dev_tcone_g
											* 2f;
									if (enemys[i].gamma > mathPI_2) {
										enemys[i].gamma = mathPI_2;
									}
									if (enemys[i].gamma < -mathPI_2) {
										enemys[i].gamma = -mathPI_2;
									}

									enemys[i].old_gg = gg;

									if ((!nachalo) && (speed_real > 0)) {
										nachalo = true;
										if (!konec)
										{
											plays[0] = onMusic(soundID2, -1, 1.0f);
											soundPool.stop(plays[3]);
										}
									}

									if (enemys[i].speed < 0) {
										enemys[i].speed = 0;
									} else {
										if (end_eath) {
											enemys[i].speed = 0;
										}

									}

									if (enemys[i].speed == enemys[i].mLastSpeed) {
										if (enemys[i].speed_change) {
											float tt = (t
													- enemys[i].mBeginSpeedT - 0.2f)
													* (1.0f / 1000000000.0f);
											if (tt > 0.2) {
												enemys[i].dSpeedT = tt - 0.2f;
												float ff = (float) ((enemys[i].speed - enemys[i].old_speed_) * Math
														.tanh(enemys[i].dSpeedT));
												enemys[i].rpm = enemys[i].old_speed_
														+ ff;
												if (enemys[i].rpm < 0.f)
													enemys[i].rpm = 0.f;
												enemys[i].mLastSpeed = enemys[i].speed;

												if (Math
														.abs(ff
																- (enemys[i].speed - enemys[i].old_speed_)) < zero) {
													enemys[i].speed_change = false;
													enemys[i].old_speed_ = enemys[i].speed;

												}

											}

										}

									} else {
										enemys[i].dSpeed = enemys[i].speed
												- enemys[i].mLastSpeed;
										enemys[i].mBeginSpeedT = t;
										enemys[i].speed_change = true;
									}
									enemys[i].mLastSpeed = enemys[i].speed;

									enemys[i].dev_height_g = 6 * mathPI_4 + mathPI
											* enemy_Z[i]
											/ shkala_height;

								}
							}
						}
					}
				}
				mLastT = t;

			}
			public void update(long now) {
				if (next_level) {
					onSizeChanged_();
					next_level = false;
				}

				// Позиции либо изменяются путем вызова, либо по таймеру
				if (!video)
					updatePositions(now);
				else {
					// Таймер
					nextTime_v = System.currentTimeMillis();
					if ((nextTime_v - prevTime_v) > dTime_v) {
						prevTime_v = nextTime_v;

						if (con_v < 2 * Math.PI)
							con_v += 0.01;
						else
							con_v -= 2 * Math.PI;
						dev_compass_g = -(float) (con_v);
						plane_X = -(float) (300 * Math.cos(con_v));
						plane_Y = -5000 + (float) (300 * Math.sin(con_v));
						plane_Z = 50;
						dev_cone_g = 0;

						enemys[0].dev_compass_g = 0;
						enemys[0].fi = enemys[0].dev_compass_g - (float) (Math.PI / 2);

						enemy_X[0] = +10;
						enemy_Y[0] = -5000;
						enemy_Z[0] = 2;
					} // Таймер скорости
				} // Видео

				nextTime = System.currentTimeMillis();
				if ((nextTime - prevTime) > dTime) {
					prevTime = nextTime;
					if (cursor)
						cursor_b = !cursor_b;

				}

			}
		}



		private long nextTime_v, prevTime_v;

		private float dTime_v = 0.1f;


		class Road {
			private float pointX[][];

			private float pointY[][];

			private float pointZ[][];

			Road() {
				pointX = new float[40][2];
				pointY = new float[40][2];
				pointZ = new float[40][2];
				for (int i = 0; i < 10; i++) {
					float leftX = 2000, leftY = 14000, rightX = 40000, rightY = 29000;

					pointX[i][0] = leftX + i * 2 * ((float) (Math.cos(Math.atan(0))));
					pointY[i][0] = leftY + i * 2 * ((float) (Math.sin(Math.atan(0))));
					pointZ[i][0] = 0;

					pointX[i][1] = rightX + i * 2 * ((float) (Math.cos(Math.atan(0))));
					pointY[i][1] = rightY + i * 2 * ((float) (Math.sin(Math.atan(0))));
					pointZ[i][1] = 0;
				}
			}
		}

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touch_x = event.getX();
        touch_y = event.getY();
        boolean down = event.getActionMasked() == MotionEvent.ACTION_DOWN;
        // a finger stays on the screen until it lifts
        press_butt = event.getActionMasked() != MotionEvent.ACTION_UP
                && event.getActionMasked() != MotionEvent.ACTION_CANCEL;
        if (video) {
            if (down && !print_rating) {
                if (touch_x < wDevice * 0.15f && touch_y < wDevice * 0.3f)
                    print_rating = printRating();
                // level buttons: column at 0.75 of the width, one every 0.2 of the height
                for (int n = 1; n <= 5; n++) {
                    float top = hDevice * (0.05f + 0.2f * (n - 1));
                    if (touch_x >= wDevice * 0.75f && touch_x <= wDevice * 0.95f && touch_y >= top
                            && touch_y <= top + wDevice * 0.2f && max_level >= n) {
                        level = n;
                        video = false;
                        next_level = true;
                    }
                }
            }
            return true;
        }
        fire_right_on = press_butt && touch_x <= wDevice * 0.3f && touch_y >= hDevice - wDevice * 0.3f;
        if (down && fire_right_on) {
            if (sbullets >= fbullets)
                sbullets = 0;
            Bullet bullet = bullets[sbullets++];
            bullet.pointX = bullet.pointX_ = plane_X;
            bullet.pointY = bullet.pointY_ = plane_Y;
            bullet.pointZ = bullet.pointZ_ = plane_Z;
            bullet.fi = dev_compass_g;
            bullet.teta = dev_cone_g;
            if (!drive) {
                // through the crosshair, which is drawn at x = target_y, y = target_x
                bullet.fi += (target_x / (hDevice / 2) - 1) * mathPI / 12;
                bullet.teta += (target_y / (wDevice / 2) - 1) * mathPI / 12;
            }
            bullet.t_begin = mLastT;
            bullet.t_ = mLastT;
            bullet.active = true;
            onMusic(soundID1, 0, 1.0f);
        }
        if (down && touch_x <= wDevice * 0.25f && touch_y >= hDevice * 0.68f
                && touch_y <= hDevice * 0.68f + wDevice * 0.15f)
            drive = !drive;
        // power bar
        if (press_butt && touch_x >= wDevice * 0.1f && touch_x <= wDevice * 0.7f
                && touch_y >= height_top_ * 12.4f && touch_y <= height_top_ * 12.4f + wDevice * 0.15f)
            speed_left_ = touch_x;
        return true;
    }

    /** Splits on the literal delimiter, keeping trailing empty strings. */
    String[] split(String str, String delimiter) {
        return str.split(Pattern.quote(delimiter), -1);
    }

    /** Cuts str to at most length characters. */
    String formStr(String str, int length) {
        return str.length() > length ? str.substring(0, length) : str;
    }

    String getStringFromInputStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
