/*
 * Builds a set of sprite animations for one settings object and draws one of them at a time,
 * switching now and then at random. The constructor turns the settings into a single Attributes
 * object through the Zodiacs encoders and stepFor, then creates one SpriteAnimation per tile id
 * from tileIdsFor, passing that same Attributes object to each. Drawing happens only through
 * drawAt, because paint is empty.
 */
package game.zodiac;

import app.lookup.SpriteAnimation;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Spinner extends BaseView {
  private Image shadow;
  private SpriteAnimation[] cells;
  private int selectedIndex;

  public Spinner(SpinnerSettings settings) {
    int[] indices = tileIdsFor(settings.getKind());
    Attributes attributes = new Attributes();
    attributes.setPrimary(Zodiacs.encodePrimary(settings.getPrimary()));
    attributes.setSecondary(Zodiacs.encodeSecondary(settings.getSecondary()));
    attributes.setTertiary(Zodiacs.encodeTertiary(settings.getTertiary()));
    attributes.setKind(stepFor(settings.getKind()));
    cells = new SpriteAnimation[indices.length];
    for (int i = 0; i < indices.length; i++) {
      cells[i] = new SpriteAnimation(attributes, indices[i]);
    }
    selectedIndex = GameUtils.randomBetween(0, cells.length - 1);
    shadow = loadBitmap("shadow.png", 36);
  }

  /**
   * Kind 2 gives 3, kind 3 gives 2, kind 4 gives 4, kinds 5 to 7 give 9, and any other kind,
   * including 1, gives 1.
   */
  private int stepFor(byte kind) {
    int step;
    switch (kind) {
      case 2: {
        step = 3;
        break;
      }
      case 3: {
        step = 2;
        break;
      }
      case 4: {
        step = 4;
        break;
      }
      case 5:
      case 6:
      case 7: {
        step = 9;
        break;
      }
      default: {
        step = 1;
      }
    }
    return step;
  }

  /**
   * Kinds 2 and 3 share a list, as do 8, 9 and every unlisted kind.
   */
  private int[] tileIdsFor(byte kind) {
    int[] ids;
    switch (kind) {
      case 1: {
        ids = new int[]{9, 11, 13};
        break;
      }
      case 2: {
        ids = new int[]{9, 10, 13, 34};
        break;
      }
      case 3: {
        ids = new int[]{9, 10, 13, 34};
        break;
      }
      case 5:
      case 6:
      case 7: {
        ids = new int[]{9, 10, 11, 13};
        break;
      }
      case 4: {
        ids = new int[]{9, 12, 13};
        break;
      }
      case 8:
      case 9: {
        ids = new int[]{9, 13, 23};
        break;
      }
      default: {
        ids = new int[]{9, 13, 23};
      }
    }
    return ids;
  }

  @Override
  public void paint(Graphics g) {
  }

  public void drawAt(Graphics g, int x, int y) {
    // occasionally switch to another random animation
    if (GameUtils.randomBetween(0, 100) < 2) {
      selectedIndex = GameUtils.randomBetween(0, cells.length - 1);
    }

    cells[selectedIndex].setOffsetX(x);
    cells[selectedIndex].setOffsetY(y);
    g.drawImage(shadow, x - 16, y + 36, 20);
    cells[selectedIndex].draw(g);
    cells[selectedIndex].advance();
  }
}
