/*
 * Supplies the zodiac values and kind from which Spinner builds its animations.
 */
package game.zodiac;

public interface SpinnerSettings {
  int getPrimary();
  int getSecondary();
  int getTertiary();
  byte getKind();
}
