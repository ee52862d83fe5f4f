/*
 * Runs MIDlets headless in the emulator and checks them through their screens: start launches one
 * and waits for its first Displayable, paint renders a Raycaster into an off-screen Image and
 * reads back its pixels, and press feeds a game action through keyPressed as a real key would. The
 * text-box tests cover the title, text, pause and resume, and the Exit command. The raycaster
 * tests compare pixel arrays and the Player's position and angle after key presses.
 */
package mypackage;

import static org.junit.Assert.*;

import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

public class WelcomeTest {
  /**
   * Bounds each test, including the wait loop in start, which would otherwise spin forever if no
   * screen ever appears.
   */
  @Rule public Timeout timeout = Timeout.seconds(30);

  // Starts the MIDlet in the emulator as the phone would, and waits for its first screen.
  static Displayable start(String midlet) throws Exception {
    Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", midlet});
    Displayable d;
    // getCurrent stays null until the MIDlet has set its first screen, so this polls every 10 ms.
    while ((d = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent()) == null) {
      Thread.sleep(10);
    }
    return d;
  }

  static int[] paint(Raycaster r) {
    int w = r.getWidth();
    int h = r.getHeight();
    Image image = Image.createImage(w, h);
    // Calls paint directly rather than repaint, which only queues a redraw, so the pixels are
    // ready at once.
    r.paint(image.getGraphics());
    int[] rgb = new int[w * h];
    // Copies the image row by row with a scanline of w, so the pixel at (x, y) is rgb[y * w + x].
    image.getRGB(rgb, 0, w, 0, 0, w, h);
    return rgb;
  }

  static void press(Raycaster r, int gameAction) {
    // Turns the game action back into a key code, so the getGameAction switch in keyPressed
    // handles it as it would a real key.
    r.keyPressed(r.getKeyCode(gameAction));
  }

  @Test
  public void welcomeShowsTextBoxAndKeepsTypedTextAcrossPause() throws Exception {
    TextBox box = (TextBox) start("Welcome");
    assertEquals("Welcome Core J2ME 50", box.getTitle() + " " + box.getString() + " " + box.getMaxSize());
    box.setString("typed");
    MIDlet midlet = MIDletBridge.getCurrentMIDlet();
    MIDletBridge.getMIDletAccess(midlet).pauseApp();
    MIDletBridge.getMIDletAccess(midlet).startApp();
    assertSame(box, Display.getDisplay(midlet).getCurrent());
    assertEquals("typed", box.getString());
  }

  @Test
  public void exitTakesWelcomeDown() throws Exception {
    Displayable box = start("Welcome");
    MIDlet midlet = MIDletBridge.getCurrentMIDlet();
    DisplayAccess access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    Command exit = ((CommandUI) access.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
    assertEquals("Exit", exit.getLabel());
    access.commandAction(exit, box);
    assertNull(MIDletBridge.getMIDletContext(midlet));
  }

  @Test
  public void raycastViewShowsCeilingWallAndFloor() throws Exception {
    Raycaster r = (Raycaster) start("mypackage.Welcome");
    int[] rgb = paint(r);
    // Points at about the middle of the screen, where the wall ahead is drawn; rgb[0] is ceiling
    // and the last pixel is floor, so all three colours must differ.
    int centre = rgb.length / 2 + r.getWidth() / 2;
    assertNotEquals(rgb[0], rgb[centre]);
    assertNotEquals(rgb[centre], rgb[rgb.length - 1]);
    assertNotEquals(rgb[0], rgb[rgb.length - 1]);
  }

  @Test
  public void upAndDownWalkAlongTheAngle() throws Exception {
    Raycaster r = (Raycaster) start("mypackage.Welcome");
    float x = r.player.getPosX();
    float y = r.player.getPosY();
    press(r, Canvas.UP);
    assertEquals(x, r.player.getPosX(), 0.001);
    // The test expects a start angle of 90 degrees, so a step of 0.4 moves only along y.
    assertEquals(y + 0.4, r.player.getPosY(), 0.001);
    press(r, Canvas.DOWN);
    assertEquals(y, r.player.getPosY(), 0.001);
  }

  @Test
  public void leftAndRightTurnTheView() throws Exception {
    Raycaster r = (Raycaster) start("mypackage.Welcome");
    int[] before = paint(r);
    press(r, Canvas.LEFT);
    assertEquals(85, r.player.getAngle());
    assertFalse(Arrays.equals(before, paint(r)));
    press(r, Canvas.RIGHT);
    assertEquals(90, r.player.getAngle());
  }

  @Test
  public void wallStopsOnlyTheBlockedAxis() throws Exception {
    Raycaster r = (Raycaster) start("mypackage.Welcome");
    // At -45 degrees a step adds to x and takes from y: 1.2 - 0.4 * sin 45 ≈ 0.92 falls in row 0,
    // which is all wall, so only x may change.
    r.player.setPos(2.5f, 1.2f);
    r.player.setAngle(-45);
    press(r, Canvas.UP);
    assertEquals(2.5 + 0.4 * Math.cos(Math.toRadians(45)), r.player.getPosX(), 0.001);
    assertEquals(1.2, r.player.getPosY(), 0.001);
  }

  @Test
  public void nearerWallDrawsTaller() throws Exception {
    Raycaster r = (Raycaster) start("mypackage.Welcome");
    int far = wallPixelsInCentreColumn(r);
    press(r, Canvas.UP);
    assertTrue(wallPixelsInCentreColumn(r) > far);
  }

  static int wallPixelsInCentreColumn(Raycaster r) {
    int[] rgb = paint(r);
    int w = r.getWidth();
    int count = 0;
    // Steps down column w/2 by w per row, counting pixels that match the wall colour sampled at
    // the centre; a nearer wall draws a taller slice and so gives a larger count.
    for (int i = w / 2; i < rgb.length; i += w) {
      if (rgb[i] == rgb[rgb.length / 2 + w / 2]) {
        count++;
      }
    }
    return count;
  }
}
