package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.view.View;

/**
 * Activity that also receives touch events. Its fields are shared by the nested view and model
 * classes below.
 */
public class FighterPlanesLight extends Activity implements View.OnTouchListener {

    	// constants
    	float mathPI_64=(float)(Math.PI/64);
    	
        
        
        /**
         * View that is also a SensorEventListener, so the model classes nested in it can use its
         * fields and the outer class's mathPI_64.
         */
        class SimulationView extends View implements SensorEventListener {


         /**
          * Wireframe model kept as line segments. Row k of pointX, pointY and pointZ holds the two
          * ends of segment k in columns 0 and 1, and lines is the number of rows filled.
          */
         class Enemy {
        	 int lines;
        	 float teta,gamma,fi;
        	 float r;
        	 float[][] pointX;
        	 float[][] pointY;
        	 float[][] pointZ;
        	  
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

        		 // Sines and cosines are taken once per call, because every segment below reuses
        		 // them.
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
        			// Rotation by fi in the x-y plane: x' = x cos fi - y sin fi and y' = x sin fi
        			// + y cos fi.
        			dx01=dx00*cosfi-dy00*sinfi;
        			dy01=dx00*sinfi+dy00*cosfi;
        			dx11=dx10*cosfi-dy10*sinfi;
        			dy11=dx10*sinfi+dy10*cosfi;
        			// Rotation by teta in the y-z plane, using the y already rotated by fi: z'' =
        			// z cos teta - y' sin teta. The matching y'' = z sin teta + y' cos teta is
        			// built inline in pointY.
        			dz02=dz00*costeta-dy01*sinteta;
        			dz12=dz10*costeta-dy11*sinteta;
        			// Rotation by gamma in the x-z plane: X = z'' sin gamma + x' cos gamma and Z =
        			// z'' cos gamma - x' sin gamma, then the offset is added.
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

        		 // Three single segments built from fixed model points near y = -4.5 to -6.3 at z
        		 // = 3.2. The second and third end on the cylinder's edge at z = -r and z = r.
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

        		 // Fan of segments from a point that slides along y from -4.5575 to -4.9025, out
        		 // to the circle at angles j*PI/64 for j = 1..7. Each step draws the segment for
        		 // +x and its mirror for -x, so the loop fills 14 rows.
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

        		 // Second fan from y = -4.528 to -6.264 to the ring at y = -4. It is also mirrored
        		 // in x, so 63 steps fill 126 rows.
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

        		 // Segments with one end on the cylinder at angles 14, 8 or 2 times PI/64 and the
        		 // other at x = -12 or x = 12. Those on the -x side take their z from
        		 // sin(11*PI/64), and those on the +x side from sin(5*PI/64).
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

        		 // Short vertical edges at x = 12 and x = -12, running from y = -1 to y = -2.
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

        		 // Same four spans as above, but starting at y = -2 instead of y = 2.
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

        		 // Eight pairs of level segments with y stepping from -1 to -1.875 by 0.125, one
        		 // on each side. This fills 16 rows.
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

        		 // Sixteen steps with the cylinder end dropping from y = 2 to y = -0.8125 by
        		 // 0.1875, while the far end stays at y = -1. Each step moves l forward three
        		 // times but writes only two rows, so the loop advances l by 48.
        		 for(j=0;j<16;j++) {
        			dx00=r*(float)Math.cos(14F*mathPI_64);
        			dy00=2F-j*0.1875F;
        			dz00=r*(float)Math.sin(14F*mathPI_64);
        			dx10=-12F;
        			dy10=-1F;
        			dz10=r*(float)Math.sin(11F*mathPI_64);
        			// This increment comes before the writes below it, so the row at the old value
        			// of l is not written on this pass.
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

        		 // Row count after all sections. Adding 128, 32, 3, 14, 126, 10, 16 and 48 gives
        		 // 377, and that count includes the rows the last loop steps over.
        		 lines=l;
         }
         
        }

    
        }

}
