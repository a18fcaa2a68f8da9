package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.media.SoundPool;
import android.view.View;

public class FighterPlanesLight extends Activity implements View.OnTouchListener {

	float bulX_;
	float bulY_;
	float bulZ_;
	float dSpeed;
	float dX;
	float dY;
	float dZ;
	float dev_compass_g;
	float dev_cone_g;
	float dev_flap_g;
	float dev_height_g;
	float dev_speed_g;
	float dev_tcone_g;
	float dev_tflap_g;
	float dev_ucone_g;
	float dust;
	int enemys_sum;
	float hDevice;
	float health;
	float height_left_;
	boolean konec;
	long mBeginSpeedT;
	float mLastSpeed;
	private long mLastT;
	int max_level;
	float old_cone;
	float old_tcone;
	float plane_X;
	float plane_Y;
	float plane_Z;
	int sbullets;
	int score_sum;
	int soundID2;
	int soundID3;
	int soundID6;
	int soundID7;
	SoundPool soundPool;
	float speed_left;
	float speed_left_;
	float speed_real;
	float timeShot;
	long tv_bullet;
	int v_bullet;
	float zero_flap;

	float enemy_X[] = new float[10];
	float enemy_Y[] = new float[10];
	float enemy_Z[] = new float[10];
	int fbullets = 100;
	Bullet bullets[] = new Bullet[fbullets]; // ours
	int[] plays = new int[10];

	boolean kaput = false;
	boolean next_level = false;

	int level = 1;

	float[] dx = new float[100];
	float[] dx_ = new float[100];
	float mathPI2 = 2 * (float) Math.PI;
	float mathPI = (float) Math.PI;
	float mathPI_2 = (float) Math.PI / 2.0f;
	float mathPI_4 = (float) Math.PI / 4.0f;
	float mathPI_8 = (float) Math.PI / 8.0f;
	float mathPI_10 = 0.31415927f;
	boolean pause = false;
	boolean victory = false;
	boolean konec_ = false;
	int vid = 0;
	boolean view = false;
	float x_begin = 0.0f;
	float y_begin = -5000.0f;

	boolean blut_mode_duel = false;
	boolean video = true;
	boolean drive = true;

	class SimulationView extends View implements SensorEventListener {

		int count;
		int cur_enemys;
		float dSpeedT;
		private float mLastDeltaT;
		private float mSensorY;
		boolean nachalo;
		float old_compass;
		float old_gg;
		float old_ggg;
		float old_rpm;
		float old_speed_;
		float old_tggg;
		boolean padaem;
		int q_enemys_;
		float real_flap;
		float real_tflap;
		float rpm;
		float shkala_flap;
		float shkala_height;
		float shkala_speed;
		float shkala_tflap;
		float tKaput;
		long t_begin;
		boolean speed_change = false;
		float zero = 0.01f;
		int a3 = 3;
		float sum[] = new float[a3];
		Enemy enemys[] = new Enemy[5];

		float gg_puli = 1500;
		boolean begin_eath = true;
		boolean end_eath = false;
		float xCel[] = new float[q_cel];
		float yCel[] = new float[q_cel];
		float zCel[] = new float[q_cel];
		float bulX[][];
		float bulY[][];
		float bulZ[][];
		float mass;
		Bitmap enemy;

