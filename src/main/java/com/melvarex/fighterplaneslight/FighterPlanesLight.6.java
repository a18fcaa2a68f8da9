package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.view.View;

public class FighterPlanesLight extends Activity implements View.OnTouchListener {
	
	float enemy_X[] = new float[10];
	float enemy_Y[] = new float[10];
	float enemy_Z[] = new float[10];
	
	float hDevice;
	float wDevice;

	float plane_X,plane_Y,plane_Z;
	
	float height_top_,height_bottom_;
	
	float health;
	
	int sbullets;
	int fbullets = 100;
	Bullet[] bullets = new Bullet[fbullets];

	boolean konec;
	
	boolean kaput = false;
	int score_sum;
	String name = "";
	boolean blut_mode = false;
	float y_begin=-5000f;
	String color_plane = "";
	
	boolean blut_mode_duel = false;
	
	float add_compass;
	
	float dev_compass_g;
	
	float dev_ucone_g;
	float dev_cone_g;
	float dev_tcone_g;
	
	boolean video = true;
	boolean onSimulation = false;
	boolean fire_right_on = false;
	float angle = 0.f;
	
	boolean print_rating = false;
	String[] ratingLines;
	int max_level;

	float speed_real;
	float speed_left_;
	boolean drive = true;

	private long mLastT = 0;
	float dust;
	float dX, dY, dZ;
	
	float target_x;
	float target_y;
	float target_r;
	float bulX_, bulY_, bulZ_;
	long tv_bullet;
	int v_bullet;

	@SuppressWarnings("deprecation")
	class SimulationView extends View implements SensorEventListener {
		private final ParticleSystem mParticleSystem = new ParticleSystem();
		private Paint paint = new Paint();
		Paint paint_ = new Paint();
		private long mSensorTimeStamp;
		private long mCpuTimeStamp ;
		private long dTime = 1000;
		private long prevTime, nextTime;
		
		float xHorizont, yHorizont;
		
		float wDevice_2, hDevice_2;
		float wDevice_50,wDevice_100,wDevice_200,wDevice_60;
		
		AirLine[] airlines = new AirLine[15];
		AirCare[] aircare = new AirCare[17];
		Enemy [] enemys = new Enemy[5];

		Enemy mySelf;
		Bitmap crash_,start_fire_on,start_fire_off;
		Bitmap locator, enemy, bmushka, rul;
		Bitmap on_1, off_2, on_2, off_3, on_3, off_4, on_4, off_5, on_5;
		Bitmap rating;
		float size_digit;
		
		int q_enemys_;
		/* index of the nearest enemy */
		int is;
		
		Smoke smokes=new Smoke();

		class D3Point {
			float x;
			float y;
			float z;
		}

		class Smoke{
			private float [][] x = new float[1][2];
			private float [][] y = new float[1][2];
			private float [][] z = new float[1][2];
			float radius;
			int alfa;
			private float time;
			boolean active = false;
		}

		 private RectF rWood;
		 
