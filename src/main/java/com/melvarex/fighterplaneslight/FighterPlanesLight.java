package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import java.util.HashMap;

public class FighterPlanesLight extends Activity implements View.OnTouchListener {

    class Bullet {
        float fi, teta;

        float pointX, pointY, pointZ;
        float pointX_, pointY_, pointZ_;
        long t_begin, t_;
        boolean active;

        Bullet() {
            this.active = false;
        }
    }

    private static final String TAG = "Planes";

    float add_compass, add_cone, bulX_, bulY_, bulZ_, circles;
    Cursor cursor2;
    boolean cursor_b;
    float dSpeed, dX, dY, dZ;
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
    float dust;
    float ebulX_, ebulY_, ebulZ_;
    int enemys_sum;
    boolean fight;
    float fight_bottom, fight_bottom2, fight_bottom_, fight_left, fight_left_,
            fight_right, fight_right_, fight_top, fight_top2, fight_top_;
    float hDevice, hDwD_2, health;
    float height_bottom, height_bottom_;
    int height_down;
    float height_left, height_left_, height_right, height_right_, height_top,
            height_top_;
    int height_up;
    String id;
    ImageView image1;
    boolean konec;
    private Sensor mAccelerometer;
    long mBeginSpeedT;
    private Display mDisplay;
    float mLastSpeed;
    private long mLastT;
    private PowerManager mPowerManager;
    private SensorManager mSensorManager;
    private SimulationView mSimulationView;
    private PowerManager.WakeLock mWakeLock;
    private WindowManager mWindowManager;
    int max_level;
    float nbullets, nbullets_;
    float old_cone, old_fight, old_height, old_speed, old_tcone, old_ucone;
    float panel_bottom, panel_left, panel_right, panel_top;
    int performance;
    float plane_X, plane_Y, plane_Z;
    boolean press_butt;
    String query;
    String[] ratingLines;
    boolean result, result_old;
    int sbullets;
    int score_sum;
    boolean set_report;
    boolean set_show;

    // ------------------SoundPool--------------
    int soundID1, soundID2, soundID3, soundID4, soundID5, soundID6, soundID7,
            soundID8, soundID9;
    SoundPool soundPool;
    HashMap<Integer, Integer> soundPoolMap;
    // -----------------------------------------

    boolean sound_old;
    float speed_bottom, speed_bottom_;
    int speed_down;
    float speed_left, speed_left_, speed_real, speed_right, speed_right_,
            speed_top, speed_top_;
    int speed_up;
    float speed_zero;
    SQLiteDatabase sqdb;
    String string_;
    float target_r, target_x, target_y, timeShot;
    long time_begin;
    View.OnTouchListener touch;
    float touch_x, touch_y, tsleep;
    long tv_bullet;
    String uID1;
    int v_bullet;
    float wD_3, wDevice, wMenu;
    boolean wifiEnabled;
    float zero_flap;
    float[] mfloat = new float[10];
    RectF rect_turn = new RectF();
    RectF rect_turn1 = new RectF();
    float[] enemy_X = new float[10];
    float[] enemy_Y = new float[10];
    float[] enemy_Z = new float[10];
    int fbullets = 100;
    /**
     * Holds fbullets null slots; each Bullet must be created before use, and resizing requires
     * changing fbullets before this line.
     */
    Bullet[] bullets = new Bullet[fbullets];
    int[] plays = new int[10];
    boolean kaput = false;
    boolean next_level = false;
    int level = 1;
    float[] dx = new float[100];
    int index = 0;
    float[] dx_ = new float[100];
    int index_ = 0;
    int qDownBomb = 0;
    boolean loaded = false;
    float mathPI2 = 6.2831855F;
    float mathPI = 3.1415927F;
    float mathPI_2 = 1.5707964F;
    float mathPI_4 = 0.7853982F;
    float mathPI_8 = 0.3926991F;
    float mathPI_10 = 0.31415927F;
    float mathPI_64 = 0.049087387F;
    boolean pause = false;
    boolean sound = true;
    String name = "";
    boolean victory = false;
    boolean konec_ = false;
    int vid = 0;
    boolean view = false;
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
    boolean blut_mode = false;
    boolean wifi_mode = false;
    boolean blut_menu = false;
    boolean search_mode = false;
    float x_begin = 0.0F;
    float y_begin = -5000.0F;
    float z_begin = 10.0F;
    boolean choiceplane_mode = false;
    String color_plane = "";
    boolean blut_mode_duel = false;
    boolean video = true;
    boolean exit = false;
    boolean onSimulation = false;
    boolean trans_perfomance = false;
    float k_height = 0.0F;
    float k_pause = 0.0F;
    double con_v = 0.0;
    boolean fire_left_on = false;
    boolean fire_right_on = false;

    int inert = 10;
    /**
     * tp and lr have length inert; itp and ilr are indices into them and must stay below inert.
     */
    float[] tp = new float[inert];
    float[] lr = new float[inert];
    int itp = 0;
    int ilr = 0;

