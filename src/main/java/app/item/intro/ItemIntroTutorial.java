/*
 * Shows a full-screen pixel backdrop from GameSettings with a centred framed text box explaining
 * item kinds. Any release ends the step and saves settings. stop drops the backdrop and frees the
 * frame image.
 */
package app.item.intro;

import app.item.UseItemGuard;
import app.tutorial.GameSettings;
import app.tutorial.step.TutorialStep;
import app.ui.layout.TiledFrame;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class ItemIntroTutorial implements TutorialStep {
   private TiledFrame sprite;
   private StyledText textBox;
   private int[] icon;
   private boolean ready;
   private ItemIntroScene owner;

   public ItemIntroTutorial(ItemIntroScene guarded) {
      this.owner = guarded;
   }

   @Override
   public void start() {
      // Text is laid out 480 wide in the 24 font and drawn in 0xFFFFFF, white.
      this.textBox = new StyledText(GameUtil.FONT_24, "    物品包括很多种类，能使用的物品基本包括“药水”、“料理”、以及一些特殊的物品。“药水”能够恢复人物的各种状态，比如“体力”、“魔力”。“料理”可以暂时提升人物的某些属性，在挑战高级敌人或者PK时是非常必要的东西。“药水”还能对队员及佣兵使用，效果都是一样的哦。", 480, 8);
      this.textBox.setBaseColor(16777215);
      // frame leaves a 24 px margin around the text on every side
      this.sprite = new TiledFrame(ImageCache.acquireImage("rect5.png", 5), this.textBox.getSpan() + 48, this.textBox.getY() + 48);
      this.icon = GameSettings.createPixels();
      this.ready = true;
   }

   @Override
   public void paint(Graphics canvas) {
      if (this.icon != null) {
         // The scan length is screenWidth, so icon must hold at least screenWidth times
         // screenHeight pixels.
         canvas.drawRGB(this.icon, 0, GameCanvas.screenWidth, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, true);
      }

      // Positions are recomputed on every paint; the text uses the frame's draw point with the
      // same anchor, so it follows the frame.
      this.sprite.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
      this.sprite.paint(canvas);
      this.textBox.setPosition(this.sprite.getDrawX(), this.sprite.getDrawY(), 3);
      this.textBox.paint(canvas);
   }

   @Override
   public void pointerPressed(int touchX, int touchY) {
   }

   @Override
   public void pointerDragged(int touchX, int touchY) {
   }

   @Override
   public void pointerReleased(int touchX, int touchY) {
      // A release anywhere ends the step; presses and drags do nothing.
      this.owner.removeStep(this);
      GameSettings.save();
   }

   @Override
   public void stop() {
      this.sprite.releaseResources();
      // Cleared so a later paint skips the backdrop.
      this.icon = null;
   }

   @Override
   public boolean isDone() {
      return this.ready;
   }
}
