/*
 * Holds four ints that Spinner fills and exposes through the IndexedEntry getters, each setter
 * feeding a differently named getter.
 */
package game.zodiac;

import app.lookup.IndexedEntry;

public class Attributes implements IndexedEntry {
  /**
   * Defaults to 1; the other three fields default to 0.
   */
  private int primary = 1;
  private int secondary;
  private int tertiary;
  private int kind;

  @Override
  public int getType() {
    return primary;
  }

  public void setPrimary(int val) {
    this.primary = val;
  }

  @Override
  public int getFlag() {
    return secondary;
  }

  public void setSecondary(int val) {
    this.secondary = val;
  }

  @Override
  public int getOffsetX() {
    return tertiary;
  }

  public void setTertiary(int val) {
    this.tertiary = val;
  }

  @Override
  public int getOffsetY() {
    return kind;
  }

  public void setKind(int val) {
    this.kind = val;
  }
}
