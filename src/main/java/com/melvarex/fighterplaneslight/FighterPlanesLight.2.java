package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.View;

public class FighterPlanesLight extends Activity
implements View.OnTouchListener {

SoundPool soundPool;
int[] plays = new int[10];

private Sensor mAccelerometer;
private SensorManager mSensorManager;

float wDevice;   //ширина и высота экрана
float hDevice;

int fbullets = 100; //число пуль

boolean set_show;
boolean set_report;

boolean blut_mode = false;
float y_begin = -5000.0f;
float k_pause = 0.0f;

int enemys_sum;

//****************************************************************************
//класс пули
class Bullet {
   Bullet() {
      active = false;
   }
   float fi;
   float teta;
   float pointX_; //координаты пули
   float pointY_;
   float pointZ_;
   long t_begin;
   long t_;
   float pointX;
   float pointY;
   float pointZ;
   boolean active;
}
//****************************************************************************
Bullet [] bullets = new Bullet[fbullets];

class SimulationView extends View implements SensorEventListener {
/////////////////////////////////////////////////////////////////////////////
int is;
private long prevTime;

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

float mass = 0.3f;

float wDevice_60;
float size_digit;
float bound_x_digit;
float bound_y_digit;

private Bitmap[] mDigit;

private RectF rWood;
private int wLine;

private float mXDpi;
private float mYDpi;
private float mMetersToPixelsX;
private float mMetersToPixelsY;

float d_puli;

Enemy mySelf;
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
AirCare [] aircare = new AirCare[17];
//****************************************************************************

float[][] bulX = new float[10][fbullets];
float[][] bulY = new float[10][fbullets];
float[][] bulZ = new float[10][fbullets];

public SimulationView(Context context) {
   super(context);

   // wDevice and hDevice are still 0 when this runs, so every derived size here is 0 until it is
   // recomputed from the display metrics further down.
   wDevice_2 = wDevice/2;
   hDevice_2 = hDevice/2;
   wDevice3_2 = wDevice/2*3;
   hDevice3_2 = hDevice/2*3;
   wDevice_50 = wDevice/50;
   wDevice_100 = wDevice/100;
   wDevice_200 = wDevice/200;
   w_stroka = "";
   w_name = "";

   mAccelerometer = mSensorManager
       .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    
          DisplayMetrics metrics = new DisplayMetrics();
          getWindowManager().getDefaultDisplay().getMetrics(metrics);
          mXDpi = metrics.xdpi;
          mYDpi = metrics.ydpi;
          // dpi divided by 0.0254 (metres per inch) gives pixels per metre; at 320 dpi that is
          // about 12598 px/m.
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
          // These must come after wDevice and hDevice are assigned, because the copies made at the
          // top of the constructor were computed from zeros.
          wDevice_2 = wDevice/2;
          hDevice_2 = hDevice/2;
          wDevice3_2 = wDevice/2*3;
          hDevice3_2 = hDevice/2*3;
          // wDevice_60 is set only here; wDevice_50, wDevice_100 and wDevice_200 are set only
          // before the metrics are read, so they stay 0.
          wDevice_60 = wDevice/60;
          // This is a 2 mm line width in pixels; at 320 dpi it is 0.002 * 12598, which truncates
          // to 25.
          wLine = (int) (0.002f * mMetersToPixelsX);

   // загрузка и масштабирование растров
   crash = BitmapFactory.decodeResource(getResources(), R.drawable.crash);
   // The scaled copies crash_ and sky_ exist alongside the originals, so both versions stay in
   // memory.
   crash_ = Bitmap.createScaledBitmap(crash, (int)wDevice, (int)hDevice, false);
   sky = BitmapFactory.decodeResource(getResources(), R.drawable.sky);
   sky_ = Bitmap.createScaledBitmap(sky, (int)wDevice, (int)hDevice, false);
   knopka_pause = BitmapFactory.decodeResource(getResources(), R.drawable.knopka_pause);
   knopka_pause_ = Bitmap.createScaledBitmap(knopka_pause, (int)(wDevice*0.1), (int)(wDevice*0.1), false);
   // k_pause is based on the unscaled resource height, not the wDevice*0.1 size of knopka_pause_;
   // a 200 px source gives 20.
   k_pause = knopka_pause.getHeight()*0.1f;
   // start_fire_off is loaded from the rocket drawable, and the rocket field itself is never
   // assigned here.
   start_fire_off = BitmapFactory.decodeResource(getResources(), R.drawable.rocket);
   start_fire_off = Bitmap.createScaledBitmap(start_fire_off, (int)(wDevice*0.3), (int)(wDevice*0.3), false);
   start_fire_on = BitmapFactory.decodeResource(getResources(), R.drawable.start_fire_on);
   start_fire_on = Bitmap.createScaledBitmap(start_fire_on, (int)(wDevice*0.3), (int)(wDevice*0.3), false);
   locator = BitmapFactory.decodeResource(getResources(), R.drawable.locator);
   locator = Bitmap.createScaledBitmap(locator, (int)(wDevice*0.2), (int)(wDevice*0.2), false);
   enemy = BitmapFactory.decodeResource(getResources(), R.drawable.enemy);
   enemy = Bitmap.createScaledBitmap(enemy, (int)(wDevice*0.05), (int)(wDevice*0.05), false);
   bmushka = BitmapFactory.decodeResource(getResources(), R.drawable.mushka);
   bmushka = Bitmap.createScaledBitmap(bmushka, (int)(wDevice*0.1), (int)(wDevice*0.1), false);
   rul = BitmapFactory.decodeResource(getResources(), R.drawable.rul);
   rul = Bitmap.createScaledBitmap(rul, (int)(wDevice*0.1), (int)(wDevice*0.1), false);
   pointer = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
   pointer = Bitmap.createScaledBitmap(pointer, (int)(wDevice*0.1), (int)(wDevice*0.05), false);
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
   rating = BitmapFactory.decodeResource(getResources(), R.drawable.rating);
   rating = Bitmap.createScaledBitmap(rating, (int)(wDevice*0.15), (int)(wDevice*0.3), false);

   size_digit = wDevice/40;
   bound_x_digit = wDevice*0.95f;
   bound_y_digit = hDevice - size_digit;
   // Twelve slots hold digit_0 to digit_11, each scaled to a wDevice/40 square; a 1080 px width
   // gives 27 px.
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
      paint_enemy.setColor((int) 0xffff0000);
      paint_enemy.setStyle(Paint.Style.STROKE);
      // d_puli = 0.01.
      d_puli = 1.0f/100;
      // blut_mode is initialised to false and never changed here, so the track geometry is always
      // built.
      if(blut_mode == false) {
         // The loop runs airlines.length (15) times but also writes aircare[ii], so aircare must
         // have at least 16 slots; it has 17 so that the extra closing pair at ii+1 fits.
         for(int ii = 0; ii < airlines.length; ii++) {
            airlines[ii] = new AirLine();
            aircare[ii] = new AirCare();
            // Each strip ii is a 10 x 1 rectangle starting at x = 20*ii, so strip 3 covers x
            // 60..70 and y y_begin-0.5..y_begin+0.5.
            airlines[ii].pointX[0][0] = 0.0f+ii*20;
            airlines[ii].pointY[0][0] = y_begin-0.5f;
            airlines[ii].pointZ[0][0] = 0.0f;
            airlines[ii].pointX[0][1] = 10.0f+ii*20;
            airlines[ii].pointY[0][1] = y_begin-0.5f;
            airlines[ii].pointZ[0][1] = 0.0f;
            
            // The aircare pair for strip ii consists of two 35-unit edges at y_begin-15 and
            // y_begin+15 starting at the same x as the strip; consecutive pairs overlap because
            // they step by only 20.
            aircare[ii].pointX[0][0] = 0.0f+ii*20;
            aircare[ii].pointY[0][0] = y_begin-15.0f;
            aircare[ii].pointZ[0][0] = 0.0f;
            aircare[ii].pointX[0][1] = 35.0f+ii*20;
            aircare[ii].pointY[0][1] = y_begin-15.0f;
            aircare[ii].pointZ[0][1] = 0.0f;
            
            // Segments 0 to 3 are listed in order around the rectangle, and each segment ends
            // where the next one begins.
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
            // Segment 3 ends at the start of segment 0, which closes the rectangle.
            airlines[ii].pointX[3][0] = 0.0f+ii*20;
            airlines[ii].pointY[3][0] = y_begin + 0.5f;
            airlines[ii].pointZ[3][0] = 0.0f;
            airlines[ii].pointX[3][1] = 0.0f+ii*20;
            airlines[ii].pointY[3][1] = y_begin - 0.5f;
            airlines[ii].pointZ[3][1] = 0.0f;
            
            // после последней полосы добавляются два замыкающих отрезка
            if(ii == airlines.length-1) {
               // This is only reached when ii = 14, so it fills aircare[15]: one vertical edge at
               // x = 315 and one at x = 0. aircare[16] stays null.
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
         enemys[ii] = new Enemy();
         for(int i = 0; i < enemys[ii].fbullets; i++) enemys[ii].bullets[i] = new Bullet();
         for(int i = 0; i < enemys[ii].bomb.length; i++) enemys[ii].bomb[i] = new Bomb();
      }
      // mySelf gets no bullets or bombs here, so its arrays keep whatever the Enemy constructor
      // gives them.
      mySelf = new Enemy();
      // bullets is sized by fbullets when the Activity is created; changing fbullets later would
      // not resize it and would make this loop go out of bounds.
      for(int ii = 0; ii < fbullets; ii++) bullets[ii] = new Bullet();
      set_show = false;
      set_report = false;
      enemys_sum = 0;
      paint__.setAlpha(150);
   }
   Bitmap setDigit(Bitmap bitmap, float width, float height) {
      // Filtering is on for the digits, but the other bitmaps are scaled without it.
      Bitmap digit = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
      return digit;
   }
   public void startSimulation() {
      // This must be paired with stopSimulation, or the accelerometer listener keeps running after
      // the view stops.
      mSensorManager.registerListener(this, mAccelerometer,
                  SensorManager.SENSOR_DELAY_UI);
      // prevTime is reset on every start, so the time spent paused is not counted as elapsed time
      // in the first frame.
      prevTime = System.currentTimeMillis();
   }

   public void stopSimulation() {
      // Only streams plays[0] and plays[3] are stopped; any other sounds that are playing carry
      // on.
      soundPool.stop(plays[0]);
      soundPool.stop(plays[3]);
     mSensorManager.unregisterListener(this);
   }
}
}
