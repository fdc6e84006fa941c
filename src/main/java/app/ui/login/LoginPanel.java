/*
 * Draws the login card with two input rows, hint text, a help icon and two buttons, and routes
 * touches to them. Everything is placed relative to an anchor point that setOffset and scrollBy
 * move. Buttons are re-placed at once, while the input rows receive the anchor each time they are
 * drawn or touched. A press and then a release on the help icon fire the click listener of the row
 * the icon sits beside.
 */
package app.ui.login;

import game.ui.GameClient;
import app.home.profile.InfoLine;
import app.login.register.AccountField;
import app.login.register.AccountInfo;
import game.zodiac.ClickListener;
import game.zodiac.PressableButton;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import util.icon.HelpIcon;
import app.ui.shop.GameUtil;
import app.ui.layout.BaseView;

import java.util.Vector;

public class LoginPanel extends BaseView
{
	private int fieldX = 54;
	private InfoLine[] inputFields;
	private HelpIcon helpIcon;
	/**
	 * This is the first row's top; rows are 42 apart, so with fieldX 54 they sit at y 130 and 172.
	 */
	private int fieldY = 130;
	private String[] hintLines =
	{ "如遇到问题您可在线联系客服处理，", "我们会尽快处理！" };
	private Image frameImage;
	private Image accountInfoImage;
	private AccountInfo parentScreen;

	/**
	 * Set when a press lands on the help icon and cleared on the next release.
	 */
	private boolean clicked;
	/**
	 * Index of the row the help icon was last drawn beside; paint sets it and handleRelease reads
	 * it.
	 */
	private int focusedField;

	protected Vector children;

	public LoginPanel(int x, int y, AccountInfo accountInfo, GameClient game)
	{
		frameImage = loadBitmap("frame1.png", 36);
		accountInfoImage = loadBitmap("accountInfo.png", 36);
		setBounds(x, y, this.frameImage.getWidth(), this.frameImage.getHeight(), 20);
		parentScreen = accountInfo;
		helpIcon = new HelpIcon();
		inputFields = new InfoLine[2];
		inputFields[0] = new InfoLine("account2.png", "line4.png");
		inputFields[0].setTextFont(GameUtil.FONT_24);
		inputFields[0].setText(accountInfo.getAccount());
		inputFields[0]
				.setListener(new AccountField(inputFields[0], accountInfo, (byte) 1, (byte) 1));
		// An empty stored account shows placeholder text in the smaller font and a dimmer color.
		if (accountInfo.getAccount().equals(""))
		{
			inputFields[0].setText("点此输入（英文16个字符）");
			inputFields[0].setColor(6710886);
			inputFields[0].setTextFont(GameUtil.FONT_18);
		}
		inputFields[1] = new InfoLine("password.png", "line4.png");
		inputFields[1].setText(accountInfo.getPassword());
		inputFields[1].setListener(new AccountField(inputFields[1], accountInfo, (byte) 2));
		if (!accountInfo.getPassword().equals(""))
		{
			// Shows one asterisk per character, so a 6-character password appears as "******" in
			// place of the text set just above.
			int length = accountInfo.getPassword().length();
			String masked = "";
			for (int index = 0; index < length; index++)
				masked = new StringBuilder(String.valueOf(masked)).append("*")
						.toString();
			inputFields[1].setText(masked);
			inputFields[1].setColor(16777215);
			inputFields[1].setTextFont(GameUtil.FONT_24);
		}
		else
		{
			inputFields[1].setTextFont(GameUtil.FONT_18);
			inputFields[1].setText("点此输入（英文16个字符）");
			inputFields[1].setColor(6710886);
		}
		for (int index = 0; index < inputFields.length; index++)
		{
			inputFields[index].setIcon1Pos(0, 16);
			inputFields[index].setTextPos(112, 33);
			inputFields[index].setIconPos(85, 37);
			inputFields[index].setOffsetX(fieldX);
			inputFields[index].setOffsetY(fieldY + index * 42);
			inputFields[index].setHitWidth(320);
			inputFields[index].setHitHeight(36);
			inputFields[index].setTextAnchor(36);
		}
		children = new Vector();
		EnterAccountButton enterAccount = new EnterAccountButton();
		enterAccount.setListener(new LoginContext(game, accountInfo));
		FindPasswordButton findPassword = new FindPasswordButton();
		// Centers the pair around a 20-pixel gap. For example, a 400-wide panel with two 150-wide
		// buttons gives (400 - 150 - 150 - 20) >> 1 = 40, and the second button starts at 10 + 200
		// = 210.
		int xPosition = (getSpan() - enterAccount.getSpan() - findPassword
				.getSpan() - 20) >> 1;
		addChild(enterAccount, xPosition, 342);
		addChild(findPassword, 10 + (getSpan() >> 1), 342);
	}

