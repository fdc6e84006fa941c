/*
 * Draws and handles input for a framed form of five InfoLine rows and two buttons, all placed
 * relative to an anchor that RegisterPage moves. Rows 2, 3 and 4 edit the verify code, token and
 * confirm password through AccountField listeners, and show either asterisks or grey placeholder
 * text. A press on the keypad icon marks a pending tap, and paint decides which row the icon sits
 * beside. A matching release then opens that row's input dialog, so paint must have run before the
 * release for focusIndex to point at a row.
 */
package app.ui.register;

import app.home.profile.InfoLine;
import app.login.register.AccountField;
import app.login.register.AccountInfo;
import app.login.register.ChangeAccountButton;
import app.login.register.RegisterAccountAction;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import util.icon.HelpIcon;
import game.ui.GameClient;
import game.zodiac.ClickListener;
import game.zodiac.PressableButton;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Vector;

// MODIFY PASSWORD PAGE
public class RegisterPanel extends BaseView {
	private boolean pendingTap;
	private int focusIndex;
	private InfoLine[] fields;
	private int fieldX = 42;
	private int fieldY = 82;
	private Image frameImage;
	private Image accountImage;
	private AccountInfo accountSource;
	private HelpIcon keypad;
	protected Vector children;

	public RegisterPanel(int x, int y, AccountInfo account, GameClient game) {
		this.frameImage = loadBitmap("frame1.png", 36);
		this.accountImage = loadBitmap("accountInfo.png", 36);

		// The panel's bounds come from the frame image's size.
		this.setBounds(x, y, this.frameImage.getWidth(), this.frameImage.getHeight(), 20);
		this.accountSource = account;
		this.keypad = new HelpIcon();
		this.fields = new InfoLine[5];
		this.fields[0] = new InfoLine("account2.png", "line4.png");
		this.fields[0].setTextFont(GameUtil.FONT_24);
		this.fields[0].setText(account.getAccount());
		this.fields[0].setColor(0xFFFFFF);

		this.fields[1] = new InfoLine(null, "line5.png");
		this.fields[2] = new InfoLine("initPassword.png", "line4.png");
		this.fields[2].setText(account.getVerifyCode());
		this.fields[2].setListener(new AccountField(this.fields[2], account, ((byte)4)));

		// A stored value is shown masked with one asterisk per character; an empty one shows
		// placeholder text in grey 0x666666 with FONT_18 instead.
		if (!account.getVerifyCode().equals("")) {
			int size = account.getVerifyCode().length();
			String verifyMask = "";
			for (int i = 0; i < size; ++i) {
				verifyMask = verifyMask + "*";
			}

			this.fields[2].setText(verifyMask);
			this.fields[2].setColor(0xFFFFFF);
			this.fields[2].setTextFont(GameUtil.FONT_24);
		} else {
			this.fields[2].setText("点此输入（英数16个字符）");
			this.fields[2].setColor(0x666666);
			this.fields[2].setTextFont(GameUtil.FONT_18);
		}

		this.fields[3] = new InfoLine("newPassword.png", "line4.png");
		this.fields[3].setText(account.getToken());
		this.fields[3].setListener(new AccountField(this.fields[3], account, ((byte)5)));

		if (!account.getToken().equals("")) {
			int size = account.getToken().length();
			String phoneMask = "";
			for (int i = 0; i < size; ++i) {
				phoneMask = phoneMask + "*";
			}

			this.fields[3].setText(phoneMask);
			this.fields[3].setColor(0xFFFFFF);
			this.fields[3].setTextFont(GameUtil.FONT_24);
		} else {
			this.fields[3].setText("点此输入（英数16个字符）");
			this.fields[3].setColor(0x666666);
			this.fields[3].setTextFont(GameUtil.FONT_18);
		}

		this.fields[4] = new InfoLine("affirmPassword.png", "line4.png");
		this.fields[4].setText(account.getConfirmPassword());
		this.fields[4].setListener(new AccountField(this.fields[4], account, ((byte)3)));

		if (!account.getConfirmPassword().equals("")) {
			int size = account.getConfirmPassword().length();
			String confirmMask = "";
			for (int i = 0; i < size; ++i) {
				confirmMask = confirmMask + "*";
			}

			this.fields[4].setText(confirmMask);
			this.fields[4].setColor(0xFFFFFF);
			this.fields[4].setTextFont(GameUtil.FONT_24);
		} else {
			this.fields[4].setText("点此输入（英数16个字符）");
			this.fields[4].setColor(0x666666);
			this.fields[4].setTextFont(GameUtil.FONT_18);
		}

		// Rows sit 42 pixels apart from fieldY. This runs after the per-field setup and gives every
		// field the text anchor 36.
		for (int i = 0; i < this.fields.length; ++i) {
			this.fields[i].setIcon1Pos(0, 16);
			this.fields[i].setTextPos(112, 33);
			this.fields[i].setIconPos(85, 37);
			this.fields[i].setOffsetX(this.fieldX);
			// Row i sits at fieldY + i*42 below the anchor, e.g. row 3 at 82 + 126 = 208.
			this.fields[i].setOffsetY(this.fieldY + i * 42);
			this.fields[i].setHitWidth(320);
			this.fields[i].setHitHeight(36);
			this.fields[i].setTextAnchor(36);
		}

		// These overrides must come after the loop, which would otherwise reset them: the account
		// row moves down 10 pixels to 92, and row 1 gets its own icon and text positions.
		this.fields[0].setOffsetY(this.fieldY + 10);
		this.fields[1].setIcon1Pos(285, -8);
		this.fields[1].setTextPos(0, 31);
		this.fields[1].setIconPos(-25, 37);
		this.fields[1].setColor(0x999999);
		// Created before the addChild calls below, which append to this vector.
		this.children = new Vector();
		ButtonBar submitButton = new ButtonBar();
		submitButton.setListener(new SubmitAction(game, this.accountSource));
		ChangeAccountButton changeButton = new ChangeAccountButton();
		changeButton.setListener(new RegisterAccountAction(game));
		// Centres the pair with a 20-pixel gap when both buttons share a width: a 500-wide panel
		// with 150-wide buttons puts submit at (500-320)>>1 = 90 and change at 260.
		this.addChild(submitButton, this.getSpan() - submitButton.getSpan() - changeButton.getSpan() - 20
				>> 1, 322);
		this.addChild(changeButton, (this.getSpan() >> 1) + 10, 322);
	}