		public class ParticleSystem {
			/**
			 * Advances one frame of the simulation from a nanosecond timestamp: our bullets, the
			 * player's flight model, enemy bullets and then enemy flight, in that order, and
			 * finally stores the timestamp in mLastT for the next frame.
			 */
			private void updatePositions(long timestamp) {
				final long t = timestamp;
				// Frame time in seconds from nanoseconds; for example a 16,000,000 ns gap gives dT
				// = 0.016. On the first frame mLastT is 0, so dT is huge, which is why the physics
				// below is guarded by mLastT != 0.
				final float dT = (t - mLastT) * (1.0f / 1000000000.0f);
				mLastDeltaT = dT;

				// While paused nothing moves, but mLastT is still updated at the end, so resuming
				// does not produce one large dT jump.
				if (pause == false) {
					// landing back at the start point finishes the level
					if ((plane_Z < 5.0f) && (kaput)) {
						// The level counts as finished only when the player is on the ground,
						// slower than 230, short of x_begin + 360 and within 20 units of y_begin
						// sideways.
						if (speed_real < 230) {
							if ((plane_X < x_begin + 360) && (plane_Y < y_begin + 20) && (plane_Y > y_begin - 20)) {
								next_level = true;
								level++;
								// max_level only ever grows, so dropping back to a lower level
								// does not lower it.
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

					// Distance every bullet travels this frame; at gg_puli = 1500 and dT = 0.016
					// that is 24 units.
					float S_bullet = gg_puli * dT;

					// Skips all motion on the very first frame, when mLastT is still 0 and dT
					// would span the whole uptime.
					if (mLastT != 0) {

						if (!konec_) {

							int bb = fbullets;

							// Our bullets live at most 3e9 ns, that is 3 seconds, after which
							// their slot is freed.
							float dd = 3e9f;

							for (int i = 0; i < bb; i++) {
								if (bullets[i].active) {
									if ((t - bullets[i].t_begin) > dd) {
										bullets[i].active = false;
										continue;
									}
									// vid picks the camera direction; each branch rotates the
									// bullet's flight direction to match it: +π for the rear view,
									// ∓π/2 for the side views, and ±π/2 on the pitch for the up
									// and down views.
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
									// This tests the player's height, not the bullet's, so every
									// one of our bullets is dropped while the plane is below 2.
									if (plane_Z < 2) {
										bullets[i].active = false;
									}
									// Caps the player's altitude at 3000; it sits inside the
									// bullet loop, so the cap only applies while at least one
									// bullet is active.
									if (plane_Z > 3000) {
										plane_Z = 3000;
									}

									// The upper bound is inclusive, so q_enemys_ must be at most
									// enemys.length − 1, which is 4.
									for (int j = 0; j <= q_enemys_; j++) {
										if (enemys[j].active) {
											float dX = Math.abs(bullets[i].pointX
											- enemy_X[j]);
											float dY = Math.abs(bullets[i].pointY
											- enemy_Y[j]);
											float dZ = Math.abs(bullets[i].pointZ
											- enemy_Z[j]);
											// A hit is a 20-unit box on each axis. The damage
											// scales with closeness: at the centre zzz = 0 and the
											// full random amount is taken; at the box corner zzz =
											// 0.5, so at most half.
											float dW = 20f;
											if ((dX < dW) && (dY < dW) && (dZ < dW)) {
												float zzz = (dX + dY + dZ)
												/ (6 * dW);
												enemys[j].health = enemys[j].health
												- (1.0f - zzz)
												* (float) Math.random();

												// This hit also takes from the player's own health
												// when dust is below 500; for example dust = 200
												// costs 0.8.
												if (dust < 500) {
													health = health
													- (1.0f - dust / 1000.0f);
												}

												tv_bullet = System.nanoTime();
												v_bullet = i;
												bulX_ = bullets[i].pointX;
												bulY_ = bullets[i].pointY;
												bulZ_ = bullets[i].pointZ;

												bullets[i].active = false;

												// Health is clamped at 0. The kaput flag makes sure
												// the kill, score and sound are counted only once
												// per enemy, even if more bullets hit it later.
												if (enemys[j].health < 0) {
													enemys[j].health = 0;

													if (!enemys[j].kaput) {
													  enemys[j].kaput = true;
													  enemys[j].time_smoke = mLastT;
													  enemys[j].tsmoke_circle = mLastT;
													  plays[1] = onMusic(soundID3, 0, 1.0f);
													
													  enemys_sum = enemys_sum + 1;
													  // A kill scores 50 per level, so on level 3 it is
													  // worth 150.
													  score_sum = score_sum + level * 50;
													  
													  String metod = "Post";

													  TestTask tt = new TestTask(metod); // Создаем объект класса
													  tt.execute();
													}
													
												}
											}
										}
									}

									// mLastT and t_ are longs, so the division by 1e9 is an
									// integer division; the test is true only once at least a
									// whole second has passed, not 0.03 s.
									if ((mLastT - bullets[i].t_) / 1000000000 > 0.03) {
										bullets[i].t_ = mLastT;
										bullets[i].pointX_ = bullets[i].pointX;
										bullets[i].pointY_ = bullets[i].pointY;
										bullets[i].pointZ_ = bullets[i].pointZ;
									}
								}
							}

							float gg = 0;
							// Yaw and pitch deflection reduce the speed the plane can reach; for
							// example dev_tflap_g = 1 and dev_flap_g = 0 give 0.3, so the target
							// speed ee is 70% of rpm.
							float adev_tflap_g = 0.3f * (float) Math
									.abs(dev_tflap_g)
									+ 0.1f
									* (float) Math.abs(dev_flap_g);
							float ee = rpm * (1 - adev_tflap_g);
							// Speed rises toward ee at up to 25 per second and falls at up to 10
							// per second, both scaled by tanh(dSpeedT). When old_gg equals ee
							// neither branch runs and gg stays 0 for this frame.
							if (old_gg < ee) {
								gg = old_gg + (float) (25 * dT * (1 - adev_tflap_g / 2)
										* Math.tanh(dSpeedT));
							} else if (old_gg > ee) {
								gg = old_gg - (float) (10 * dT * (1 - adev_tflap_g / 2)
										* Math.tanh(dSpeedT));
							}

							// Above 10 units a nose-up pitch (positive dev_cone_g) bleeds speed at
							// 60 per second per radian.
							if (plane_Z > 10) {
								gg = gg - dev_cone_g * dT * 60;
							}
							if (gg < 0)
								gg = 0;

							dev_speed_g = mathPI * gg / shkala_speed;
							speed_real = gg;
							// ---------------------------------------------------------
							old_rpm = rpm;
							// Distance along the flight path this frame uses last frame's speed,
							// divided by 4 as a world scale.
							float dS = old_gg * dT / 4;
							if (gg > 0) {
								real_flap = height_left_ - zero_flap;
								dev_flap_g = real_flap / shkala_flap * 0.3f;

								// Lift angle grows with speed and elevator input, minus mass.
								// Because mass grows 1% every frame while falling, lift eventually
								// turns negative.
								float ggg = (float) Math.atan(gg
										* (0.0015f - 0.015f * adev_tflap_g + 0.01
												* dev_flap_g))
										- mass;

								// While still on the ground the plane may not pitch below level.
								if (begin_eath) {
									if (ggg < 0) {
										ggg = 0;
									}
								}

								// Pitch moves toward ggg at rate ggg per second; if a step would
								// overshoot ggg, it keeps the previous value instead.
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
										// While descending, the nose is not allowed below −3π/8
										// here, and then both directions are clamped to ±π/4.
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

								// Altitude uses the previous frame's pitch, old_cone, not the
								// value just computed.
								plane_Z = plane_Z + (float) (dS * Math.sin(old_cone));
								// A slow, nearly level touchdown (pitch within ±π/10) counts as a
								// landing: the plane is held at 2 and scores 100 every frame this
								// condition holds.
								if (speed_real < 20) {
									if ((old_cone > -mathPI_10)
											&& (old_cone < mathPI_10)) {
										if (plane_Z < 2) {
											plane_Z = 2; 
											victory = true;

											score_sum = score_sum + 100;
										}
										if (!begin_eath) {
											// An exact float comparison, so this only fires if
											// plane_Z is exactly 10.
											if (plane_Z == 10) {
												begin_eath = true;
											}
										}
									}
								}

								// if knockout
								if (konec) {
									if (plane_Z < 3) {
										konec_ = true;
									}
								}
								// if eath
								if (plane_Z < 3) {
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

								// Sideways motion only starts above 18 units, so the ground roll
								// runs along the X axis only. Climbing past 18 also ends the
								// ground phase.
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

								old_cone = dev_cone_g;
								old_ggg = ggg;
								// average of the last a3 sensor readings
								if (count == a3) {
									float ss = 0;
									for (int i = 0; i < a3; i++) {
										ss = ss + sum[i];

									}
									real_tflap = (float) (ss / a3);
									count = 0;
								} else {
									if (drive) {
										sum[count] = mSensorY * hDevice / 20;
										count++;
									}
								}

								dev_tflap_g = real_tflap / shkala_tflap
										* mathPI_2 * 0.3f;
								
								if (plane_Z > 18) {	
									float tggg = (float) ((double) gg / shkala_flap
											* dev_tflap_g * mathPI);
									// Under π/10 of turn rate, both the turn rate and the bank
									// decay toward zero by a factor of (1 − dT) each frame. The
									// else-if repeats the same test, so it can never run.
									if (Math.abs(tggg) < mathPI_10) {
										tggg = tggg * (1 - dT);
										old_tcone = old_tcone * (1 - dT);
									} else if (Math.abs(tggg) < mathPI_10) {
										tggg = 0;
										old_tcone = 0;
									}
		
									dev_tcone_g = old_tcone - dT * tggg;
									dev_compass_g = old_compass + dT * tggg;
		
									// The bank angle is held when it would go past the turn rate
									// in the same direction.
									if ((((-dev_tcone_g) > tggg)
											&& ((-dev_tcone_g) > 0) && (tggg > 0))
											|| (((-dev_tcone_g) < tggg)
													&& ((-dev_tcone_g) < 0) && (tggg < 0))) {
										dev_tcone_g = old_tcone;
									}
		
									old_tcone = dev_tcone_g;
									old_compass = (float) dev_compass_g;
		
									old_tggg = tggg;
								   }
								
							} else {
								old_ggg = (float) ((double) mathPI_2 * gg / shkala_flap);
							}
							dev_ucone_g = dev_tcone_g;
							old_gg = gg;

							// The throttle reading is scaled so that a full shkala_speed travel
							// maps to 400. A negative reading, a finished level or falling all
							// force it to 0.
							float speed = (float) ((speed_left_ - speed_left)
									/ shkala_speed * 400);
							if ((speed < 0) || (end_eath) || (padaem)) {
								speed = 0;
								if ((padaem))
								{
									mass = mass * 1.01f;
								}
							}

							// A throttle change starts a timer. About 0.2 s later rpm eases toward
							// the new value along tanh, and the change is complete once it is
							// within zero = 0.01 of the target.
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

						// Altimeter needle angle: 3π/2 at ground level, plus π for every
						// shkala_height of altitude.
						dev_height_g = 6 * mathPI_4 + mathPI * plane_Z
								/ shkala_height;

						// enemy bullets
						for (int j = 0; j <= q_enemys_; j++) {
							if (enemys[j].active)
							{
								int bb;
								if (!blut_mode_duel)
								{
									bb = enemys[j].sbullets;
								} else {
									// In duel mode 20 bullet slots are scanned for each enemy,
									// regardless of its sbullets count.
									bb = 20;
								}
								for (int i = 0; i < bb; i++) {
									if (enemys[j].bullets[i].active) {
										// Enemy bullets live 4 seconds, one more than ours.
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
										// Within 40 units on each axis only the near-miss sound
										// plays; damage needs 20 units. A hit costs up to 0.2
										// health and up to 1 point.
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
													if (!konec) {
														float dd = 0.2f
																* (float) Math
																		.random();
														score_sum = score_sum
																- (int) (dd * 10);
														health = health - dd;
														enemys[j].bullets[i].active = false;
														// Health below zero starts the falling state: mass
														// then grows each frame until the plane drops, and
														// 50 points are lost.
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

						if (!blut_mode_duel) {
							// enemy
							cur_enemys = 0;
							float rand = (float) Math.random();
							for (int i = 0; i <= q_enemys_; i++) {
								if (enemys[i].active) {
									float S_enemy = enemys[i].speed * dT;
									if (enemys[i].kaput) //fall
									{
										enemys[i].speed_want = 50;
										if (enemy_Z[i] > 0) {
											enemy_Z[i] = enemy_Z[i]
													- S_enemy;
										}
									}

									// This loop looks for an enemy that is not yet destroyed, but
									// nothing acts on what it finds. It also indexes enemys up to
									// level, which must stay below 5.
									if (tKaput == 0)
									{
										for (int j = 0; j <= level; j++) {
											if (!enemys[j].kaput) {
												break;
											}
										}
									}

									// Player health is capped at 1 here, once for every active
									// enemy.
									if (health > 1) {
										health = 1;
									}
									cur_enemys++;
									enemys[i].speed = enemys[i].speed_want;
									float gg = 0;
									float adev_tflap_g = 0.1f
											* (float) Math
													.abs(enemys[i].dev_tflap_g)
											+ 0.1f
											* (float) Math
													.abs(enemys[i].dev_flap_g);
									float ee = enemys[i].rpm
											* (1 - adev_tflap_g);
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

									float dS = enemys[i].old_gg * dT;

									float height = enemys[i].height;

									// Below its cruise height an enemy pitches up in proportion to
									// the shortfall; for example at half of height, dev_flap_g =
									// 0.5 before the 0.3 scale.
									if ((enemy_Z[i] < enemys[i].height)
											&& (!enemys[i].kaput)) {
										enemys[i].dev_flap_g = (height - enemy_Z[i])
												/ height;
									}
									if (enemys[i].dev_flap_g > shkala_flap) {
										enemys[i].dev_flap_g = shkala_flap;
									}

									if (enemys[i].plan_mode) {
										if (!enemys[i].kaput) {
											enemys[i].dev_flap_g = (height - enemy_Z[i])
													/ height;
										}
									} else {
										if (!enemys[i].kaput) {
											// When chasing, the enemy climbs toward the player's
											// height. This divides by plane_Z, which is nonzero
											// only because the player is held at a height of 2 or
											// more.
											enemys[i].dev_flap_g = (plane_Z - enemy_Z[i])
													/ plane_Z;
										} else {
											enemys[i].dev_flap_g = -mathPI_4; 
										}
									}
									enemys[i].dev_flap_g = enemys[i].dev_flap_g * 0.3f;
									// Below 300 units the enemy always pitches up by π/4.
									if (enemy_Z[i] < 300) {
										enemys[i].dev_flap_g = mathPI_4;
									}
									if (enemys[i].dev_flap_g > shkala_flap) {
										enemys[i].dev_flap_g = shkala_flap;
									}
									if (gg > 0) {
										float m = 0.08f;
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

										enemys[i].teta = enemys[i].dev_cone_g;

										float dS_ = dS / 4;
										enemy_Z[i] = enemy_Z[i]
												+ (float) (dS_ * Math
														.sin(enemys[i].old_cone));

										float dS__ = (float) (dS_ * Math
												.cos(enemys[i].old_cone));

										if (enemys[i].speed_real < 90) {
											if ((enemys[i].old_cone > -mathPI_10)
													&& (enemy_Z[i] < 2)) {
												enemy_Z[i] = 0f;
											}
										}

										if (enemy_Z[i] < 2) {
											if (!enemys[i].begin_eath) {
												enemys[i].active = false;
												enemy_Z[i] = 0f;
											}
										}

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

										float dist_ = (float) Math
												.sqrt(dx_ * dx_ + dy_ * dy_
														+ dz_ * dz_);

										// An enemy in patrol mode switches to attacking once the
										// player is within 3300–3600 units and closer than its
										// waypoint. Past 4000 it goes back to patrol.
										if ((dist_ < (3300 + 300 * rand))
												&& (dist_ < dist)
												&& (enemys[i].plan_mode)) {

											enemys[i].prolet_mode = false;
											enemys[i].razvorot_mode = false;
											enemys[i].podlet_mode = true;
											enemys[i].plan_mode = false;
										}

										// podlet_mode is set false and then true again here; the
										// later assignment wins.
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

											// The turnaround tracks |sin| of the heading change
											// from where it began: it must pass below 0.3, then
											// above 0.7, then below 0.1, which is roughly a 180°
											// turn before the approach resumes.
											double aaa = Math
													.abs(Math
															.sin(enemys[i].compass_old
																	- enemys[i].dev_compass_g));
											if (aaa != 0) {
												if ((aaa < 0.3)
														&& (enemys[i].razvorot == 0)) {
													enemys[i].razvorot = 1;
												}
												if ((aaa > 0.7)
														&& (enemys[i].razvorot == 1)) {
													enemys[i].razvorot = 2;
												}
												if ((aaa < 0.1)
														&& (enemys[i].razvorot == 2)) {
													enemys[i].razvorot = 0;
													enemys[i].dev_tflap_g = 0f;
													enemys[i].razvorot_mode = false;
													enemys[i].podlet_mode = true;
													enemys[i].end_bomb_mode = false;
												}
											}
										}
										if (enemys[i].prolet_mode) {
											enemys[i].dev_tflap_g = 0f;
											// After a pass the enemy flies straight until it is at
											// least 250 high and 550–650 away, then starts a
											// turnaround.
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
										if (enemys[i].podlet_mode) {
											// Heading is kept within (−2π, 2π], not within (−π,
											// π].
											while (enemys[i].dev_compass_g > (2 * mathPI)) {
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
											if (!enemys[i].plan_mode) {
												// The wanted pitch is the elevation angle toward the
												// player; pitch correction is limited to ±π/4 per
												// step.
												enemys[i].dev_cone_want = -(float) Math
														.asin(dz_
																/ dist_);

												float d_napr = enemys[i].dev_cone_want
														- enemys[i].dev_cone_g;
												// As written, one of the two else branches always
												// runs, so check_shot1 is always true; only the
												// heading test actually gates firing.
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

											// Wanted heading from atan2-style acos: dist is the
											// horizontal distance, which is 0 only when the enemy
											// is directly above its target, and then acos gives
											// NaN.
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
											// Firing is allowed only within π/4 of the wanted
											// heading. The stored heading is offset by π before
											// comparing.
											if (Math.abs(d_napr) < mathPI_4) {
												check_shot2 = true;
											}

											enemys[i].dev_tflap_g = 0.3f * d_napr;

											if (enemys[i].dev_tflap_g > shkala_tflap) {
												enemys[i].dev_tflap_g = shkala_tflap;
											}
										}

										try {
											if (!enemys[i].plan_mode) {
												// At most one shot every 3 seconds per enemy.
												// timeShot resets even when no shot is fired, so a
												// missed chance waits another 3 s.
												if (((t - enemys[i].timeShot) / 1e9f) > 3.0) {
													enemys[i].timeShot = t;
													if ((check_shot1)
															&& (check_shot2)) {
														// Ring buffer of bullet slots. It wraps at fbullets
														// − 1, so the last slot is never used.
														if (enemys[i].sbullets >= enemys[i].fbullets - 1)
															enemys[i].sbullets = 0;
														enemys[i].bullets[enemys[i].sbullets].pointX = enemy_X[i];
														enemys[i].bullets[enemys[i].sbullets].pointY = enemy_Y[i];
														enemys[i].bullets[enemys[i].sbullets].pointZ = enemy_Z[i];
														enemys[i].bullets[enemys[i].sbullets].pointX_ = enemy_X[i];
														enemys[i].bullets[enemys[i].sbullets].pointY_ = enemy_Y[i];
														enemys[i].bullets[enemys[i].sbullets].pointZ_ = enemy_Z[i];
														enemys[i].bullets[enemys[i].sbullets].fi = enemys[i].dev_compass_g;
														// Bullet pitch uses dZ and dust from the enclosing
														// scope; the try block absorbs any failure here,
														// including array bounds errors from bulX.
														enemys[i].bullets[enemys[i].sbullets].teta = -(float) Math
																.atan((double) dZ
																		/ (dust * 0.95f));
														enemys[i].bullets[enemys[i].sbullets].t_begin = mLastT;
														enemys[i].bullets[enemys[i].sbullets].t_ = mLastT;
														enemys[i].bullets[enemys[i].sbullets].active = true;
														bulX[i][enemys[i].sbullets] = 0;
														bulY[i][enemys[i].sbullets] = 0;
														bulZ[i][enemys[i].sbullets] = 0;
		
														enemys[i].sbullets++;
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

										// The model's yaw is offset by 3π/2 from the heading.
										enemys[i].fi = enemys[i].dev_compass_g
												+ 3 * mathPI_2; 

										enemys[i].old_compass = (float) enemys[i].dev_compass_g;

										enemys[i].old_tggg = tggg;

									} else {
										enemys[i].old_ggg = (float) ((double) mathPI_2
												* gg / shkala_tflap);
									}
									enemys[i].dev_ucone_g = enemys[i].dev_tcone_g;
									// Roll is twice the bank angle, limited to ±π/2.
									enemys[i].gamma = -enemys[i].dev_tcone_g
											* 2f;
									if (enemys[i].gamma > mathPI_2) {
										enemys[i].gamma = mathPI_2;
									}
									if (enemys[i].gamma < -mathPI_2) {
										enemys[i].gamma = -mathPI_2;
									}

									enemys[i].old_gg = gg;

									// Starts the looping engine sound the first time the player
									// moves, unless already crashed.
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
				// Stored even while paused or on the first frame, so the next dT is measured from
				// this frame.
				mLastT = t;

			}
		}


	}
}
