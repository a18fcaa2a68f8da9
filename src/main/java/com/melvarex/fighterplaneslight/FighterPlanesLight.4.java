package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.SoundPool;
import android.view.Display;
import android.view.Surface;
import android.view.View;

public class FighterPlanesLight extends Activity implements View.OnTouchListener {

    SoundPool soundPool;
    private Display mDisplay;
    int sbullets;
    float target_x;
    float target_y;
    boolean drive = true;
    float hDevice;
    float wDevice;
    int itp = 0;

    float height_left_;
    float height_right_;
    int ilr = 0;

    float speed_real;
    float dSpeed;
    float timeShot;
    float health;
    float old_tcone;
    float old_cone;
    float dev_compass_g;
    long mBeginSpeedT;
    float mLastSpeed;
    float dev_flap_g;
    float dev_height_g;
    float dev_ucone_g;
    float dev_tcone_g;
    float dev_cone_g;
    float dev_tflap_g;

    int soundID8;

    RectF rect_turn = new RectF();
    RectF rect_turn1 = new RectF();
    float[] enemy_X = new float[10], enemy_Y = new float[10], enemy_Z = new float[10];
    int[] plays = new int[10];
    boolean kaput = false;
    boolean victory = false;
    int vid = 0;
    String color_plane = "";
    boolean blut_mode_duel = false;
    float[] tp = new float[inert];
    float[] lr = new float[inert];

    class SimulationView extends View implements SensorEventListener {


        boolean nachalo;
        private long mCpuTimeStamp;
        private long mSensorTimeStamp;
        private float mSensorX;
        private float mSensorY;
        boolean msirena;
        int q_enemys_;
        float dSpeedT;
        boolean speed_change = false;
        float old_tggg;
        float old_gg;
        float old_ggg;
        float real_tflap;
        float rpm;
        Enemy enemys[] = new Enemy[5];
        boolean begin_eath = true;
        boolean end_eath = false;

