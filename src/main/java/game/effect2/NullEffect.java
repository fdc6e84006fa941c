/*
 * An effect that does nothing: every setter, advanceFrame and reset are empty, draw paints
 * nothing, and the numeric getters return 0. isDone always returns false, so anything that waits
 * for it to finish never sees completion. EffectFactory adds one for index 2 to fill that slot.
 */
package game.effect2;

import game.effect.Entity;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;

public class NullEffect implements Entity, Updatable, Renderable {
   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public void draw(Graphics g, int cameraX, int cameraY) {
   }

   @Override
   public int getCenterX() {
      return 0;
   }

   @Override
   public void setMode(byte value) {
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public int getCenterY() {
      return 0;
   }

   @Override
   public void setKind(byte value) {
   }

   @Override
   public void setLayer(int value) {
   }

   @Override
   public byte getPhase() {
      return 0;
   }

   @Override
   public void setFlags(byte value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public void setX(int value) {
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public void setY(int value) {
   }

   @Override
   public int getX() {
      return 0;
   }

   @Override
   public int getY() {
      return 0;
   }

   @Override
   public void advanceFrame() {
   }

   @Override
   public int getBottomY() {
      return 0;
   }

   @Override
   public boolean isDone() {
      return false;
   }

   @Override
   public void reset() {
   }

   @Override
   public byte getKind() {
      return 0;
   }
}
