package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.view.View;

/**
 * The activity holds the screen size, the instrument layout and the plane state that the inner
 * view reads and writes.
 */
public class FighterPlanesLight extends Activity implements View.OnTouchListener {
	
    float wDevice;
    float hDevice;
	float hDwD_2; // (hDevice - wDevice) / 2;
	float wD_3; //wDevice / 3;
    int level = 1;
    
    float dev_fuel_x;
    float dev_fuel_y;
    float dev_fuel_r;  
    float fight_left;
    float fight_top;
    float fight_right;
    float fight_bottom;
    float fight_top2;
    float fight_bottom2;
    float fight_left_;
    float fight_top_;
    float fight_right_;
    float fight_bottom_;
	float dev_height_x;
    float dev_height_y;
    float dev_speed_x;
    float dev_speed_y;
    float dev_compass_x;
    float dev_compass_y;
    float dev_compass_r;
    float dev_height_r;
    float dev_speed_r;
    float dev_fight_x1;
    float dev_fight_y1;
    float dev_fight_x2;
    float dev_fight_y2;
    float dev_fight_r;
    float dev_flap_x;
    float dev_flap_y;
    float dev_flap_r;
    float dev_cone_x;
    float dev_cone_y;  
    float dev_cone_r;
    float dev_cone_g;
    float dev_compass_g;
    float old_cone;
    float dev_fuel_g;
    float dev_height_g;
    float dev_speed_g;

	float panel_left;
	float panel_top;
	float panel_right;
	float panel_bottom;

	float height_left;
	float height_top;
	float height_right;
	float height_bottom;

	float height_left_;
	float height_top_;
	float height_right_;
	float height_bottom_;

	float speed_left;
	float speed_top;
	float speed_right;
	float speed_bottom;

	float speed_left_;
	float speed_top_;
	float speed_right_;
	float speed_bottom_;

    float old_fight;
    float old_speed;
	float speed_zero;
	float old_height;

	float zero_flap;
  
	float target_x;
	float target_y;
	float target_r;
	
	RectF rect_turn = new RectF();
	RectF rect_turn1 = new RectF();
	
	
    /**
     * A view that also listens to sensor events. The flight and instrument state it uses is kept
     * in the activity fields, so this method can reset it.
     */
    class SimulationView extends View implements SensorEventListener     
    {                                        

        private Paint paint = new Paint();

        int q_cel = 1;

        float[] xCel = new float[q_cel];
    	float[] yCel = new float[q_cel];
        float[] zCel = new float[q_cel];
        boolean[] cel_active  = new boolean[q_cel];
        float shkala_speed;
        float shkala_flap;
        float shkala_tflap;
        float shkala_height;
        
        float real_flap; 
        float old_gg;
        float old_ggg;
        float old_tggg;
        float dSpeedT; 
        boolean nachalo;
        float cone_teta;
        float cone_fi;
        float tKaput;
        float t_control;
        boolean begin_eath = true;
        boolean padaem;
        float old_compass;
        float old_speed_;
        float wDevice_2;
     	float hDevice_2; 
	    float wDevice_50;
	    float wDevice_100;
	    float wDevice_200;
	    
	    float old_gg_enemy;

