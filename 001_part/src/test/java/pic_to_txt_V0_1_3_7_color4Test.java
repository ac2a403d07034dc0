/*
 * Drives the pic_to_txt_V0_1_3_7_color4 sketch end to end. Solid-color PNGs are written into a
 * temporary folder, the sketch runs there as its own JVM, and the text files it leaves are
 * checked. There is one text file per picture for each of the r, g, b and bw channels.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class pic_to_txt_V0_1_3_7_color4Test {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  // The sketch's exit() ends its JVM, so it runs as a user starts it: its own java, in the folder.
  void run() throws Exception {
    // The sketch reads the prefix "pic" from data/list.txt and then looks for pic0.png, pic1.png,
    // and so on, beside the data folder.
    Files.write(tmp.newFolder("data").toPath().resolve("list.txt"), List.of("pic"));
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "pic_to_txt_V0_1_3_7_color4")
        .directory(tmp.getRoot()).inheritIO().start();
    boolean ended = p.waitFor(60, TimeUnit.SECONDS);
    // This kills a sketch that is still running after the timeout, so it can't outlive the run,
    // before the assertion reports it.
    p.destroyForcibly();
    assertTrue(ended);
  }

  void picture(int nr, int w, int h, int rgb) throws Exception {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
    ImageIO.write(img, "png", new File(tmp.getRoot(), "pic" + nr + ".png"));
  }

  File txt(String c, int nr) {
    return new File(tmp.getRoot(), "Film_Ordner_0/" + c + "Wtxt0/" + c + "Savestxt/" + c + "Movie000000" + nr + ".txt");
  }

  @Test
  public void convertsEachPictureIntoFourFiles() throws Exception {
    picture(0, 4, 3, 0x0a141f);
    for (int nr = 1; nr < 10; nr++) picture(nr, 2, 2, 0xff0000);
    run();
    // Each row holds the expected values for channel, pic0 and pic1 to pic9. For 0x0a141f the bw
    // value is (10+20+31)/3 = 20 in integer division; for pure red it is 255/3 = 85.
    String[][] first = { { "r", "10.0", "255.0" }, { "g", "20.0", "0.0" }, { "b", "31.0", "0.0" }, { "bw", "20", "85" } };
    for (String[] c : first) {
      // pic9 checks the name's padding where the number gains a digit
      for (int nr = 0; nr < 10; nr++) {
        List<String> l = Files.readAllLines(txt(c[0], nr).toPath());
        int w = nr == 0 ? 4 : 2, h = nr == 0 ? 3 : 2;
        // Each row of w values is followed by "eol", and the file ends with "eof". For the 4x3
        // pic0 that is 5*3+1 = 16 lines.
        assertEquals(c[0] + nr, (w + 1) * h + 1, l.size());
        // With w = 4, "eol" must sit at indices 4, 9 and 14 and nowhere else.
        for (int i = 0; i < l.size() - 1; i++) assertEquals(i % (w + 1) == w, l.get(i).equals("eol"));
        assertEquals("eof", l.get(l.size() - 1));
        assertEquals(c[Math.min(nr, 1) + 1], l.get(0));
      }
      // Ten pictures exist, so no file may appear under the name for an eleventh.
      assertFalse(txt(c[0], 10).exists());
    }
  }

  @Test
  public void endsWithoutOutputWhenTheFirstPictureIsMissing() throws Exception {
    run();
    assertFalse(new File(tmp.getRoot(), "Film_Ordner_0").exists());
  }
}