        /**
         * Reset the whole round for the given level: stop the previous sound, start a new one and
         * clear the win and loss flags. Then every enemy slot from 0 to the clamped level
         * inclusive is reinitialised, which is level + 1 slots.
         */
        void lev_enemy(int level) {
            // Stop the sound in plays[0] before starting the new one, so the two do not overlap.
            soundPool.stop(plays[0]);
            plays[3] = onMusic(soundID8, 0, 1.0f);
            msirena = false;
            nachalo = false;
            end_eath = false;
            victory = false;
            kaput = false;
            begin_eath = true;
            vid = 0;
            int level_ = level;
            // q_enemys_ keeps the unclamped level. Only the loop bound is capped at 10.
            q_enemys_ = level_;
            if (level > 10) {
                level_ = 10;
            }
            // The bound is inclusive. Level 0 still initialises one enemy.
            for (int i = 0; i <= level_; i++) {
                enemys[i].tsmoke_circle = 0;
                enemys[i].smoke = false;
                enemys[i].active = true;
                enemys[i].kaput = false;
                if (blut_mode_duel == false) {
                    // Outside duel mode, each enemy spawns at a random point in a 1000 x 1000
                    // square spanning X 10000..11000 and Y -5000..-4000, at Z 1000, with heading
                    // PI.
                    enemy_X[i] = 10000 + (float) Math.random() * 1000;
                    enemy_Y[i] = -5000 + (float) Math.random() * 1000;
                    enemy_Z[i] = 1000;
                    enemys[i].fi = (float) Math.PI;
                    enemys[i].old_compass = (float) Math.PI;
                    enemys[i].dev_tcone_g = (float) (Math.PI / 2);
                    enemys[i].dev_compass_g = (float) Math.PI;
                    enemys[i].dev_ucone_g = (float) (Math.PI / 2);
                } else {
                    // In duel mode only slot 0 is placed. The two colours start on opposite sides,
                    // at Y = +2000 or Y = -2000, at Z 2, with opposite headings. Other slots
                    // reaching this branch keep their earlier coordinates.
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
                // Constructor must run after the coordinates above are chosen, because it receives
                // them. The fields set after it override anything it may have initialised.
                enemys[i].Constructor(enemy_X[i], enemy_Y[i], enemy_Z[i]);
                enemys[i].teta = 0;
                enemys[i].gamma = 0;
                enemys[i].dev_tflap_g = 0;
                enemys[i].dev_flap_g = 0;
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
                // The height deviation starts from the spawn altitude rather than from zero.
                enemys[i].dev_height_g = enemy_Z[i];
                enemys[i].dSpeed = 0;
                enemys[i].speed_want = 200;
                enemys[i].compass_want = (float) (Math.PI / 2);
                enemys[i].podlet_mode = false;
                enemys[i].bomb_mode = false;
                enemys[i].prolet_mode = false;
                enemys[i].razvorot_mode = false;
                // Every enemy begins in plan_mode, with all other modes cleared.
                enemys[i].plan_mode = true;
                enemys[i].ulet_mode = false;
                enemys[i].compass_old = 0;
                enemys[i].razvorot = 0;
                // A bomb_index of -1 marks that no bomb is selected yet.
                enemys[i].bomb_index = -1;
                enemys[i].kaput = false;
                enemys[i].cel = 0;
                enemys[i].visible = true;
                enemys[i].begin_eath = true;
                enemys[i].dT_ = 0;
                enemys[i].play = 0;
                enemys[i].sbullets = 0;
                // Deactivate every bomb and clear its timers, so nothing from the previous round
                // keeps flying or sounding.
                for (int j = 0; j < enemys[i].bomb.length; j++) {
                    enemys[i].bomb[j].active = false;
                    enemys[i].bomb[j].time_sound_begin = 0;
                    enemys[i].bomb[j].potras = 0;
                }
                enemys[i].timeShot = 0;
                // Health is restored to 1, its full value, for each new round.
                enemys[i].health = 1;
            }

        }

        float old_compass;
        float old_speed_;

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // All size handling is delegated. The new and old dimensions are ignored here.
            onSizeChanged_();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only accelerometer events drive the controls. Any other sensor event leaves all
            // state untouched.
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            // Swap and negate the raw accelerometer axes so that mSensorX and mSensorY follow the
            // current screen rotation rather than the device's natural orientation.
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
            // A reading of exactly zero matches neither branch, so the bar keeps the extent it had
            // from the last non-zero event.
            if (mSensorY > 0) {
                rect_turn.top = hDevice / 2 - hDevice / 80;
                // The bar is a band hDevice / 40 thick around the middle, stretched downward in
                // proportion to the tilt. For example, with hDevice = 480 and mSensorY = 3: top =
                // 240 - 6 = 234, bottom = 246 + 72 = 318.
                rect_turn.bottom = hDevice / 2 + hDevice / 80 + mSensorY * hDevice / 20;
            } else {
                if (mSensorY < 0) {
                    // For negative tilt the bar stretches upward instead, and the bottom edge
                    // stays fixed.
                    rect_turn.top = hDevice / 2 - hDevice / 80 + mSensorY * hDevice / 20;
                    rect_turn.bottom = hDevice / 2 + hDevice / 80;
                }
            }
            // The horizontal bar follows the same rule, using wDevice / 80 for its half-thickness
            // and wDevice / 20 per unit of tilt.
            if (mSensorX > 0) {
                rect_turn1.left = hDevice / 2 - wDevice / 80;
                rect_turn1.right = hDevice / 2 + wDevice / 80 + mSensorX * wDevice / 20;
            } else {
                if (mSensorX < 0) {
                    rect_turn1.left = hDevice / 2 - wDevice / 80 + mSensorX * wDevice / 20;
                    rect_turn1.right = hDevice / 2 + wDevice / 80;
                }
            }


            // ring buffers of recent tilt values, averaged to smooth the input
            itp++;
            // Each ring buffer advances its index before it is summed. The sum therefore covers
            // the previous samples only, and the new sample then overwrites the oldest slot. The
            // average used below always lags one event behind the current reading.
            if (itp == tp.length) {
                itp = 0;
            }
            float sum = 0;
            for (int i = 0; i < tp.length; i++) {
                sum += tp[i];
            }

            // Store the tilt scaled to screen units. For example, mSensorY = 2 with wDevice = 800
            // gives 2 * 800 / 20 = 80.
            tp[itp] = mSensorY * wDevice / 20;
            if (!drive) {
                // Outside drive mode the target drifts by a tenth of the averaged tilt on every
                // sensor event, so it moves gradually rather than jumping. It is then clamped to
                // between 10% and 90% of hDevice. With hDevice = 480 that range is 48..432.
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
            lr[ilr] = mSensorX * wDevice / 20;
            if (drive) {
                // In drive mode the averaged sideways tilt shifts height_left_ away from half the
                // width. height_right_ always sits 5% of the width further on. With wDevice = 800
                // and an average of 40: left = 440, right = 440 + 40 = 480.
                height_left_ = wDevice / 2 + sum / tp.length;
                height_right_ = height_left_ + wDevice * 0.05f;
            } else {
                // This is subtracted, so tilting one way moves target_y opposite to the way
                // target_x responds to the other axis. It is clamped to 10%..90% of wDevice.
                target_y -= (sum / lr.length * 0.1f);

                if (target_y > wDevice * 0.9f) {
                    target_y = wDevice * 0.9f;
                }
                if (target_y < wDevice * 0.1f) {
                    target_y = wDevice * 0.1f;
                }
            }


            // Record both the sensor's own timestamp and the CPU time at which this event arrived,
            // so the two clocks can be related later.
            mSensorTimeStamp = event.timestamp;
            mCpuTimeStamp = System.nanoTime();
        }

        /**
         * Map a two-letter code to its drawable and return it scaled to a square of side wDevice /
         * 20. For example, wDevice = 800 gives a 40 x 40 bitmap. An unknown code returns null.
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
            // Scale only when a resource was matched. Filtering is off, so the scaled bitmap uses
            // nearest-neighbour sampling.
            if (bitmap != null) {
                bitmap_scaled = Bitmap.createScaledBitmap(bitmap, (int) (wDevice / 20), (int) (wDevice / 20), false);
            }
            return bitmap_scaled;
        }

    }
}
