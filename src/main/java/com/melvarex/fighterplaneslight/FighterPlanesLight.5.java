package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.SensorEventListener;
import android.view.View;

public class FighterPlanesLight extends Activity implements View.OnTouchListener {

	//~ ------------------------------------------------------------------------------------------------------------

    float add_compass;
    float add_cone;
    float dev_compass_g;
    float dev_cone_g;
    float dev_tcone_g;
    float hDevice;           			  //высота дисплея
    float wDevice;		            	  //ширина дисплея

    float mathPI_4 = (float) (Math.PI / 4.0f);    // пи/4

    //~ ------------------------------------------------------------------------------------------------------------
    //интерфейс приложения, данный класс занимается имитацией полета, он получает данные от сенсоров
    //и затем коректирует координаты объектов в поле зрения и перерисовывает изображение
    class SimulationView extends View implements SensorEventListener {
    	
    	float xHorizont, yHorizont;           //экранные координаты первой точки последней отрисованной фигуры
		
	    Paint paint_enemy = new Paint();      //для прорисовки прицела на противнике
	    float wDevice_2;      //ширина дисплея деленная на 2
		float hDevice_2;      //высота дисплея деленная на 2

		private Bitmap[] mDigit;      //битмапы цифр отображаемых на экране

		//координаты точки в трехмерном пространстве
	    class D3Point
	    {
	    	float x,y,z;
	    }
	   	 	    
	  	int is;

		//преобразование отображениемой на экране цифры в битмэп
		//(цифры начиная с младшего разряда, в элементе 5 - знак, ведущие нули заменяются пустым битмапом)
	    Bitmap[] setBitmapD(float value) {
	    	// Indexes 0 to 4 hold digits, lowest first, and index 5 holds the sign. mDigit must
	    	// contain at least 12 bitmaps: 0-9, then index 10 for minus and index 11 for blank.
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
	    		// The fractional part of value/10 times 10 gives the current lowest digit. For
	    		// 123: v = 12, (12.3 - 12) * 10 gives 3 after truncation. Float rounding can make
	    		// that truncation yield one less than the true digit.
	    		int v = (int)(value/10.0f);	    				    		
	    		// Only five digits are kept, so values of 100000 and above silently lose their
	    		// higher digits.
	    		val[i] = (int)((value/10.0f - v)*10);	    		
	    		value = v;
	    		bmp[i] = mDigit[val[i]];
	    	}
    		// Leading zeros are blanked from the top down to index 1, so index 0 always shows a
    		// digit and zero renders as "0".
    		for(int i=4; i >= 1; i--) if(val[i] == 0) bmp[i] = mDigit[11];
    		else break;
	    	return bmp;	    	
	    }

	    void drawLines(Canvas canvas, Paint paint, float[][] pointsX, float[][] pointsY, float[][] pointsZ,
	    		float plane_x, float plane_y, float plane_z, int lpoints, boolean enemy, int type, int index, float threshold) 
	    {        	
	    	// ds and ds1 are allocated but never read.
	    	double teta_0[] = new double[lpoints];  
	    	double teta_1[] = new double[lpoints];
			double fi_0[] = new double[lpoints];  
	     	double fi_1[] = new double[lpoints];
	     	double ds[] = new double[lpoints];  
	        double ds1[] = new double[lpoints];  	
	    	double scr_pointsX_0[] = new double[lpoints];
	    	double scr_pointsX_1[] = new double[lpoints];
	    	double scr_pointsY_0[] = new double[lpoints];
	    	double scr_pointsY_1[] = new double[lpoints];

	    	double max_cone = (double)mathPI_4;
        	double max_tcone = (double)mathPI_4;
        	double basis = 1.0;

        	boolean entered = false;

	    	for(int i=0; i<lpoints; i++)
	    	{
	    		//координаты концов отрезка относительно самолета
	    		double dX_0 = (pointsX[i][0] - plane_x)-0;		  	
	    		double dY_0 = (pointsY[i][0] - plane_y);		  	
	    		double dZ_0 = (pointsZ[i][0] - plane_z)-0;
	    		// Each endpoint is moved into plane-relative coordinates, then rotated by the
	    		// compass angle in the X-Y plane, by the cone angle in the X-Z plane, and by
	    		// dev_tcone_g in the Z-Y plane. The order matters because these rotations do not
	    		// commute.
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
	    			// Because |dz| < |dx| and dx + basis > 0, atan stays strictly inside (-pi/4,
	    			// pi/4), and the denominator is never zero.
	    			teta_0[i] = Math.atan(dz_0/(dx_0+basis));
	    			fi_0[i] = Math.atan(dy_0/(dx_0+basis));
	    			teta_1[i] = Math.atan(dz_1/(dx_1+basis));
	    			fi_1[i] = Math.atan(dy_1/(dx_1+basis));
	    			// With max_cone = pi/4, an angle of pi/12 maps to wDevice_2 * (1 + 1) =
	    			// wDevice, the right edge. So only about a third of the allowed cone is on
	    			// screen. The rest lands off the canvas and is clipped.
	    			scr_pointsX_0[i] = wDevice_2*(1.f + 3*teta_0[i]/max_cone);	    			
	    			scr_pointsY_0[i] = hDevice_2*(1.f + 3*fi_0[i]/max_tcone);
	    			
	    			scr_pointsX_1[i] = wDevice_2*(1.f + 3*teta_1[i]/max_cone);
	    			scr_pointsY_1[i] = hDevice_2*(1.f + 3*fi_1[i]/max_tcone);
	    			
	    			if(type == 1)
	    				canvas.drawLine((float)scr_pointsX_0[i], (float)scr_pointsY_0[i], (float)scr_pointsX_1[i], (float)scr_pointsY_1[i], paint);
	    			else if (type == 2) {
	    				// The radius is half the horizontal screen distance between the endpoints.
	    				// It is capped by threshold only when threshold is positive, so passing 0
	    				// or a negative value disables the cap.
	    				float r = (float)Math.abs((scr_pointsX_0[i]-scr_pointsX_1[i])/2.0f);
	    				if(threshold > 0 && r > threshold) r = threshold;
	    				canvas.drawCircle((float)(scr_pointsX_0[i]+scr_pointsX_1[i])/2.0f, 
	    						(float)(scr_pointsY_0[i]+scr_pointsY_1[i])/2.0f, r, paint);
	    			}
	    			// This is set if any segment is drawn, so the sight below depends on any
	    			// segment, not just segment 0.
	    			entered = true;
	    		}
	    	}
	    	
