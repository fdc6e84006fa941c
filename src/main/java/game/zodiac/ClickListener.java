/*
 * Callback that PressableButton runs when a press is released inside it.
 */
package game.zodiac;

public interface ClickListener {
  void onClick();
}