		 @SuppressWarnings("deprecation")
		@Override
		 protected void onDraw(Canvas canvas) {
		 paint.setAlpha(255);
		 paint.setColor(Color.GRAY);
		 
		 
		 if (print_rating){/*Рейтинг*/
			 paint.setColor(Color.GRAY);
			 canvas.drawRect(rWood, paint);
			 
			 float lineH=hDevice*0.03f;
			 paint.setTextSize(lineH*0.8f);
			 paint.setColor(Color.BLACK);
			 canvas.drawText("№",lineH*0.5f,lineH*1.1f, paint);
			 canvas.drawText("NAME",lineH*3,lineH*1.1f, paint);
			 canvas.drawText("LEVL", lineH*12,lineH*1.1f, paint);
			 canvas.drawText("SCORE",lineH*16,lineH*1.1f, paint);
			 
			 String[] cur;
			 // The last entry of ratingLines is never drawn, and at most 29 rows are shown (i from
			 // 0 to 28), so the list fits on one screen.
			 for (int i=0;i<ratingLines.length-1&&(i<=28);i++){
				 
				 // Each rating line is expected to hold at least three "+"-separated fields: name,
				 // level and score; fewer fields make cur[1] or cur[2] fail.
				 cur = split(ratingLines[i],"+");
				 
				 String name = FighterPlanesLight.this.name; 
				 // The row whose name is a prefix of the player's own name is highlighted in
				 // yellow before its text is drawn, so the text stays on top.
				 if (name.startsWith(cur[0])){
					 Rect r = new Rect();
					 paint.getTextBounds(cur[0], 0, cur[0].length(), r);
					 paint.setColor(Color.YELLOW);
					 paint.setStyle(Paint.Style.FILL);	
					 canvas.drawRect(0, 1.1f*lineH*(i+2)+r.top, wDevice, r.top+1.1f*lineH*(i+2)+(r.bottom-r.top), paint);
				 }
				 
				 paint.setColor(Color.BLACK);
				 int len = 19;
				 // len is capped at 19 characters and otherwise is one less than the name length,
				 // so the last character of the name is never shown.
				 if (cur[0].length()-1<len) len=cur[0].length()-1;
				 
				 String name_ = cur[0];
				 Bitmap bitmap = null;

				 // A name containing "|" carries an image key after the bar; the name part is cut
				 // to len-3 characters so the key still fits on the row.
				 if (cur[0].indexOf("|")>0){
					 String image = cur[0].substring(cur[0].indexOf("|")+1);
					 name_ = cur[0].substring(0,len-3)+"|"+image;
					 bitmap=getBitmap(image);}
		           
				 canvas.drawText((i+1)+"",lineH*0.5f,1.1f*lineH*(i+2), paint);
		         // substring(0,len) assumes the trimmed name is still at least len characters
		         // long; trimming can make it shorter.
		         canvas.drawText(name_.trim().substring(0,len),lineH*2+lineH*0.5f,1.1f*lineH*(i+2), paint);
		         canvas.drawText(cur[1],lineH*12+lineH*0.5f,1.1f*lineH*(i+2), paint);
                 canvas.drawText(cur[2],lineH*16+lineH*0.5f,1.1f*lineH*(i+2), paint);
		      
                 if (bitmap != null)canvas.drawBitmap(bitmap, lineH*10.5f+lineH*0.5f, 1.1f*lineH*(i+1.3f), paint);

			 }
		 }else{/*Симуляция*/
			 canvas.drawRect(rWood, paint);

			 float[][] x_ = new float[1][2];
			 float[][] y_ = new float[1][2];
			 float[][] z_ = new float[1][2];
			 
			 // The far horizon point is placed 100000 units out along the current heading, so it
			 // stays far ahead of the plane at any position.
			 x_[0][0] = (plane_X + 100000) * (float) Math.cos(dev_compass_g+add_compass);
			 x_[0][1] = x_[0][0];
			 y_[0][0] = (plane_Y + 100000) * (float) Math.sin(dev_compass_g+add_compass);
			 y_[0][1] = y_[0][0];
			 z_[0][0] = 0;
			 z_[0][1] = 0;
			 drawLines(canvas, paint, x_, y_, z_, plane_X,
						plane_Y, plane_Z, 1, false, 1, 0, 0);
			 if(xHorizont>0){
				 paint.setColor(Color.BLUE);paint.setAlpha(50);
				 paint.setStyle(Paint.Style.FILL);
				 
				 Path path_ = new Path();
				 path_.moveTo(0, 0);
				 path_.lineTo(xHorizont, 0);
				 // The shaded sky area tilts with dev_ucone_g: its lower edge is shifted left by
				 // hDevice*tan(angle), so a zero angle gives a vertical edge at xHorizont.
				 path_.lineTo(xHorizont - hDevice*(float) Math.tan(dev_ucone_g),hDevice);
				 path_.lineTo(0, hDevice);
				 path_.lineTo(0, 0);
				 path_.close();
				 canvas.drawPath(path_, paint);
				 }

			 if ((blut_mode_duel)&&(onSimulation)) {
				 // In duel mode the tint switches from black to red halfway through each dTime
				 // period; at exactly dTime/2 the colour is left unchanged.
				 if (nextTime - prevTime < (dTime/2)){paint.setColor(Color.BLACK);}
				 else{ if ((nextTime - prevTime)> (dTime/2)) paint.setColor(Color.RED);}
			 }
			 
			 if (konec) {
				 // Alpha grows as health falls: at health 100 the crash overlay is invisible, at
				 // health 0 it is fully opaque (255), at health 50 it is 127.
				 paint_.setAlpha((int)(255*(1-health/100)));
				 canvas.drawBitmap(crash_, 0, 0, paint_ );
			 }
			 
			 paint.setStrokeWidth(1f);
			
			 // aircare has 17 entries and airlines has 15, so the loop only reaches the first 15
			 // aircare entries; the entry at index airlines.length is drawn separately below.
			 for (int i = 0; i < airlines.length; i++) {

				 paint.setColor(Color.BLACK);/*цвет струи*/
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

				// last equals airlines.length (15), which is a valid aircare index because aircare
				// is two entries longer.
				int last = airlines.length;
				drawLines(canvas, paint, aircare[last].pointX,
						aircare[last].pointY, aircare[last].pointZ, plane_X, plane_Y,
						plane_Z, 2, false, 1, 1, 0);
					
				 if (video) {
					 canvas.drawBitmap(on_1, wDevice * 0.75f, hDevice * 0.05f,
						 paint); 
					 
					// Each level button is drawn lit only once max_level has reached that level;
					// level 1 is always lit.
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
				 
				 if (!video) {
					 paint.setARGB(250, 250, 0, 0);					
					
					 if (fire_right_on){
						 canvas.drawBitmap(start_fire_on,0,hDevice-wDevice*0.3f,paint);
						 }
					 else canvas.drawBitmap(start_fire_off,0,hDevice-wDevice*0.3f,paint);
					
					 paint.setColor(Color.GREEN);
					 paint.setAlpha(70);
					 canvas
							.drawCircle(wDevice * 0.75f, wDevice * 0.25f,
									wDevice * 0.25f, paint);
					 paint.setStrokeWidth(5f);
					 paint_.setAlpha(250);
					
					 final float mshtb = 80f;
					 paint.setColor(Color.BLACK);
					 if (!blut_mode) {
						 paint.setColor(Color.BLUE);
					 } else {
						 // These are reference comparisons, not equals(), so they match only when
						 // color_plane holds the same String instance as the literal.
						 if (color_plane == "green")
							 paint.setColor(Color.BLUE);
						 else if (color_plane == "blue")
							 paint.setColor(Color.GREEN);
						} paint.setAlpha(200);

					float x_centr = ( wDevice / 4f) * 3f;
					float y_centr = ( wDevice / 4f);
					 float z = x_centr;
					 float y = y_centr;
					 
					 // Map positions are world coordinates divided by mshtb (80): a plane at X =
					 // 800 is drawn 10 pixels from the map centre.
					 x_centr = x_centr + (-plane_X/mshtb);
					 y_centr = y_centr + (-plane_Y/mshtb);
					 
					 float pole_vis = wDevice/30f;
					 /*Поворот маркера на гиросопис тарелке*/
					 angle = (dev_compass_g -1.3194689f)/(float)Math.PI*180;
					 
					 Matrix matrix=new Matrix();
					 matrix.reset();
					 matrix.setTranslate(z, y);
					 matrix.postRotate(angle, z, y);
					 
					 canvas.drawBitmap(locator, matrix, null);
					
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
					 is=0;
					 // value has one slot per enemy index 0..q_enemys_, so q_enemys_ must be less
					 // than enemys.length (5).
					 float [] value = new float [q_enemys_+1];

					for (int i = 0; i <= q_enemys_; i++) {
							 // Only enemies that are alive, active and above height 100 are drawn
							 // on the map and counted for the nearest distance.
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
							 // Straight-line 3D distance: for example dX = 300, dY = 400, dZ = 0
							 // gives 500.
							 value[i] = (float) Math.sqrt(dX * dX + dY * dY + dZ * dZ);
							 if (value[i]<dust) {dust=value[i]; is=i;}
						}}

					 paint.setColor(Color.GREEN);
					 paint.setAlpha(100);
					 // The player's own model is rebuilt every frame with a fixed heading of -pi
					 // and the current pitch and roll, so it always faces the same way on screen.
					 mySelf.fi=-3.1415927f;
					 mySelf.teta=dev_cone_g;
					 mySelf.gamma=dev_tcone_g;
					 mySelf.Constructor(0,0,2);
					
					 drawLines_(canvas, paint, mySelf.pointX, mySelf.pointY, mySelf.pointZ, -500, 0, 0, mySelf.lines, true, 1, 1, 0);		
					
					 paint.setStyle(Paint.Style.STROKE);
					 canvas.drawCircle(wDevice * 0.92f, hDevice_2,
					 wDevice * 0.07f, paint);
				} 
				/* Строя каравелу */
				paint.setColor(Color.WHITE);
				for (int i = 0; i <= q_enemys_; i++) {

					if (enemys[i].active){
					 enemys[i].Constructor(enemy_X[i], enemy_Y[i],
							enemy_Z[i]);
					 drawLines(canvas, paint, enemys[i].pointX,
							enemys[i].pointY, enemys[i].pointZ, plane_X, plane_Y, plane_Z,
							enemys[i].lines, true, 1, i, 0);
					 
					 // Enemy timestamps are in nanoseconds; dividing by 1e9 gives seconds, so 0.1f
					 // is 100 ms.
					 final float dTime = (float)(mLastT - enemys[i].tsmoke_circle)/1000000000;
					 if (enemys[i].kaput&&(enemy_Z[i]>5)){
						// The smoke radius shrinks with distance: at dist 70 on a screen 1000
						// pixels high, radius = 1000/70*7 = 100.
						final float radius = hDevice /enemys[i].dist *7f;
						 
							 // Smoke starts only after at least 0.1 s has passed since the last
							 // puff; ismokes is set to -1 so the first puff goes into slot 0.
							 if (!enemys[i].smoke&&(dTime>0.1f)){
					             enemys[i].smoke= true;
					             enemys[i].ismokes=-1;
					         }
							 
							 // A new puff is added at most every 7 ms and never beyond the last
							 // slot of smokes, so the array cannot overflow.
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
			                 
			                 enemys[i].smokes[enemys[i].ismokes].radius = 2*(float)radius;

		                     enemys[i].smokes[enemys[i].ismokes].time = mLastT; 
		                                            
		                     enemys[i].smokes[enemys[i].ismokes].active= true; 
		                     
		                     enemys[i].smokes[enemys[i].ismokes].alfa= 100; 	
							 }
							 
							 paint.setColor(Color.RED);
							 int radius_ = (int) ((float) (Math.random()) * radius) + 4;
							 canvas.drawCircle(xHorizont, yHorizont, radius_, paint);
							 paint.setColor(Color.BLACK);
						 }
					 
					 int k = 0;
					 if (enemys[i].smoke &&  enemys[i].ismokes>=0){
					   for (int j = 0; j<=enemys[i].ismokes; j++){
					        if (enemys[i].smokes[j].active){
		                     k++;
		                     final int alfa =  enemys[i].smokes[j].alfa;
		                     // Each active puff fades by one alpha step and grows by 5% at most
		                     // once per frame, and only after 10 ms have passed; it is turned off
		                     // once alpha falls below 10.
		                     if (dTime>0.01) {
		                     enemys[i].smokes [j].alfa = enemys[i].smokes[j].alfa-1;
		                     enemys[i].smokes [j].radius = enemys[i].smokes[j].radius*1.05f;
		                     }
		                     if (enemys[i].smokes[j].alfa<10){ 
		                    	 enemys[i].smokes[j].active=false;
		                     }
							 paint.setColor(Color.BLACK);
							 // The alpha read before the fade step is the one used for drawing, so
							 // a puff is drawn once more at its old opacity.
							 paint.setAlpha(alfa);
		                     drawLines(canvas, paint, enemys [i].smokes[j].x, enemys[i].smokes[j].y,enemys[i].smokes[j].z, plane_X,
			             			plane_Y, plane_Z, 1, false, 2, 0,0); 
					      }
					   }
					 }	
					
					 // When no puff is active any more, smoke is cleared so that a new burst can
					 // start.
					 if (k==0)/*Отслеживаем полный вспрыск, когда k = 0;*/
						 enemys[i].smoke=false;
					}	 }
				
				
				if (!video) {
					 setBitmapD(dust);
					 /*Цифры скорость дистанция высота*/
					 paint.setColor(Color.WHITE);
					 Bitmap [] distance = setBitmapD(speed_real);
					 // Digits are drawn from index 5 down to 0, each one 1.2 digit heights higher
					 // up, so the most significant digit ends up on top.
					 for (int i = 5; i >= 0; i--)
								 canvas.drawBitmap(distance[i], wDevice / 16.6f,
								 hDevice / 3f - i * size_digit * 1.2f, paint);

					 distance = setBitmapD(plane_Z);
					 for (int i = 5; i >= 0; i--)
						 canvas.drawBitmap(distance[i], wDevice / 46.6f,
								 hDevice / 3f - i * size_digit * 1.2f, paint);
					 
					 if (sbullets > 0) {
					 for (int i = 0; i < sbullets; i++) {
						 // The red screen flash is drawn for the first active bullet within 10
						 // units of the axis in X and Y; the break limits it to one circle.
						 if ((bullets[i].active == true)
 									&& (Math.sqrt(bullets[i].pointX * bullets[i].pointX + bullets[i].pointY * bullets[i].pointY) < 10)) {
								paint.setColor(Color.RED);
								float radius = wDevice_200;
 									canvas.drawCircle(wDevice_2, hDevice_2, radius,paint);				
						break;
						}
					}	}
					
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

						// The muzzle flash stays on for 1e8 ns (100 ms) after tv_bullet and is
						// then turned off.
						if ((System.nanoTime() - tv_bullet) > 1e8f) {
							v_bullet = 0;
						}
					} 
					
					if (sbullets>0){
						for (int i = 0; i < sbullets; i++) {
							 if ((bullets[i].active == true)){	
								 
							 float value_ = (float) Math.pow((bullets[i].pointX * bullets[i].pointX
									 + bullets[i].pointY * bullets[i].pointY
									 + bullets[i].pointZ * bullets[i].pointZ),0.333f);
							 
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
					
					// Trace buffers are sized to fbullets (100); each enemy's active shots are
					// packed from index 0 and k is how many are used.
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

					paint.setColor(Color.GREEN);
					 paint.setStyle(Paint.Style.STROKE);
					 paint.setAlpha(40);
					 canvas.drawRect(wDevice / 5f, hDevice / 2.1f, wDevice / 2.8f, hDevice / 1.9f, paint);
					 paint.setStyle(Paint.Style.FILL);
					 // health scales the bar width, so the full width is reached at health 1; with
					 // values of 100 it runs far past the frame.
					 canvas.drawRect(wDevice / 5f, hDevice / 2.1f, wDevice / 5f + (wDevice / 2.8f - wDevice / 5f) * health, hDevice / 1.9f, paint);
					paint.setColor(Color.RED);
					float width = hDevice / 1.9f - hDevice / 2.1f;
					float spacing = width / 2f;
					float begin = hDevice / 2.1f + width + spacing;
					
					for (int i = 0; i <= q_enemys_; i++){
					paint.setStyle(Paint.Style.STROKE);
					 // Enemies that are no longer active are drawn fully opaque; active ones are
					 // faded to alpha 40.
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
					 // The altitude marker moves from 0.1 of the width at Z = 0 by 0.1 of the
					 // width per 300 units, and is capped at 0.7: Z = 1500 gives 0.6.
					 float height_left_ = (0.1f+plane_Z/3000f) * wDevice;
					 if (height_left_>0.7*wDevice) height_left_=0.7f*wDevice;
					 float height_right_ = height_left_ + hDevice*0.01f;
					 float height_top__ = height_top_ * 8f;
					 canvas.drawRect(height_left_, height_top__,
							 height_right_, height_bottom_, paint);
					 
					 paint.setColor(Color.RED);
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
					 
					 // The speed marker starts at 0.1 of the width and reaches the 0.7 cap at
					 // speed 480 (0.1 + 480/800).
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
					 height_left_ = speed_left_;
					 // speed_left_ is clamped in place as well, so the stored power setting never
					 // goes past 0.7 of the width.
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
					   // target_y is used as the screen x and target_x as the screen y, so the
					   // crosshair follows the swapped axes.
					   canvas.drawCircle(target_y, target_x, target_r, paint);
					   paint.setStyle(Paint.Style.FILL);
						
					 canvas.drawLine(target_y - wDevice/20f, target_x, target_y+wDevice/20f, target_x,
							 paint);
				     canvas.drawLine(target_y, target_x - wDevice/20f, target_y, target_x+wDevice/20f,
							 paint);

					paint.setColor(Color.BLUE);
					paint.setAlpha(200);
					paint.setStyle(Paint.Style.FILL);
					// kaput ends up true only when every enemy from 0 to q_enemys_ is down.
					kaput = true;
					for (int i = 0; i <= q_enemys_; i++) {
						 if (!enemys[i].kaput) {kaput = false;
						}
					}

					if (kaput) {
					}
					
					// The canvas is turned 90 degrees around the centre, so the score text is
					// placed with hDevice_2 and wDevice_2 swapped.
					canvas.rotate(90,wDevice_2,hDevice_2);
					
					String text_SCORE = "SCORE  : " + Integer.toString(score_sum);
					paint.getTextBounds(text_SCORE, 0, text_SCORE.length(), r__);
					canvas.drawText(text_SCORE, hDevice_2 , wDevice_2 - (r__.bottom - r__.top) * 3.5f, paint);
					
					paint.setStyle(Paint.Style.FILL);
				}
				
				canvas.restore();
				final ParticleSystem particleSystem = mParticleSystem;
				// Sensor time is carried forward by the CPU time that has passed since the last
				// sensor reading, so the particles move on between sensor events.
				final long now = mSensorTimeStamp
						+ (System.nanoTime() - mCpuTimeStamp);

				particleSystem.update(now);
			}
			// Calling invalidate at the end of every draw asks for the next frame right away,
			// which keeps the view redrawing all the time.
			invalidate();
		}
	}
}
