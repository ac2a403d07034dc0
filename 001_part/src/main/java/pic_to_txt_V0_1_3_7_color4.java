/*
 * Converts a numbered sequence of PNG images into text files, one pixel value per line, with
 * separate files for red, green, blue and a gray average. Each draw() frame reads a file-name
 * prefix from the first line of list.txt, loads prefix+nr+".png", draws it onto the window, then
 * scans the window row by row with get() and writes the values. The fields carry state between
 * frames: cc switches between loading (0) and converting (1), neu says whether the four writers
 * for the current picture still have to be opened, and iv and nr number the files. Each picture is
 * loaded, converted and its files closed within one draw() call, and the sketch exits once the
 * next image cannot be loaded.
 */
import java.io.PrintWriter;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * Processing sketch whose fields keep the scan position, the open writers and the picture counters
 * across draw() calls, since draw() is called again for every frame.
 */
public class pic_to_txt_V0_1_3_7_color4 extends PApplet {


  int los = 0;
  int mouseoverx = 0;
  int mouseovery = 0;
  /**
   * Picture loaded in the current frame; the values written come from the canvas it was drawn on,
   * not from this object.
   */
  PImage bild;
  int neu = 0; // Erkennung dass die neue Textdatei erst 1x geoeffnet werden muss
  /**
   * Four writers, one per output channel, opened together for each picture and flushed and closed
   * together after its last row.
   */
  PrintWriter outputr;
  PrintWriter outputg;
  PrintWriter outputb;
  PrintWriter outputbw;
  /**
   * Integer mean of the three channels, e.g. (255 + 0 + 128) / 3 = 383 / 3 = 127, since integer
   * division drops the fraction.
   */
  int grayValue = 0;
  int li = 0;
  int ly = 0;
  int lx = 1;
  int gone = 0;
  int rc = 0;
  int gc = 0;
  int bc = 0;
  int xi = 0; // starting position when starting new file
  /**
   * Counts the pictures for which writers were set up; it is still 0 for the first picture, so the
   * zero-padding branches match nothing until it is raised.
   */
  int iv = 0;
  int yi = 0; // starting position when starting new file
  int end = 0; // counts the processed pictures
  int num = 0;
  /**
   * Number appended to the prefix from list.txt, starting at 0, so images are read as prefix0.png,
   * prefix1.png and so on without padding.
   */
  int nr = 0;
  int bytr = 0; 
  int bytg = 0;
  int bytb = 0;
  int bytbw = 0;
  int feld = 0;
  /**
   * Channel values as returned by red(), green() and blue(); under the default colour mode they
   * range from 0 to 255 and are written in float form, e.g. "255.0".
   */
  float redValue = 0;
  float blueValue = 0;
  float greenValue = 0;

  int cr = color(0, 0, 0);
  int point = color(0);

  /**
   * Index of the last column and last row of the current picture, i.e. width - 1 and height - 1,
   * so the scan bounds are inclusive.
   */
  int ex = 0;
  int ey = 0;
  /**
   * Phase flag: 0 means the next image must be loaded, 1 means the loaded image is being
   * converted.
   */
  int cc = 0;


  ////////////////////////////////////////////////
  //// Wichtig  Ordner festlegen !!! ////////////
  ////////////////////////////////////////////////

  int ordner = 0;

  ////////////////////////////////////////////////
  ////     Setup und Zeichnen Schleifen     //////
  ////////////////////////////////////////////////

  public void setup()
  {
    // Starts with a white window and a white rectangle outlined in black over the whole window.
    background(255);
    stroke(0);  
    fill(255);     
    rect(0, 0, width, height);
  }

  // end of setup loop

