package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.View;

public class FighterPlanesLight extends Activity implements View.OnTouchListener
{
	int fbullets = 100; //Количество объектов
	/**
	 * The length is fixed from fbullets when the array is created, so changing fbullets later does
	 * not resize it. The slots stay null until Bullet objects are assigned.
	 */
	Bullet bullets[] = new Bullet[fbullets];
	boolean kaput = false;
	float mathPI2 = 6.2831855F; //2*PI
	float mathPI = 3.1415927F; //PI
	class Bullet { //Пулевый класс
        float  		pointX, pointY, pointZ,/*Положение и напраление движения*/ 
                    pointX_, pointY_, pointZ_, fi, teta;
        long		t_begin, t_;
        boolean 	active = false; //Активность пули
	}
	
	class SimulationView extends View implements SensorEventListener
	{
		int is;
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
		Smoke smokes = new Smoke();
		
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
		
		class AirCare { //Самолёт
	  	private float pointX[][] = new float[2][2], //Вершины для точек
	    			  pointY[][] = new float[2][2], //Так как в общем-то всего 2: 2 куска полосы для атаки (по 2 точки)
	    			  pointZ[][] = new float[2][2];
		}

		class AirLine { //Следы на земле от самолёта
	  	private float pointX[][] = new float[4][2],
	    			  pointY[][] = new float[4][2],
	    			  pointZ[][] = new float[4][2];
		}	
		
		class Bomb { //Бомба
	  	float pointX[][] = new float[20][2],
	    	  pointY[][] = new float[20][2],
	    	  pointZ[][] = new float[20][2],
	    	  r = (float)0.2, //Радиус основания бомбы
	    	  l = (float)1.5, //Длина
	    	  l_ = (float)0.3, //часть от длины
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
	  	 * Builds the bomb frame as two rings of n points each: ring 0 at height z and ring 1 at
	  	 * z-l, both of radius r around (x, y). Calling it again resets lines and overwrites every
	  	 * point.
	  	 */
	  	void Constructor(float x, float y, float z) { //Заполняет точки
	  	lines=0;
	  	// Equal to the full turn that mathPI2 holds, computed from mathPI.
	  	float r2 = FighterPlanesLight.this.mathPI*2;
	  	// n is a float, so i/n divides as floats. With n=20, i=5 gives the angle 2*PI*0.75, so the
	  	// points run backward from a full turn toward zero. n must not exceed 20, the length of
	  	// the point arrays.
	  	for (int i = 0; i < n; i++) { //Формирует фрейм, n точек
	      pointX[i][0]=r*(float)Math.cos(r2*(1-(float)i/n))+x; 
	      pointY[i][0]=r*(float)Math.sin(r2*(1-(float)i/n))+y;
	      pointZ[i][0]=z;
	      pointX[i][1]=r*(float)Math.cos(r2*(1-(float)i/n))+x; 
	      pointY[i][1]=r*(float)Math.sin(r2*(1-(float)i/n))+y;
	      pointZ[i][1]=z-l;
	      // After the loop lines equals n, one line per pair of ring points.
	      lines++;
	  		}
	  	}
		}
		
	class D3Point { //3d точка
		float x,y,z;
	}
	
	class Enemy { //Самолёт противника
		float pointX[][] = new float[550][2], //Точки самолёта для 3d и для 2d
				      pointY[][] = new float[550][2],
				      pointZ[][] = new float[550][2],
	    			  r = (float)1.0, //Радиус шара вокруг самолёта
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
	     * Holds only references, so each Bomb must be created before its Constructor is called.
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
		int fbullets = 100;
	    /**
	     * The enemy has its own bullet pool, separate from the outer bullets array. Its slots are
	     * also null until they are filled.
	     */
	    Bullet bullets[] = new Bullet[fbullets];
	    int next, play;
	    /**
	     * There are 200 references, and each Smoke must be created before use.
	     */
	    Smoke smokes[] = new Smoke[200];
	    int razvorot;
		int cel;
		int ismokes;
		float dT_;
		boolean first;
		boolean ulet_mode, podlet_mode, prolet_mode, plan_mode, bomb_mode, razvorot_mode, end_bomb_mode, speed_change, smoke;
	    boolean kaput = false;
	    long timeShot;
	}
}
}