	public void scrollBy(int offset)
	{
		anchorX += offset;
		setOffset(anchorX, anchorY);
	}

	@Override
	public void handlePress(int x, int y)
	{
		for (int index = 0; index < inputFields.length; index++)
			this.inputFields[index].onPress(x, y, this.anchorX, this.anchorY);

		for (int index = 0; index < this.children.size(); index++)
			((PressableButton) this.children.elementAt(index)).handlePress(x,
					y);
		if (this.helpIcon.containsTouch(x, y))
			this.clicked = true;
	}

	public void addChild(PressableButton child, int x, int y)
	{
		// The child is placed against the current anchor now; setOffset calls placeAt again on
		// every child whenever the anchor moves.
		child.setOrigin(x, y);
		child.placeAt(this.anchorX, this.anchorY);
		this.children.addElement(child);
	}

	@Override
	public void paint(Graphics g)
	{
		g.drawImage(this.frameImage, getX(), getTop(), 20);
		g.drawImage(this.accountInfoImage, getX() + 28, getTop() + 48, 20);
		for (int index = 0; index < inputFields.length; index++)
			inputFields[index].drawOffset(g, anchorX, anchorY);
		g.setColor(10066329);
		// The bullet sits 23 pixels left of the first hint line, and the two lines are drawn at
		// 278 and 302 below the anchor.
		g.drawString("●", 60 + anchorX - 23, 278 + anchorY, 20);
		for (int index = 0; index < hintLines.length; index++)
			g.drawString(hintLines[index], 60 + anchorX, 278 + anchorY + index * 24, 20);
		int top = anchorY;
		int selectedIndex = fieldY + top;
		int index;
		boolean isFocused = false;
		// the help icon goes beside the first field that is not selected
		for (index = 0; index < inputFields.length; index++)
			if (!inputFields[index].isSelected())
			{
				// Places the icon 3 pixels above the row. For example, anchorY 100 and row 1 give
				// 100 + 130 + 42 - 3 = 269.
				selectedIndex = top + fieldY + index * 42 - 3;
				focusedField = index;
				isFocused = true;
				break;
			}

		// When both rows are selected no icon is drawn, and focusedField keeps its previous value.
		if (isFocused)
		{
			helpIcon.setPosition(345 + anchorX, selectedIndex, 20);
			helpIcon.paint(g);
		}

		for (index = 0; index < children.size(); index++)
			((PressableButton) children.elementAt(index)).paint(g);
	}

	@Override
	public void handleRelease(int x, int y)
	{
		for (int index = 0; index < inputFields.length; index++)
			inputFields[index].onRelease(x, y, anchorX, anchorY);

		for (int index = 0; index < children.size(); index++)
			((PressableButton) children.elementAt(index)).handleRelease(x, y);
		if (clicked)
		{
			clicked = false;
			if (helpIcon.containsTouch(x, y))
			{
				// The listener does not run if the stored row is out of range or has become
				// selected since the icon was drawn.
				if ((focusedField < 0) || (focusedField >= inputFields.length)
						|| (inputFields[focusedField].isSelected()))
					return;
				ClickListener clickListener = inputFields[focusedField]
						.getListener();
				if (clickListener != null)
					clickListener.onClick();
			}
		}
	}

	public void setOffset(int x, int y)
	{
		// Input rows are not touched here because they take anchorX and anchorY on every draw and
		// touch.
		anchorX = x;
		anchorY = y;
		setPosition(anchorX, anchorY, 20);
		for (int index = 0; index < children.size(); index++)
			((PressableButton) children.elementAt(index)).placeAt(anchorX,
					anchorY);
	}
}