  public void draw()
  {
    // Re-read every frame; only the first line is used, as the path prefix of the images, e.g. a
    // line "pic" gives pic0.png, pic1.png.
    String[] lines = loadStrings("list.txt");  
    if (cc == 0)
    {
      bild = loadImage(lines[0]+nr+".png");
      // nr only advances when the image exists, so the next frame tries the following number.
      if (bild != null ) {
        image(bild, 0, 0);
        ex = bild.width - 1;
        ey = bild.height - 1;
        cc = 1;
        nr = nr + 1;
      }
      // With no image left, cc stays 0, so the conversion block below is skipped for the rest of
      // this call.
      if (bild == null ) {
        exit();
      }
    }

    if (cc == 1)
    {

      if (neu == 0)
      {
        if (iv >=1 && iv <=9)
        {
          // Zero padding is picked from the digit count of iv, which is nr - 1 here, e.g. iv 9 gives
          // gMovie0000009.txt and iv 10 gMovie0000010.txt. Above 9999999 no branch matches and the
          // writer is not reassigned.
          outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie000000"+ (nr - 1)+".txt");
        }
        if (iv >=10 && iv <=99)
        {
          outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie00000"+ (nr - 1)+".txt");
        }
        if (iv >=100 && iv <=999)
        {
          outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie0000"+ (nr - 1)+".txt");
        }
        if (iv >=1000 && iv <=9999)
        {
          outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie000"+ (nr - 1)+".txt");
        }
        if (iv >=10000 && iv <=99999)
        {
          outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie00"+ (nr - 1)+".txt");
        }
        if (iv >=100000 && iv <=999999)
        {
          outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie0"+ (nr - 1)+".txt");
        }
        if (iv >=1000000 && iv <=9999999)
        {
          outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie"+ (nr - 1)+".txt");
        }


        // The red, blue and gray writers follow the same padding rule as green, each under its own
        // channel folder inside Film_Ordner_<ordner>.
        if (iv >=1 && iv <=9)
        {
          outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie000000"+ (nr - 1)+".txt");
        }
        if (iv >=10 && iv <=99)
        {
          outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie00000"+ (nr - 1)+".txt");
        }
        if (iv >=100 && iv <=999)
        {
          outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie0000"+ (nr - 1)+".txt");
        }
        if (iv >=1000 && iv <=9999)
        {
          outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie000"+ (nr - 1)+".txt");
        }
        if (iv >=10000 && iv <=99999)
        {
          outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie00"+ (nr - 1)+".txt");
        }
        if (iv >=100000 && iv <=999999)
        {
          outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie0"+ (nr - 1)+".txt");
        }
        if (iv >=1000000 && iv <=9999999)
        {
          outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie"+ (nr - 1)+".txt");
        }

        if (iv >=1 && iv <=9)
        {
          outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie000000"+ (nr - 1)+".txt");
        }
        if (iv >=10 && iv <=99)
        {
          outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie00000"+ (nr - 1)+".txt");
        }
        if (iv >=100 && iv <=999)
        {
          outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie0000"+ (nr - 1)+".txt");
        }
        if (iv >=1000 && iv <=9999)
        {
          outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie000"+ (nr - 1)+".txt");
        }
        if (iv >=10000 && iv <=99999)
        {
          outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie00"+ (nr - 1)+".txt");
        }
        if (iv >=100000 && iv <=999999)
        {
          outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie0"+ (nr - 1)+".txt");
        }
        if (iv >=1000000 && iv <=9999999)
        {
          outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie"+ (nr - 1)+".txt");
        }


        if (iv >=1 && iv <=9)
        {
          outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie000000"+ (nr - 1)+".txt");
        }
        if (iv >=10 && iv <=99)
        {
          outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie00000"+ (nr - 1)+".txt");
        }
        if (iv >=100 && iv <=999)
        {
          outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie0000"+ (nr - 1)+".txt");
        }
        if (iv >=1000 && iv <=9999)
        {
          outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie000"+ (nr - 1)+".txt");
        }
        if (iv >=10000 && iv <=99999)
        {
          outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie00"+ (nr - 1)+".txt");
        }
        if (iv >=100000 && iv <=999999)
        {
          outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie0"+ (nr - 1)+".txt");
        }
        if (iv >=1000000 && iv <=9999999)
        {
          outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie"+ (nr - 1)+".txt");
        }

        // Resets the scan to the top-left pixel and raises the picture counters; neu = 1 stops the
        // writers from being opened again for this picture.
        neu = 1;
        xi = 0;
        yi = 0;
        li = 0;       
        lx = 0;
        ly = 0;
        iv = iv + 1;
        end = end + 1;        
        
        if (bild == null ) {
        exit();
      }
      }

      //// filewriter section, one txt file per colour channel, numbered after the actual picture

      if (iv == 1) // first picture only, after iv was raised: the block above opened no writer for it
      {
      // Here iv is exactly 1, so only this first branch matches and the first picture's files get
      // the name ...Movie0000000.txt, as nr - 1 is 0; the other branches cannot match here.
      if (iv >=1 && iv <=9)
      {
        outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie000000"+ (nr - 1)+".txt");
      }
      if (iv >=10 && iv <=99)
      {
        outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie00000"+ (nr - 1)+".txt");
      }
      if (iv >=100 && iv <=999)
      {
        outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie0000"+ (nr - 1)+".txt");
      }
      if (iv >=1000 && iv <=9999)
      {
        outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie000"+ (nr - 1)+".txt");
      }
      if (iv >=10000 && iv <=99999)
      {
        outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie00"+ (nr - 1)+".txt");
      }
      if (iv >=100000 && iv <=999999)
      {
        outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie0"+ (nr - 1)+".txt");
      }
      if (iv >=1000000 && iv <=9999999)
      {
        outputg = createWriter("Film_Ordner_"+ordner+"/gWtxt"+ordner+"/gSavestxt/gMovie"+ (nr - 1)+".txt");
      }


      if (iv >=1 && iv <=9)
      {
        outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie000000"+ (nr - 1)+".txt");
      }
      if (iv >=10 && iv <=99)
      {
        outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie00000"+ (nr - 1)+".txt");
      }
      if (iv >=100 && iv <=999)
      {
        outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie0000"+ (nr - 1)+".txt");
      }
      if (iv >=1000 && iv <=9999)
      {
        outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie000"+ (nr - 1)+".txt");
      }
      if (iv >=10000 && iv <=99999)
      {
        outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie00"+ (nr - 1)+".txt");
      }
      if (iv >=100000 && iv <=999999)
      {
        outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie0"+ (nr - 1)+".txt");
      }
      if (iv >=1000000 && iv <=9999999)
      {
        outputr = createWriter("Film_Ordner_"+ordner+"/rWtxt"+ordner+"/rSavestxt/rMovie"+ (nr - 1)+".txt");
      }

      if (iv >=1 && iv <=9)
      {
        outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie000000"+ (nr - 1)+".txt");
      }
      if (iv >=10 && iv <=99)
      {
        outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie00000"+ (nr - 1)+".txt");
      }
      if (iv >=100 && iv <=999)
      {
        outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie0000"+ (nr - 1)+".txt");
      }
      if (iv >=1000 && iv <=9999)
      {
        outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie000"+ (nr - 1)+".txt");
      }
      if (iv >=10000 && iv <=99999)
      {
        outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie00"+ (nr - 1)+".txt");
      }
      if (iv >=100000 && iv <=999999)
      {
        outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie0"+ (nr - 1)+".txt");
      }
      if (iv >=1000000 && iv <=9999999)
      {
        outputb = createWriter("Film_Ordner_"+ordner+"/bWtxt"+ordner+"/bSavestxt/bMovie"+ (nr - 1)+".txt");
      }

      if (iv >=1 && iv <=9)
      {
        outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie000000"+ (nr - 1)+".txt");
      }
      if (iv >=10 && iv <=99)
      {
        outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie00000"+ (nr - 1)+".txt");
      }
      if (iv >=100 && iv <=999)
      {
        outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie0000"+ (nr - 1)+".txt");
      }
      if (iv >=1000 && iv <=9999)
      {
        outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie000"+ (nr - 1)+".txt");
      }
      if (iv >=10000 && iv <=99999)
      {
        outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie00"+ (nr - 1)+".txt");
      }
      if (iv >=100000 && iv <=999999)
      {
        outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie0"+ (nr - 1)+".txt");
      }
      if (iv >=1000000 && iv <=9999999)
      {
        outputbw = createWriter("Film_Ordner_"+ordner+"/bwWtxt"+ordner+"/bwSavestxt/bwMovie"+ (nr - 1)+".txt");
      }
      }

      // The whole picture is scanned in this one loop, so all its rows are written before draw()
      // returns.
      while ( yi < ey + 1)   // go through pixels
      {

        // Columns 0 to ex inclusive, so each row holds ex + 1 values before its "eol", e.g. 4
        // values for a picture 4 pixels wide.
        if (xi <= ex) // complete line through the pixels
        {
          fill(255);
          stroke(0);
          if (bild == null ) {
        exit();
      }
          // get() reads the pixel from the window canvas, where the picture was drawn at 0,0.
          point = get(xi,yi);
          cr = color(point);        // get total rgb
          redValue = red(cr);         // get only red
          blueValue = blue(cr);       // get only blue
          greenValue = green(cr);     // get only green
          rc = (int) redValue;        // change from float to integer
          gc = (int) greenValue;      // change from float to integer
          bc = (int) blueValue;       // change from float to integer

          // gray value as average of the three channels

          grayValue=(rc+bc+gc)/3;

          // Red, green and blue are printed as floats, e.g. "128.0", while the gray value is
          // printed as an int, e.g. "127".
          outputr.println(redValue);
          outputg.println(greenValue);
          outputb.println(blueValue);
          outputbw.println(grayValue);           // println gray         

          xi=xi+1; // add x pixel
        } // end if

        // On the same pass that wrote the last column, xi is ex + 1, so the row ends right away
        // with an "eol" line in each file.
        if (xi > ex && yi <= ey) // if line to end go to top and one line down
        {  
          outputr.println("eol"); 
          outputg.println("eol"); 
          outputb.println("eol");
          outputbw.println("eol");
          // After the last row's "eol", each file gets an "eof" line and is then flushed and
          // closed, so a finished picture's files hold rows of values, "eol" per row, then "eof".
          if (yi == ey)
          {
            outputg.println("eof");
            outputb.println("eof");
            outputbw.println("eof");
            outputr.println("eof");

            outputr.flush();                  // content in writebuffer to harddisk
            outputr.close();                  // closes the txt file
            
            outputg.flush();
            outputg.close();
            
            outputb.flush();
            outputb.close();
            
            outputbw.flush();
            outputbw.close();

            // With neu back at 0 and cc at 0, the next frame loads the next image and opens a
            // fresh set of writers numbered after it.
            neu = 0;                          //next output.txt wanted (frame01.txt -> frame02.txt)

            // The window is painted black, and the next picture is drawn over it in the next
            // frame.
            fill(0);
           rect(0, 0, width, height);
            
            cc = 0;
            
            if (bild == null ) {
        exit();
      }
          }
          // Moving yi past ey on the last row is what ends the while loop for this picture.
          yi=yi+1;
          xi = 0;              
        }
      }
    }
  }


  /**
   * Sets the window to 1920 by 1080 pixels; get() reads from this canvas.
   */
  public void settings() {  size(1920, 1080); }

  static public void main(String[] passedArgs) {
    // The sketch class name is passed first so PApplet.main knows which sketch to start; any
    // command-line arguments are appended after it.
    String[] appletArgs = new String[] { "pic_to_txt_V0_1_3_7_color4" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
