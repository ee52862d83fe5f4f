/*
 * Keeps a position and a heading in degrees, and moves over a grid by testing each new cell with
 * getMapPoint, where only a value of 0 lets the move happen.
 */
package mypackage;

public class Player {

  private Raycaster r;
  
  private float posX;
  private float posY;
  /**
   * Heading in degrees, never wrapped, so it can go past 360 or below 0; cos and sin accept
   * either.
   */
  private int angle = 90;
  
  public Player(Raycaster r) {
    this.r = r;
  }

  private int getSpeed() {
    // Fixed speed factor
    return 1;
  }

  public void setPos(float x, float y) {
    posX = x;
    posY = y;
  }

  public float getPosX() {
    return posX;
  }

  public float getPosY() {
    return posY;
  }

  public int getAngle() {
    return angle;
  }

  public void setAngle(int value) {
    angle = value;
  }

  public void MoveForward() {
    // Steps 0.4 units along the heading; at angle 90, cos is about 0 and sin is 1, so only Y
    // changes.
    float nextX = getPosX() + (0.4f * (float)Math.cos(Math.toRadians(angle)  ));
    float nextY = getPosY() + (0.4f * (float)Math.sin(Math.toRadians(angle) ));
    
    // Each axis is tested on its own, so if one is blocked the move can still go ahead along the
    // other.
    if(r.getMapPoint((int) nextX, (int) posY ) == 0) {
      posX = nextX;
    }
    if(r.getMapPoint((int) posX, (int) nextY) == 0) {
      posY = nextY;
    }
  }

  public void MoveBackward() {
    float nextX = getPosX() - (0.4f * (float)Math.cos(Math.toRadians(angle)  ));
    float nextY = getPosY() - (0.4f * (float)Math.sin(Math.toRadians(angle) ));
    
    if(r.getMapPoint((int) nextX, (int) posY ) == 0) {
      posX = nextX;
    }
    if(r.getMapPoint((int) posX, (int) nextY) == 0) {
      posY = nextY;
    }
  }

  public void RotateLeft() {
    angle = angle - 5;
  }

  public void RotateRight() {
    angle = angle + 5;
  }
}
