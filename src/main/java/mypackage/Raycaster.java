package mypackage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The first-person view: holds the level and the Player, turns keys into moves and draws what
// the player sees, one ray per screen column.
public class Raycaster extends Canvas {
  // The level, by row: map[y][x]. 0 is open floor, any other value a wall.
  private int[][] map = {
    {1, 1, 1, 1, 1, 1, 1, 1},
    {1, 0, 0, 0, 0, 0, 0, 1},
    {1, 0, 0, 0, 1, 1, 0, 1},
    {1, 0, 0, 0, 0, 1, 0, 1},
    {1, 1, 0, 0, 0, 0, 0, 1},
    {1, 0, 0, 1, 0, 0, 0, 1},
    {1, 0, 0, 0, 0, 0, 0, 1},
    {1, 1, 1, 1, 1, 1, 1, 1}
  };
  // Field of view in degrees, centred on the player's angle.
  private static final int FOV = 60;
  Player player = new Player(this);

  public Raycaster() {
    player.setPos(2.5f, 1.5f);
  }

  public int getMapPoint(int x, int y) {
    return map[y][x];
  }

  protected void keyPressed(int keyCode) {
    switch (getGameAction(keyCode)) {
      case UP: player.MoveForward(); break;
      case DOWN: player.MoveBackward(); break;
      case LEFT: player.RotateLeft(); break;
      case RIGHT: player.RotateRight(); break;
    }
    repaint();
  }

  protected void paint(Graphics g) {
    int w = getWidth();
    int h = getHeight();
    // Ceiling, then floor, each half of the screen.
    g.setColor(0x303060);
    g.fillRect(0, 0, w, h / 2);
    g.setColor(0x606060);
    g.fillRect(0, h / 2, w, h - h / 2);
    g.setColor(0xC08040);
    for (int x = 0; x < w; x++) {
      // The ray's offset from the centre, from -FOV/2 at the left edge.
      float offset = (float) FOV * x / w - FOV / 2;
      double ray = Math.toRadians(player.getAngle() + offset);
      float dx = 0.02f * (float) Math.cos(ray);
      float dy = 0.02f * (float) Math.sin(ray);
      float rx = player.getPosX();
      float ry = player.getPosY();
      float dist = 0;
      while (getMapPoint((int) rx, (int) ry) == 0) {
        rx += dx;
        ry += dy;
        dist += 0.02f;
      }
      // Corrected for fisheye, so a flat wall looks flat.
      int slice = (int) (h / (dist * (float) Math.cos(Math.toRadians(offset))));
      if (slice > h) {
        slice = h;
      }
      g.drawLine(x, (h - slice) / 2, x, (h + slice) / 2);
    }
  }
}
