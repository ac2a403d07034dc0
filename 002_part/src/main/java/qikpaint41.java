/*
 * A Processing sketch that paints 10-pixel grid cells in a drifting random colour and steps
 * through saved frames. Each draw call reads a file-name prefix from the first line of list.txt,
 * paints the cell under the mouse on left click, and saves the canvas as prefix plus counter on
 * right click. The '+' and '-' keys load one saved image per press through the save1 flag, while
 * other keys load the next image every frame.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class qikpaint41 extends PApplet {



	public void setup() {

		fill(255); 
		rect(0, 0, width, height);

	}

	int gety = 0, getx = 0;
	int feld = 10; 
	float mouseovery = 0;
	float mouseoverx = 0;

	int red=128, green=128, blue=128;
	int save = 0, save1 = 0;
	int sumlx= 0;
	int nr=0;
	int savenr=0;
	int sumly=0;

	public void draw() {

		mouseovery=mouseY;	
		mouseoverx=mouseX;
		
		String[] array = loadStrings("list.txt");


		noStroke();
		
		// random walk of the paint colour, pushed back from the edges
		if(red<20) red+=(int) random(20); 
		if(red>235) red-=(int) random(20); 
		red+=(int) random(-20, 20); 
		if(green<20) green+=(int) random(20); 
		if(green>235) green-=(int) random(20); 
		green+=(int) random(-20, 20); 
		if(blue<20) blue+=(int) random(20); 
		if(blue>235) blue-=(int) random(20); 
		blue+=(int) random(-20, 20); 

		gety =(int) mouseovery;
		getx = (int) mouseoverx;

		// grid cell under the mouse
		sumlx = floor(getx/feld); 
		sumly = floor(gety/feld);

		if (mousePressed && mouseButton == LEFT) { 
			fill(red, green, blue);
			rect(sumlx*feld, sumly*feld, feld, feld);
			save = 1;
		} 



		// save is set only by painting, so repeated right clicks with no new paint write one file.
		if (mousePressed && mouseButton == RIGHT && save == 1) {
			save(array[0]+savenr+".png");
			save = 0;
			savenr++;
		}

		
		if (!keyPressed) {
			save1 = 1;
		}	


		if (keyPressed && key == '+' && save1 == 1) {

			
			PImage bild = loadImage(array[0] + nr + ".png");
			if (bild != null) {
				image(bild, 0, 0);
			}
			if (bild == null) {
				nr = 0;
			}
			save1 = 0;
			nr++;

		}

		if (keyPressed && key == '-' && save1 == 1) {

			// nr points one past the frame on show, so the previous frame is nr - 2.
			nr = nr - 2;
			if(nr<0){nr=0;}
			PImage bild = loadImage(array[0] + nr + ".png");
			if (bild != null) {
				image(bild, 0, 0);
			}
			if (bild == null) {
				nr = 0;
			}
			save1 = 0;
			nr++;

		}

		if (keyPressed && key != '-' && key != '+') {

			
			PImage bild = loadImage(array[0] + nr + ".png");
			if (bild != null) {
				image(bild, 0, 0);
			}
			
			nr++;
			// Resetting after the increment makes the next frame reload image 0.
			if (bild == null) {
				nr = 0;
			}
		}


	}

	public void settings() {
		size(1000, 1000);
	}

	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "qikpaint41" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
