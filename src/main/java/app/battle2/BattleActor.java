/*
 * Declares the actor contract the battle effect classes work against. They read position, size,
 * side and kind to place and choose sprites, and they call setters such as setSpeed and setRange
 * on the actor while building or playing an effect.
 */
package app.battle2;

import game.effect.Entity;
import platform.ui.graphics.Graphics;

public interface BattleActor {
   int getSpeed();

   int getRange();

   byte getKind();

   byte getFaction();

   byte getStance();

   byte getFrameY();

   int getScore();

   String getTitle();

   void setFaction(byte faction);

   void setSpeed(int speed);

   void setTarget(Entity target);

   void setTargetSlot(Entity target, byte slot);

   void draw(Graphics g, int x, int y);

   void setVisible(boolean visible);

   void setKind(byte kind);

   void setRange(int range);

   void setEnabled(boolean enabled);

   void setAlpha(int alpha);

   void setDirection(int direction);

   void setStance(byte stance);

   void setTeam(int team);

   void setScore(int score);

   void setState(int state);

   void setOffset(int offset);

   int getX();

   int getY();

   int getRows();

   /**
    * The effect classes compare this only with 0 and 1 to choose between two offset layouts, and
    * they skip those steps for any other value.
    */
   byte getSide();

   void setSide(int side);

   void setAnimFrame(int frame);

   void setTimer(int timer);

   byte getMode();

   void setMode(int mode);

   int getLength();

   int getCount();

   int getWidth();

   int getHeight();

   void reset();

   int getPower();

   int getFrame();

   int getLife();

   int getCost();
}