	    	if(enemy && entered) {
	    		//определяем размеры прицела
	    		float razm;
	    		// The sight is twice as large for the object whose index equals is.
	    		if(index == is) razm = wDevice/15.0f;
	    		else razm = wDevice/30.0f;
	    		//рисуем прицел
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
	    	// When segment 0 is not visible, this stores (0, 0) rather than keeping the previous
	    	// value. lpoints must be at least 1, or these reads throw.
	    	xHorizont = (float)scr_pointsX_0[0];
	    	yHorizont = (float)scr_pointsY_0[0];
	    }

	    /**
	     * This uses the same culling as drawLines, but with zero rotation angles. Its screen
	     * mapping uses wDevice * 0.9 as the half-width, so the centre sits at 0.9 of the width
	     * instead of half.
	     */
	    void drawLines_(Canvas canvas, Paint paint, float[][] pointsX, float[][] pointsY, float[][] pointsZ,
	    		float plane_x, float plane_y, float plane_z, int lpoints, boolean enemy, int type, int index, float threshold) {

	    	double teta_0[] = new double[lpoints];  
	    	double teta_1[] = new double[lpoints];
			double fi_0[] = new double[lpoints];  
	     	double fi_1[] = new double[lpoints];
	     	double ds[] = new double[lpoints];  
	        double ds1[] = new double[lpoints];  	
	    	double scr_pointsX_0[] = new double[lpoints];
	    	double scr_pointsX_1[] = new double[lpoints];
	    	double scr_pointsY_0[] = new double[lpoints];
	    	double scr_pointsY_1[] = new double[lpoints];

	    	double max_cone = (double)mathPI_4;
        	double max_tcone = (double)mathPI_4;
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
	    			// Here an angle of 0 maps to x = 0.9 * wDevice and y = hDevice / 2.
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
	    			entered = true;
	    		}
	    	}

	    	if(enemy && entered) {//рисуем прицел
	    		//определяем размеры прицела
	    		float razm;
	    		if(index == is) razm = wDevice/15.0f;
	    		else razm = wDevice/30.0f;
	    		// This is the same world-Z check as in drawLines. A culled first segment places
	    		// the sight at (0, 0).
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
	    	// Each point is rotated exactly like a segment endpoint in drawLines.
	    	int lpoints = point.length;
	    	double teta_0[] = new double[lpoints];	    		
			double fi_0[] = new double[lpoints];	     	
	     	
	    	double scr_pointsX_0[] = new double[lpoints];	    	
	    	double scr_pointsY_0[] = new double[lpoints];	    	

	    	double max_cone = (double)mathPI_4;
        	double max_tcone = (double)mathPI_4;
        	double basis = 1.0;
        	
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
	    		}
	    		//заполняем path
	    		if(i == 0) path.moveTo((float)scr_pointsX_0[i], (float)scr_pointsY_0[i]);
	    		else path.lineTo((float)scr_pointsX_0[i], (float)scr_pointsY_0[i]);
	    	}
	    	// The fill style is set on the caller's Paint and stays set after this method returns.
	    	paint.setStyle(Paint.Style.FILL);
	    	//рисуем путь
	    	canvas.drawPath(path, paint);
	    }	    
	}
}
