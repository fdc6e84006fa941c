/*
 * A registration panel with four InfoLine rows (machine id, account, password, confirmation)
 * filled from a shared AccountInfo, a two-line tip, a marker next to the first unfilled editable
 * row, and two buttons. Rows are drawn and hit-tested at offsets from anchorX/anchorY passed on
 * every call, while the buttons are moved explicitly. A press then release on the marker fires the
 * marked row's listener. The register button validates through PasswordCheckAction, and the other
 * button opens a LoginScreen.
 */
package app.login.register;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.home.profile.InfoLine;
import util.icon.HelpIcon;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import game.ui.GameClient;
import game.zodiac.ClickListener;
import game.zodiac.PressableButton;

import java.util.Vector;

public class AccountRegistPage extends BaseView {
  private int labelX;
  private int firstRowY;
  private String[] tipLines;
  private Image titleImage;
  private Image subtitleImage;
  private HelpIcon submitButton;
  /**
   * Row the marker last pointed at, written by paint and read by handleRelease; it is 0 before the
   * first paint and keeps its old value when every row is filled.
   */
  private int focusIndex;
  /**
   * Set by a press on the marker and cleared by the next release, so a row fires only when both
   * the press and the release hit the marker.
   */
  private boolean submitPending;

  private AccountInfo accountInfo;
  private InfoLine[] rows;
  protected Vector children;

  public AccountRegistPage(int x, int y, AccountInfo info, GameClient screen) {
    this.labelX = 42;
    this.firstRowY = 88;
    this.tipLines = new String[]{"您尚未注册账户信息，注册后您的游戏", "账户将更加安全可靠。"};
    this.titleImage = loadBitmap("frame1.png", 36);
    this.subtitleImage = loadBitmap("accountInfo.png", 36);

    this.setBounds(x, y, this.titleImage.getWidth(), this.titleImage.getHeight(), 20);

    this.accountInfo = info;
    this.submitButton = new HelpIcon();
    this.rows = new InfoLine[4];
    this.rows[0] = new InfoLine("machineID.png", "line4.png");
    this.rows[0].setText(info.getMachineId());
    this.rows[0].setColor(6710886);
    this.rows[0].setTextFont(GameUtil.FONT_24);
    this.rows[1] = new InfoLine("account2.png", "line4.png");
    this.rows[1].setText(info.getAccount());
    this.rows[1].setListener(new AccountField(this.rows[1], info, (byte) 1));
    // An empty account shows a gray placeholder in the smaller font; a non-empty account keeps
    // InfoLine's starting color and font.
    if (info.getAccount().equals("")) {
      this.rows[1].setColor(6710886);
      this.rows[1].setText("点此输入（英文16个字符）");
      this.rows[1].setTextFont(GameUtil.FONT_18);
    }

    this.rows[2] = new InfoLine("password.png", "line4.png");
    this.rows[2].setText(info.getPassword());
    this.rows[2].setListener(new AccountField(this.rows[2], info, (byte) 2));
    // A stored password is shown as one asterisk per character in white, for example "abc12"
    // becomes "*****"; the real value stays only in AccountInfo.
    if (!info.getPassword().equals("")) {
      int psLen = info.getPassword().length();
      String s = "";

      for (int i = 0; i < psLen; ++i) {
        s = s + "*";
      }

      this.rows[2].setText(s);
      this.rows[2].setColor(16777215);
      this.rows[2].setTextFont(GameUtil.FONT_24);
    } else {
      this.rows[2].setText("点此输入（英文16个字符）");
      this.rows[2].setColor(6710886);
      this.rows[2].setTextFont(GameUtil.FONT_18);
    }

    this.rows[3] = new InfoLine("affirmPassword.png", "line4.png");
    this.rows[3].setText(info.getConfirmPassword());
    this.rows[3].setListener(new AccountField(this.rows[3], info, (byte) 3));
    if (!info.getConfirmPassword().equals("")) {
      int psLen = info.getConfirmPassword().length();
      String s = "";

      for (int i = 0; i < psLen; ++i) {
        s = s + "*";
      }

      this.rows[3].setText(s);
      this.rows[3].setColor(16777215);
      this.rows[3].setTextFont(GameUtil.FONT_24);
    } else {
      this.rows[3].setText("点此输入（英文16个字符）");
      this.rows[3].setColor(6710886);
      this.rows[3].setTextFont(GameUtil.FONT_18);
    }

    // Row i sits at y offset 88 + 42*i (88, 130, 172, 214) from the anchor, with a 320 by 36 hit
    // area; positions inside a row are relative to that offset.
    for (int i = 0; i < this.rows.length; ++i) {
      this.rows[i].setIcon1Pos(0, 16);
      this.rows[i].setTextPos(112, 33);
      this.rows[i].setIconPos(85, 37);
      this.rows[i].setOffsetX(this.labelX);
      this.rows[i].setOffsetY(this.firstRowY + i * 42);
      this.rows[i].setHitWidth(320);
      this.rows[i].setHitHeight(36);
      this.rows[i].setTextAnchor(36);
    }

    this.children = new Vector();
    AccountRegistButton accountRegistButton = new AccountRegistButton();
    ChangeAccountButton changeAccountButton = new ChangeAccountButton();
    // rows[1] is the account row; CheckNameRequest clears it through this action when the server
    // replies 1.
    accountRegistButton.setListener(new PasswordCheckAction(screen, info, this.rows[1]));
    changeAccountButton.setListener(new RegisterAccountAction(screen));
    // Both buttons load the button1.png background, so they share width w and are centered with a
    // 20-pixel gap: for span 500 and w 150 the first sits at (500-150-150-20)>>1 = 90 and ends at
    // 240, and the second starts at 250+10 = 260.
    this.addChild(accountRegistButton, this.getSpan() - accountRegistButton.getSpan() - changeAccountButton.getSpan() - 20 >> 1, 342);
    this.addChild(changeAccountButton, (this.getSpan() >> 1) + 10, 342);
  }

