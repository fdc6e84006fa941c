/*
 * A bottom bar that always shows the version text. Once GameClient.loggedIn is true, it also draws
 * a board image, a 960-pixel three-tile strip and the player name near the right edge. paint draws
 * nothing until setVisible(true), while paintFallback ignores that flag and draws outlined version
 * text when not logged in. The player name is static, so the last name set shows on every bar.
 * Both paint methods end by restoring GameCanvas.font.
 */
package app.splash;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.Tile;
import game.zodiac.TileRow;

import ysj.main.GameActivity;

public class VersionBar extends BaseView {
  public static String playerName = "";
  private String versionText;
  private Image boardImage;
  private TileRow progressBar;
  private boolean visible;

  public VersionBar(int x, int y) {
    versionText = "Ver " + GameActivity.versionName;
    boardImage = loadBitmap("board1.png", 36);
    // The size is fixed at 960 by 68 whatever the screen width.
    setBounds(x, y, 960, 68, 20);

    Tile leftTile = new Tile(loadBitmap("dragonBar.png", 36));
    leftTile.setHighlight(5);

    Tile midTile = new Tile(loadBitmap("line3.png", 36));
    midTile.setHighlight(5);

    Tile rightTile = new Tile(loadBitmap("dragonBar.png", 36));
    rightTile.setHighlight(4);

    progressBar = new TileRow(leftTile, midTile, rightTile, 960);
  }

  /**
   * Changes only anchorY, which the board and tile strip are drawn from; the text is drawn from
   * getTop().
   */
  public void setY(int newAnchorY) {
    anchorY = newAnchorY;
  }

  public void setPlayerName(String playerName) {
    VersionBar.playerName = playerName;
  }

  @Override
  public void paint(Graphics g) {
    if (!visible) {
      return;
    }

    if (GameClient.loggedIn) {
      // The board is drawn 25 pixels below the anchor and before the tile strip, so the strip
      // paints over it.
      g.drawImage(boardImage, anchorX, anchorY + 25, 20);
      progressBar.draw(g, anchorX, anchorY);
      g.setColor(0xFFFFFF);
      g.setFont(GameUtil.FONT_24);
      // The name's x comes from the screen width, not the bar's x, so it stays near the right edge
      // when the bar is offset.
      g.drawString(playerName, GameCanvas.screenWidth - 48, getTop() + 32, 24);
      g.drawString(versionText, getX() + 55, getTop() + 32, 20);
    } else {
      g.setColor(0xFFFFFF);
      g.setFont(GameUtil.FONT_24);
      g.drawString(versionText, getX() + 55, getTop() + 32, 20);
    }

    // Restores the canvas font so later drawing does not stay in FONT_24.
    g.setFont(GameCanvas.font);
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void paintFallback(Graphics g) {
    if (GameClient.loggedIn) {
      g.drawImage(boardImage, anchorX, anchorY + 25, 20);
      progressBar.draw(g, anchorX, anchorY);
      g.setColor(0xFFFFFF);
      g.setFont(GameUtil.FONT_24);
      // Placed 80 pixels from the right edge here, against 48 in paint.
      g.drawString(playerName, GameCanvas.screenWidth - 80, getTop() + 32, 24);
      g.drawString(versionText, getX() + 55, getTop() + 32, 20);
    } else {
      // Not logged in, the version is drawn through drawOutlinedText with 0xFFFFFF and 0 as its
      // two colors.
      TextUtil.drawOutlinedText(g, GameUtil.FONT_24, versionText, getX() + 55, getTop() + 32, 20, 0xFFFFFF, 0);
    }

    g.setFont(GameCanvas.font);
  }
}
