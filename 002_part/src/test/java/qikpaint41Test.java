/*
 * Runs the qikpaint41 sketch in-process against a temporary sketch folder and drives it with
 * posted mouse and key events. Drawing is stopped after startup, and each event is followed by
 * explicitly requested frames, so assertions read the canvas or the sketch's state after a known
 * number of draws. The tests cover painting, saving picN.png on right click, stepping with '+' and
 * '-', and playing the frames.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

public class qikpaint41Test {

  static final int WHITE = 0xffffffff, RED = 0xffff0000, BLUE = 0xff0000ff;

  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Without this, the polling loops on frameCount would hang forever if the sketch stopped
   * drawing.
   */
  @Rule public Timeout timeout = Timeout.seconds(30);
  qikpaint41 s = new qikpaint41();

  // Frames are drawn one at a time on request, so each event is seen by a known number of draws.
  @Before
  public void start() throws Exception {
    Files.write(tmp.newFolder("data").toPath().resolve("list.txt"), List.of("pic"));
    // The sketch path makes the sketch read data/list.txt and load or save pic files inside the
    // temporary folder.
    PApplet.runSketch(new String[] { "--sketch-path=" + tmp.getRoot(), "qikpaint41" }, s);
    while (s.frameCount < 2) Thread.sleep(10);
    s.noLoop();
    Thread.sleep(200);
  }

  @After
  public void stop() {
    // Each test builds its own sketch, so the previous one is disposed to avoid two windows
    // competing.
    s.dispose();
  }

  void frame() throws InterruptedException {
    int f = s.frameCount;
    s.redraw();
    while (s.frameCount == f) Thread.sleep(5);
  }

  void mouse(int button, int x, int y) throws InterruptedException {
    // Posted events are queued and handled on the sketch's thread at the next draw, which is why a
    // frame is forced after the press and again after the release.
    s.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, x, y, button, 1));
    frame();
    s.postEvent(new MouseEvent(null, 0, MouseEvent.RELEASE, 0, x, y, button, 1));
    frame();
  }

  void press(char k) {
    s.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, k, k));
  }

  // Held for two frames: '+' and '-' still step only once.
  void key(char k) throws InterruptedException {
    press(k);
    frame();
    frame();
    s.postEvent(new KeyEvent(null, 0, KeyEvent.RELEASE, 0, k, k));
    frame();
  }

  void frames(int... colors) throws Exception {
    for (int nr = 0; nr < colors.length; nr++) {
      BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
      for (int y = 0; y < 20; y++) for (int x = 0; x < 20; x++) img.setRGB(x, y, colors[nr]);
      ImageIO.write(img, "png", new File(tmp.getRoot(), "pic" + nr + ".png"));
    }
  }

  @Test
  public void leftButtonPaintsTheCellUnderThePointer() throws Exception {
    mouse(PApplet.LEFT, 57, 33);
    // With 10-pixel cells, x=57 and y=33 fall in the cell spanning 50–59 and 30–39. Pixel 60 is
    // already the next cell and must stay white.
    assertNotEquals(WHITE, s.get(50, 30));
    assertEquals(s.get(50, 30), s.get(59, 39));
    assertEquals(WHITE, s.get(60, 35));
  }

  @Test
  public void rightClickSavesOnlyAfterNewPaint() throws Exception {
    mouse(PApplet.LEFT, 57, 33);
    mouse(PApplet.RIGHT, 300, 300);
    // Pixel (55,35) lies inside the painted cell, so the saved file must carry the paint.
    assertNotEquals(WHITE, ImageIO.read(new File(tmp.getRoot(), "pic0.png")).getRGB(55, 35));
    mouse(PApplet.RIGHT, 300, 300);
    assertFalse(new File(tmp.getRoot(), "pic1.png").exists());
    mouse(PApplet.LEFT, 157, 33);
    mouse(PApplet.RIGHT, 300, 300);
    key('-'); // browsing leaves the save count alone
    mouse(PApplet.LEFT, 257, 33);
    mouse(PApplet.RIGHT, 300, 300);
    assertTrue(new File(tmp.getRoot(), "pic2.png").exists());
  }

  @Test
  public void plusAndMinusStepThroughTheFrames() throws Exception {
    frames(RED, BLUE);
    key('+');
    assertEquals(RED, s.get(5, 5));
    key('+');
    assertEquals(BLUE, s.get(5, 5));
    key('-');
    assertEquals(RED, s.get(5, 5));
    key('-'); // stays at pic0, so '+' goes on to pic1
    key('+');
    assertEquals(BLUE, s.get(5, 5));
    key('+'); // pic2 is missing: the count restarts at 0 and steps on to 1
    assertEquals(1, s.nr);
  }

  @Test
  public void otherKeysPlayTheFramesAndWrap() throws Exception {
    frames(RED, BLUE);
    // The key is never released, so every following frame sees it held and advances the frames by
    // one.
    press('a');
    int[] shown = new int[4];
    for (int i = 0; i < 4; i++) {
      frame();
      shown[i] = s.get(5, 5);
    }
    // This is the order the sketch shows over four frames from two pictures, including the repeat
    // where it reaches the end and wraps back to RED.
    assertArrayEquals(new int[] { RED, BLUE, BLUE, RED }, shown);
  }
}