  public void scrollBy(int dx) {
    this.anchorX += dx;
    this.setPosition(this.anchorX, this.anchorY);
  }

  @Override
  public void handlePress(int x, int y) {
    for (int i = 0; i < this.rows.length; ++i) {
      this.rows[i].onPress(x, y, this.anchorX, this.anchorY);
    }

    for (int i = 0; i < this.children.size(); ++i) {
      ((PressableButton) this.children.elementAt(i)).handlePress(x, y);
    }

    if (this.submitButton.contains(x, y)) {
      this.submitPending = true;
    }
  }

  public void addChild(PressableButton button, int originX, int originY) {
    button.setOrigin(originX, originY);
    button.placeAt(this.anchorX, this.anchorY);
    this.children.addElement(button);
  }

  @Override
  public void paint(Graphics g) {
    // Used as a flag: it stays 1 when an unfilled row is found and becomes 0 when rows 1 to 3 are
    // all filled, which hides the marker.
    int submitAnchorY = 1;
    g.drawImage(this.titleImage, this.getX(), this.getTop(), 20);
    g.drawImage(this.subtitleImage, this.getX() + 28, this.getTop() + 48, 20);

    for (int i = 0; i < this.rows.length; ++i) {
      this.rows[i].drawOffset(g, this.anchorX, this.anchorY);
    }

    g.setColor(10066329);
    // The tips start 20 pixels below the last row slot, at anchorY + 88 + 4*42 + 20 = anchorY +
    // 276; each further line is 24 pixels lower, with a bullet 23 pixels left of labelX.
    int rowY = this.anchorY + this.firstRowY + this.rows.length * 42 + 20;
    g.drawString("●", this.anchorX + this.labelX - 23, rowY, 20);

    for (int i = 0; i < this.tipLines.length; ++i) {
      g.drawString(this.tipLines[i], this.anchorX + this.labelX, i * 24 + rowY, 20);
    }

    int cursorBaseY = this.anchorY;
    int cursorY = this.firstRowY + cursorBaseY;
    // The search starts at 1, so the machine id row never gets the marker.
    int row = 1;

    // the submit marker goes beside the first row after the machine id that is not yet filled in
    while (true) {
      if (row >= this.rows.length) {
        submitAnchorY = 0;
        break;
      }

      if (!this.rows[row].isSelected()) {
        // For example, row 2 puts the marker at anchorY + 88 + 84 - 3 = anchorY + 169.
        cursorY = cursorBaseY + this.firstRowY + row * 42 - 3;
        this.focusIndex = row;
        break;
      }

      ++row;
    }

    if (submitAnchorY != 0) {
      this.submitButton.setPosition(this.anchorX + 345, cursorY, 20);
      this.submitButton.paint(g);
    }

    for (int i = 0; i < this.children.size(); ++i) {
      ((PressableButton) this.children.elementAt(i)).paint(g);
    }
  }

  @Override
  public void handleRelease(int x, int y) {
    for (int i = 0; i < this.rows.length; ++i) {
      this.rows[i].onRelease(x, y, this.anchorX, this.anchorY);
    }

    for (int i = 0; i < this.children.size(); ++i) {
      ((PressableButton) this.children.elementAt(i)).handleRelease(x, y);
    }

    if (this.submitPending) {
      this.submitPending = false;
      // The range and isSelected checks keep a focusIndex left from an earlier frame from firing
      // after its row has been filled.
      if (this.submitButton.contains(x, y) && this.focusIndex >= 0 && this.focusIndex < this.rows.length && !this.rows[this.focusIndex].isSelected()) {
        ClickListener listener = this.rows[this.focusIndex].getListener();
        if (listener != null) {
          listener.onClick();
        }
      }
    }

  }

  public void setPosition(int x, int y) {
    this.anchorX = x;
    this.anchorY = y;
    // Rows need no update because every draw and event call passes anchorX and anchorY to them;
    // only the buttons keep their own placement.
    this.setPosition(x, y, 20);

    for (int i = 0; i < this.children.size(); ++i) {
      ((PressableButton) this.children.elementAt(i)).placeAt(x, y);
    }

  }
}
