/*
 * Holds a group of pressable buttons and slides them in from an offset of -115 to 0, moving 10
 * pixels per update, while passing touch input to the children the touch lands on. Call reset to
 * start the slide, then call update once per frame; addChild places new buttons at the current
 * offset so they join a slide already in progress.
 */
package app.menu;

import game.zodiac.PressableButton;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class Animator
{
  private int speed = 10;
  private Vector children = new Vector();
  private byte state;
  private final byte idleState = 0;
  private final byte slideState = 1;
  private int currentX;
  private int startX;
  
  public Animator() {}
  
  /**
   * Moves the offset one step per call; from -115 it runs -105 … -5, and the twelfth call sees -5
   * + 10 ≥ 0, snaps to 0 and goes idle.
   */
  public void update()
  {
    switch (state)
    {
    default: 
      break;
    case slideState: 
      if (state == slideState) {
        if (currentX + speed < 0)
        {
          currentX += speed;
          for (int i = 0; i < children.size(); i++) {
            ((PressableButton)children.elementAt(i)).placeAt(startX, currentX);
          }
        }
        else {
          // Snapping stops the offset from overshooting past 0 when the distance left is smaller
          // than the step.
          currentX = 0;
          for (int i = 0; i < children.size(); i++) {
            ((PressableButton)children.elementAt(i)).placeAt(startX, currentX);
          }
          state = idleState;
        }
      }
      break;
    }
  }
  
  public void handlePress(int x, int y)
  {
    PressableButton b;
    for (int i = 0; i < children.size(); i++)
    {
      b = (PressableButton)children.elementAt(i);
      if (b.containsTouch(x, y)) {
        b.handlePress(x, y);
      }
    }
  }
  
  public void addChild(PressableButton b, int x, int y)
  {
    b.setOrigin(x, y);
    b.placeAt(startX, currentX);
    children.addElement(b);
  }
  
  public void paint(Graphics g)
  {
    for (int i = 0; i < children.size(); i++) {
      ((PressableButton)children.elementAt(i)).paint(g);
    }
  }
  
  public void clear()
  {
    children.removeAllElements();
  }
  
  public void handleRelease(int x, int y)
  {
    PressableButton b;
    for (int i = 0; i < children.size(); i++)
    {
      b = (PressableButton)children.elementAt(i);
      if (b.containsTouch(x, y)) {
        b.handleRelease(x, y);
      }
    }
  }
  
  public void reset()
  {
    currentX = -115;
    for (int i = 0; i < children.size(); i++) {
      ((PressableButton)children.elementAt(i)).placeAt(startX, currentX);
    }
    state = slideState;
  }
  
  /**
   * A drag forwards no movement; it only drops the pressed look from buttons the touch has left.
   */
  public void handleDrag(int x, int y)
  {
    PressableButton b;
    for (int i = 0; i < children.size(); i++)
    {
      b = (PressableButton)children.elementAt(i);
      if (!b.containsTouch(x, y)) {
        b.setPressed(false);
      }
    }
  }
}