    float angle = 0.0F;
    boolean drive = true;

    int monets = 0;
    int mon_step = 0;
    int mon_step_max = 25;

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

    float health_oil = 0.0F;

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
        AdBuddiz.setPublisherKey ("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.cacheAds (this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to 50 sounds can play at once; beyond that, SoundPool stops lower-priority streams.
        soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
        soundPool
                .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool,
                            int sampleId, int status) {
                        // Set after any one sample finishes loading, with the status ignored, so
                        // it does not prove that every sound is ready.
                        loaded = true;
                    }
                });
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
        int k2 = 0;
        // Busy-counts for one wall-clock second on the UI thread, so this step alone delays
        // startup by about a second; the count depends on CPU speed and load at that moment.
        while (System.currentTimeMillis() - time_begin <= 1000)
            k2++;

        // Larger is faster: a device that manages 5,000,000 loop passes in the second gets
        // performance = 5000000.
        performance = k2; // мера быстродействия

        id = Build.DISPLAY;
        getCountry();

        name = new String(id);
        // Only a two-letter country code triggers the rewrite: the last three characters of the
        // display id are dropped and "|" plus the code appended, e.g. "ABC123" with "DE" gives
        // "ABC|DE". An id shorter than three characters would make substring throw.
        if (country.length() == 2)
            name = name.substring(0, name.length() - 3) + "|" + country;

        // The id lookup runs only when some network is active; offline, id_exist keeps its default
        // false.
        if (isOnline())
            id_exist = isYesId();

        // max_level is never assigned before this point in onCreate, so it always becomes 1 here.
        if (max_level < 1)
            max_level = 1;

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();

        // -------------------------------------------------------------------
        setRequestedOrientation(1); // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // ------------------------------------------------Wake Off
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "Planes");
        // acquired here and again in onResume, released once in onPause
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
        // -----------------------------------------------------------------------------
        mSimulationView = new SimulationView(this);
        mSimulationView.setOnTouchListener(this);
        // ---------------------------------------------
        setContentView(mSimulationView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken again on every resume because onPause releases it.
        mWakeLock.acquire();
        mSimulationView.startSimulation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The simulation stops before the lock is released, so the screen is not left on while
        // drawing continues.
        mSimulationView.stopSimulation();
        mWakeLock.release();
    }
    
    @Override
    public void onBackPressed() {
        // Back exits (after showing an ad) only when no rating is printed and video is on;
        // otherwise it first clears those states, so a second press is needed to leave.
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

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Any active network counts as online; reachability of a server is not checked.
        return cm.getActiveNetworkInfo() != null;
    }

    // ================================================================================
    protected boolean isYesId() {
        String metod = "Get";
        TestTask tt = new TestTask(metod);
        tt.execute();
        // Spins with no sleep until the task sets exit, holding the calling thread at full load;
        // if the task never sets exit, this never returns.
        while (tt.exit != true) {
        }
        return tt.result;
    }

    public boolean printRating() {
        String metod = "Rating";
        TestTask tt = new TestTask(metod);
        tt.execute();
        // Blocks the caller in 100 ms steps until the task finishes, so a slow network stalls the
        // calling thread for as long as the request takes.
        while (tt.exit != true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }

        return tt.result;
    }

    /**
     * Builds one right-aligned line of q rounded values, each padded to about nine characters; q
     * must not exceed ias.length.
     */
    public String floatToString_(float[] ias, int q) {
        String string = "";
        String pust = "";
        for (int i = 0; i < q; i++) {
            Float b = (float) Math.round(ias[i]);
            // Values of 1000 and above (and negatives fall into the first branch) keep the
            // previous padding; on the first such value pust is still empty.
            if (b < 10)
                pust = "        ";
            else if (b < 100)
                pust = "       ";
            else if (b < 1000)
                pust = "      ";

            // Float.toString adds ".0", so 7.4 becomes "        7.0".
            string += pust + b.toString();

        }

        return string;
    }

    /**
     * Returns the stream id from play, or 0 if the sample failed to play; loop -1 repeats forever,
     * rate ranges from 0.5 to 2.
     */
    public int onMusic(int music, int loop, float rate) {
        AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
        float streamVolumeCurrent = mgr
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales playback to the current music-stream volume, e.g. level 9 of 15 gives 0.6;
        // SoundPool multiplies again by the stream volume.
        float volume = streamVolumeCurrent / streamVolumeMax;
        int audio_sound = soundPool.play(music, volume, volume, 1, loop, rate);

        // Applied after play, so a sound started while muted is immediately paused with every
        // other active stream.
        if (!sound)
            soundPool.autoPause();
        else
            soundPool.autoResume();
        return audio_sound;
    }

    public boolean getCountry() {
        String metod = "Country";
        TestTask tt = new TestTask(metod);
        tt.execute();
        // Same blocking wait as printRating; onCreate calls this before the view exists, so
        // startup waits for the reply.
        while (tt.exit != true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }

        return tt.result;
    }
}
