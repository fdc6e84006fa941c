/*
 * On activation plays the click sound, calls switchScene with null, then sends the owner's cityId,
 * encoded as one int by encodeInt, through the loader under code 93. A failed send is printed and
 * otherwise ignored. The icon and image are requested from ImageCache and released in matching
 * pairs when the owning button is destroyed.
 */
package app.action;

import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import java.io.IOException;
import platform.ui.graphics.Image;

class SkillAction implements ActionFunction
{
    final ActionButton owner;
    
    SkillAction(ActionButton owner)
    {
      this.owner = owner;
    }
    @Override
    public void activate()
    {
      SoundEffects.playSound((byte) 4, 1); //点击音效
      GameMain.switchScene((Scene) null);
      try
      {
        GameMain.loader.sendBytes((byte) 93,owner.encodeInt(owner.cityId));
        
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }

    @Override
    public Image getIcon()
    {
      return ImageCache.acquireImage("d_icon_jineng.png", 35);
    }

    @Override
    public Image getImage()
    {
      return ImageCache.acquireImage("d_zudui.png", 35);
    }

    @Override
    public void releaseImages()
    {
      ImageCache.releaseImage("d_icon_jineng.png", 35);
      ImageCache.releaseImage("d_zudui.png", 35);
    }
}
