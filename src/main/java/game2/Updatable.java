/*
 * One per-tick step, which BattleUnit uses to advance its animation and effects.
 */
package game2;

public interface Updatable {
   void advanceFrame();
}
