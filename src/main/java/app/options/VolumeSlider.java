/*
 * Draws a volume icon and, 85 pixels to its right, an on or off icon chosen from the music
 * dialog's amount, using the same threshold of 50 as the dialog's snap.
 */
package app.options;

import app.ui.layout.BaseView;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class VolumeSlider
  extends BaseView
{
  private MusicConfigDialog track;
  private int sliderX;
  private Image offIcon;
  private Image onIcon;
  private Font sliderIcon;
  private Image volumeIcon;
  
  public VolumeSlider(MusicConfigDialog dialog, int y)
  {
    track = dialog;
    volumeIcon = loadBitmap("volume1.png", 36);
    // The horizontal position follows the dialog, so the dialog must be placed before this slider
    // is built.
    setBounds(track.getX() + 225, y, volumeIcon.getWidth(), volumeIcon.getHeight(), 20);
    
    sliderIcon = Font.getFont(0, 3, 26);
    onIcon = loadBitmap("on.png", 36);
    offIcon = loadBitmap("off.png", 36);
    sliderX = (dialog.getX() + dialog.getSpan());
  }
  
  @Override
  public void paint(Graphics g)
  {
    g.drawImage(volumeIcon, anchorX, anchorY, align);
    Image stateIcon = onIcon;
    if (track.getAmount() < 50) {
      stateIcon = offIcon;
    }
    g.drawImage(stateIcon, anchorX + 85, anchorY, align);
  }
}
