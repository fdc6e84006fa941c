/*
 * Scene that lets the player switch music on or off. show builds the widgets and restores the
 * saved setting. onDrag records a touch and forwards it as a press. onPress acts as the release:
 * it closes the scene when the touch lands outside the backdrop and activates any button it hits.
 * A VolumeSlider reads the dialog's amount to draw its on or off icon.
 */
package app.options;

import app.shop.select.WordFrameButton;
import app.shop.select.TiledBackdrop;
import app.storage.DataStore;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import java.util.Vector;
import platform.ui.graphics.Graphics;

/**
 * The options overlay: backdrop, music toggle, on/off indicator and button row. Widgets are built
 * in show, so input and paint must not come before it.
 */
public class OptionsScreen
  extends Scene
{
  private TiledBackdrop backdrop;
  private MusicConfigDialog musicDialog;
  private VolumeSlider volumeSlider;
  private Vector buttons;
  /**
   * Set by onDrag and cleared by onPress, so a release with no earlier touch is ignored.
   */
  private boolean pressed;
  
  public OptionsScreen() {}
  
  @Override
  public void onDrag(int x, int y)
  {
    pressed = true;
    if (musicDialog.containsTouch(x, y)) {
      musicDialog.handlePress(x, y);
    }
    // Every button gets the press, with no hit test.
    for (int i = 0; i < buttons.size(); i++) {
      ((WordFrameButton)buttons.elementAt(i)).handlePress(x, y);
    }
  }
  
  @Override
  public void paint(Graphics g)
  {
    backdrop.paint(g);
    musicDialog.paint(g);
    volumeSlider.paint(g);
    for (int i = 0; i < buttons.size(); i++)
    {
      WordFrameButton button = (WordFrameButton)buttons.elementAt(i);
      // Buttons are placed every frame, 150 pixels apart, starting 200 pixels right of centre; the
      // y expression parses as (screenHeight - button.getY()) >> 1 because subtraction binds
      // tighter than shift.
      button.setPosition((GameCanvas.screenWidth >> 1) + 200 + i * 150, GameCanvas.screenHeight - button.getY() >> 1, 20);
      button.paint(g);
    }
  }
  
  @Override
  public void onPress(int x, int y)
  {
    if (pressed)
    {
      pressed = false;
      if (backdrop.containsTouch(x, y))
      {
        if (musicDialog.containsTouch(x, y)) {
          musicDialog.handleRelease(x, y);
        }
      }
      else
      {
        // releasing outside the backdrop closes the options
        SceneManager.switchScene(null);
      }
      WordFrameButton button;
      for (int i = 0; i < buttons.size(); i++)
      {
        button = (WordFrameButton)buttons.elementAt(i);
        // Every button receives the release, and this loop still runs after the scene was closed
        // above.
        button.handleRelease(x, y);
        if (button.containsTouch(x, y)) {
          button.activate();
        }
      }
    }
  }
  
  @Override
  public void show()
  {
    this.backdrop = new TiledBackdrop();
    this.backdrop.setAlign(17);
    this.backdrop.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight - this.backdrop.getY() >> 1, 17);
    this.musicDialog = new MusicConfigDialog(0, 100);
    this.musicDialog.setAlign(20);
    this.musicDialog.setLeft((GameCanvas.screenWidth >> 1) - 290);
    this.musicDialog.setTop(this.backdrop.getTop() + this.backdrop.getY() - this.musicDialog.getY() - 38);
    // Built after the dialog is positioned, because the slider's constructor reads the dialog's x
    // and span.
    this.volumeSlider = new VolumeSlider(this.musicDialog, this.backdrop.getTop() + 38);
    this.buttons = new Vector();
    CancelButton cancelButton = new CancelButton();
    this.buttons.addElement(cancelButton);
    // restore the saved music setting; music is on when nothing was saved
    boolean hasConfig = DataStore.fileExists("ConfigMusic");
    if (hasConfig)
    {
      byte saved = DataStore.readByte("ConfigMusic", (byte)0, 1);
      if (saved == 1) {
        this.musicDialog.setAmount(100);
      } else {
        this.musicDialog.setAmount(1);
      }
    }
    else
    {
      this.musicDialog.setAmount(100);
    }
  }
}