	/**
	 * Used by RegisterPage.setState when a following view pushes this one aside; only the x anchor
	 * changes.
	 */
	public void scrollBy(int delta) {
		this.anchorX += delta;
		this.setOffset(this.anchorX, this.anchorY);
	}

	@Override
	public void handlePress(int x, int y) {
		int index = 0;

		for (int i = 0; i < this.fields.length; ++i) {
			this.fields[i].onPress(x, y, this.anchorX, this.anchorY);
		}

		while (index < this.children.size()) {
			((PressableButton)this.children.elementAt(index)).handlePress(x, y);
			++index;
		}

		// Only records the press; the field listener runs later, on a release that also lands on
		// the icon.
		if (this.keypad.containsTouch(x, y)) {
			this.pendingTap = true;
		}
	}

	public void addChild(PressableButton child, int offsetX, int offsetY) {
		child.setOrigin(offsetX, offsetY);
		child.placeAt(this.anchorX, this.anchorY);
		this.children.addElement(child);
	}

	@Override
	public void paint(Graphics graphics) {
		int index = 0;
		boolean hasSelection = false;
		graphics.drawImage(this.frameImage, this.getX(), this.getTop(), 20);
		graphics.drawImage(this.accountImage, this.getX() + 28, this.getTop() + 48, 20);

		int offset;
		for (offset = 0; offset < this.fields.length; ++offset) {
			this.fields[offset].drawOffset(graphics, this.anchorX, this.anchorY);
		}

		offset = this.anchorY + this.fieldY;
		// Searches from row 2 for the first unselected row, since rows 0 and 1 have no input
		// listener. With row 2 filled and row 3 empty, the icon goes to y anchorY + 82 + 126 - 3.
		// If no such row exists, no icon is drawn and focusIndex keeps its previous value.
		int i = 2;

		while (true) {
			if (i < this.fields.length) {
				if (this.fields[i].isSelected()) {
					++i;
					continue;
				}

				offset = this.anchorY + this.fieldY + i * 42 - 3;
				this.focusIndex = i;
				hasSelection = true;
			}

			if (hasSelection) {
				this.keypad.setPosition(this.anchorX + 345, offset, 20);
				this.keypad.paint(graphics);
			}

			// Buttons are drawn after the fields and the icon, so they appear on top.
			while (index < this.children.size()) {
				((PressableButton)this.children.elementAt(index)).paint(graphics);
				++index;
			}

			return;
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		int index;
		for (index = 0; index < this.fields.length; ++index) {
			this.fields[index].onRelease(x, y, this.anchorX, this.anchorY);
		}

		for (index = 0; index < this.children.size(); ++index) {
			((PressableButton)this.children.elementAt(index)).handleRelease(x, y);
		}

		if (this.pendingTap) {
			this.pendingTap = false;
			// Requires the release to land on the icon as well, and the recorded row to still be
			// unselected, before opening its dialog.
			if (this.keypad.containsTouch(x, y) && this.focusIndex >= 0 && this.focusIndex < this.fields.length && !this
					.fields[this.focusIndex].isSelected()) {
				ClickListener target = this.fields[this.focusIndex].getListener();
				if (target != null) {
					target.onClick();
				}
			}
		}
	}

	/**
	 * Stores the anchor that fields and children are drawn and hit-tested against, and moves every
	 * button with it.
	 */
	public void setOffset(int x, int offsetY) {
		this.anchorX = x;
		this.anchorY = offsetY;
		this.setPosition(x, offsetY, 20);

		for (int i = 0; i < this.children.size(); ++i) {
			((PressableButton)this.children.elementAt(i)).placeAt(x, offsetY);
		}
	}
}