       /**
        * Rebuilds the whole screen layout from wDevice and hDevice and resets the flight state, so
        * both sizes must be set before it runs. Every position is a fraction of the screen, so the
        * layout scales with any resolution.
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
            dev_ucone_y = hDevice / (float) 1.4;
            dev_ucone_r = wDevice / 12;
            
            dev_tflap_x = wDevice / (float) 2.8;
            dev_tflap_y = (float) (hDevice / 1.05);
            dev_tflap_r = wDevice / 24;
            
            dev_compass_x = wDevice / (float) 1.05;
            dev_compass_y = hDevice / (float) 2;
            dev_compass_r = wDevice / 16;
            
            height_left = wDevice / 6;
            height_top = hDevice / (float) 3.28;
            height_right = wDevice;
            height_bottom = hDevice * (float) 0.2;

            height_left_ = wDevice / (float) 1.74;
            height_top_ = hDevice / 40;
            height_right_ = wDevice / (float) 1.5;
            height_bottom_ = hDevice / 4;

            speed_left = wDevice / (float) 2.8;
            speed_top = hDevice / 1.825f;
            speed_right = wDevice;
            speed_bottom = hDevice / (float) 1.8;

            speed_left_ = wDevice * (float) 0.10;
            speed_top_ = hDevice / (float) 1.3;
            speed_right_ = wDevice * (float) 0.25;
            speed_bottom_ = hDevice / (float) 1.02;

            fight_left = wDevice / 14;
            fight_top = hDevice / 4.5f;
            fight_right = wDevice / 12;
            fight_bottom = hDevice / (float) 1.2;

            fight_left_ = wDevice / 40;
            fight_top_ = hDevice / 4;
            fight_right_ = wDevice / (float) 6.6;
            fight_bottom_ = hDevice / (float) 2.5;

            // 3*PI/2 is the start angle of the fuel, height and speed dials.
            dev_fuel_g = (float) (Math.PI * 3 / 2);
            dev_height_g = (float) (Math.PI * 3 / 2);
            dev_speed_g = (float) (Math.PI * 3 / 2);

			// target_x is taken from the height and target_y from the width.
			target_x = hDevice * (float) 0.5;
			target_y = wDevice / (float) 2.0;
			target_r = wDevice / 10;

            // Each indicator's previous value starts at its zero end, so the first frame moves
            // from rest.
            old_height = height_left_;
            old_speed = speed_left_;
            old_fight = fight_bottom_;

            // The zero mark of the speed scale is the left edge of the small speed bar.
            speed_zero = speed_left_;
            mLastSpeed = (speed_left_ - speed_left) / wDevice * 480;
            old_speed_ = speed_left - speed_left_;
            // The scale lengths are the on-screen spans the indicators move across.
            shkala_speed = speed_right - speed_left;
            shkala_flap = height_right - height_left;
            shkala_tflap = hDevice;
            shkala_height = 10000;
            old_gg = 0;
            old_ggg = 0;
            old_tggg = 0;
            dSpeedT = 0;
            dSpeed = 0;
            
            
            real_flap = 0;
            zero_flap = height_left_;
            dev_cone_g = 0;
            old_cone = 0;
            dev_tcone_g = 0;
            old_ucone = 0;
    		dev_compass_g = 0;
    		old_tcone = 0;
    		old_compass = 0;
    		
    		// rect_turn is a thin horizontal bar across the middle of the height. rect_turn1 is
    		// the same bar turned across the middle of the width, with its top and bottom taken
    		// from width fractions.
    		rect_turn.left = wDevice / (float) 6.5;
    		rect_turn.right = wDevice / 6;
    		rect_turn.top = hDevice / 2 - hDevice / 80;
    		rect_turn.bottom = hDevice / 2 + hDevice / 80;
    		rect_turn1.top = wDevice / (float) 6.5;
    		rect_turn1.bottom = wDevice / 6;
    		rect_turn1.left = wDevice / 2 - wDevice / 80;
    		rect_turn1.right = wDevice / 2 + wDevice / 80;
    		
    		plane_X = x_begin;
    		plane_Y = y_begin;
    		plane_Z = z_begin;
            
            // The enemy's starting value is 40% of the speed scale length (1/2.5).
            old_gg_enemy = shkala_speed / (float) 2.5;
            
            press_butt = false;
            
            sbullets = 0;
            
            mLastSpeed = 0;
            begin_eath = true;

            
            nachalo = false;
            
            cone_teta = 0;
            cone_fi = 0;            

            t_control = 0;            

            // level starts at 1, so this passes a zero-based level index.
            lev_enemy(level - 1);

            // Health 1.0 is full. tKaput and timeShot restart from zero on each layout.
            health = (float) 1.0;
            tKaput = 0;

            timeShot = 0;            
            
            // The halves and small fractions of the width are cached here so later drawing code
            // can reuse them.
            wDevice_2 = wDevice / 2;
        	hDevice_2 = hDevice / 2;      
    	    wDevice_50 = wDevice / 50;
    	    wDevice_100 = wDevice / 100;
    	    wDevice_200 = wDevice / 200;
    	    
    	    
		    // These values replace the fight_* box set earlier in this method. The box ends up as
		    // the lower-left quarter: width/4 wide, covering the bottom 25% of the height.
		    fight_right = wDevice * (float) 0.25;
    	    fight_left = 0;
    	    fight_top = hDevice * (float) 0.75;
    	    fight_bottom = hDevice;
    	    
        	fight_top2 = 0;
    	    fight_bottom2 = hDevice * (float) 0.25;
        	fight_top2 = 0;
    	    fight_bottom2 = hDevice / 6;
    	    
        	int i;
        	// All targets start active. With q_cel = 1 only target 0 exists, and it is placed at
        	// (1000, 10000, 0).
        	for (i=0; i<q_cel; i++) cel_active [i] = true;
        	xCel[0] = 1000;
        	yCel[0] = 10000;        	
        	zCel[0] = 0;
        	
        	padaem = false;
        	
            // Half the difference between the two screen sides. For example, an 800x480 screen
            // gives (800-480)/2 = 160, and wD_3 is 480/3 = 160.
            hDwD_2 = (hDevice - wDevice) / 2;
            wD_3 = wDevice / 3;
            
            // measure the menu text height to lay out the menu rows
            Rect rect3 = new Rect();
            paint.setTextSize((float) 32.0);
            String s = "_MENU_";
            paint.getTextBounds(s, 0, s.length(), rect3);
            // Row i is centred at h/2 + h*(2i+1), with h the text height, so rows sit 2h apart.
            // For example, with h = 20, row 0 is at 30 and row 1 at 70.
            for (i = 0; i < 10; i++) hMenu[i] = rect3.height()/2 + Math.abs(rect3.height() * (2*i + 1.0f));
            wMenu = Math.abs(rect3.width());
            
            add_compass = 0;
            add_cone = 0;
            
            // In a duel the two colours start 4000 apart on the Y axis, at -2000 and +2000, with
            // opposite headings. x_begin and y_begin keep these values for later resets.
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
            	
            	// The plane was placed at the start point earlier in this method, before the duel
            	// start point was chosen, so it has to be placed again here.
            	plane_X = x_begin;
        		plane_Y = y_begin;
        		plane_Z = z_begin;         	
            }

        }        
        
    }
    
	float plane_X;
	float plane_Y;
	float plane_Z;
	float dev_ucone_x;
	float dev_ucone_y;
	float dev_ucone_r;
	float dev_tflap_x;
	float dev_tflap_y;
	float dev_tflap_r;
	float dev_tcone_g;
	float old_tcone;
	float old_ucone;
	float dSpeed;
    float add_compass;
    float add_cone;
	float mLastSpeed;
	float health;
	float timeShot;
	float[] hMenu = new float[10];
	float wMenu;
	float mathPI_2 = (float) (Math.PI / 2);
	int sbullets;
	float x_begin = 0;
	float y_begin = -5000;
	float z_begin = 10;
	boolean press_butt;
	String color_plane = "";
	boolean blut_mode_duel = false;
}
