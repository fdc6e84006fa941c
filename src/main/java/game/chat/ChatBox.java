/*
 * Input row of the chat screen. paint draws the ChannelLabel at the left, the pending message
 * wrapped by a StyledText to its right, and a blinking cursor. The text lives in the static
 * ChatScreen.pendingMessage, which setText, ChatActions and the input listeners all share. A press
 * inside arms the box and a release inside opens the input dialog, except on the system channel
 * (mask 0x40). channelName and channelColor map a single channel bit to a label and a color, and
 * ChannelLabel reads both.
 */
package game.chat;

import app.game2.GameMain;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import audio.SoundEffects;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class ChatBox extends BaseView {

	final ChatScreen screen;
	private ChannelLabel channelLabel;
	private ChatActions chatAction;
	private StyledText inputField;
	private boolean inputOpen;
	private byte blinkTick;
	/**
	 * -1 differs from every mask, so the first paint records the current mask and lays the text
	 * out again if that mask is 2.
	 */
	private int lastChannel = -1;

	public ChatBox(ChatScreen screen, int x, int y, int width, int height,
			int anchor) {
		this.screen = screen;
		setBounds(x, y, width, height, anchor);
		channelLabel = new ChannelLabel(this, x, y, height, 20);
		chatAction = new ChatActions(this);
		inputField = new StyledText(2, GameUtil.FONT_24, ChatScreen.pendingMessage);
		inputField.setBaseColor(0xffffff);
	}

	private void drawCursor(Graphics g) {
		g.setFont(GameUtil.FONT_30);
		// With no text, the cursor sits 6 px right of the label, centred on the row. Otherwise it
		// follows the end of the last drawn text, 3 px higher.
		if (ChatScreen.pendingMessage.length() == 0) {
			g.drawString("I", getX() + channelLabel.getSpan() + 6, getDrawY()
					- GameUtil.FONT_30.getHeight() / 2, 20);
		} else {
			g.drawString("I", inputField.getLastX(), inputField.getLastY() - 3, 20);
		}
	}

	/**
	 * Combined or unlisted masks match no case and give an empty name.
	 */
	final String channelName(int channelType) {
		String channelName = "";
		switch (channelType) {
		case 0x1:
			channelName = "\u300e\u666e\u901a\u300f";
			break;
		case 0x2:
			channelName = "\u300e\u5bc6\u8bed\u300f";
			break;
		case 0x4:
			channelName = "\u300e\u961f\u4f0d\u300f";
			break;
		case 0x8:
			channelName = "\u300e\u516c\u4f1a\u300f";
			break;
		case 0x10:
			channelName = "\u300e\u533a\u57df\u300f";
			break;
		case 0x20:
			channelName = "\u300e\u4e16\u754c\u300f";
			break;
		case 0x40:
			channelName = "\u300e\u7cfb\u7edf\u300f";
			break;
		case 0x100:
			channelName = "\u300e\u53f7\u89d2\u300f";
			break;
		}
		return channelName;
	}

	/**
	 * Mask 0x1 and any unmatched mask stay white (0xffffff).
	 */
	final int channelColor(int channelType) {
		int color = 0xffffff;
		switch (channelType) {
		case 0x1:
			break;
		case 0x2:
			color = 0xba55d3;
			break;
		case 0x4:
			color = 0x6a5acd;
			break;
		case 0x8:
			color = 0x00fa9a;
			break;
		case 0x10:
			color = 0xed9121;
			break;
		case 0x20:
			color = 0xff0000;
			break;
		case 0x40:
			color = 0xffcc33;
			break;
		case 0x100:
			color = 0xffcc33;
			break;
		default:
			break;
		}
		return color;
	}

	@Override
	public void handlePress(int x, int y) {
		if (containsTouch(x, y)) {
			setOpen(true);
		}
	}

	@Override
	public void paint(Graphics g) {
		g.setFont(GameUtil.FONT_24);
		channelLabel.setPosition(getX(), getDrawY(), 6);
		channelLabel.paint(g);
		g.setClip(getX(), getTop(), getSpan(), getY());
		g.setColor(0xffffff);
		// The label beside the text differs only for mask 2, so entering or leaving that mask lays
		// the text out again against the new label span.
		if (this.lastChannel != screen.chatBox.getChannelMask()) {
			if (this.lastChannel == 2 || screen.chatBox.getChannelMask() == 2) {
				setText(ChatScreen.pendingMessage);
			}
			this.lastChannel = screen.chatBox.getChannelMask();
		}
		// A single line is centred on the row (anchor 6); wrapped text starts from the top edge
		// (anchor 20).
		if (inputField.getLineCount() <= 1) {
			inputField.setPosition(getX() + channelLabel.getSpan() + 6,
					getDrawY(), 6);
		} else {
			inputField.setPosition(getX() + channelLabel.getSpan() + 6,
					getTop(), 20);
		}
		inputField.paint(g);
		// the cursor is drawn during the first part of each blink cycle
		if (blinkTick++ <= 10) {
			drawCursor(g);
		} else if (blinkTick++ > 19) {
			blinkTick = 0;
		}
		// Restores the canvas font and a full-screen clip so later drawing is not cut to this box.
		g.setFont(GameCanvas.font);
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	@Override
	public void handleRelease(int x, int y) {
		// Acts only if the press also landed inside, since handlePress set the flag; every release
		// clears the flag.
		if (isOpen() && containsTouch(x, y)) {
			if (screen.chatBox.getChannelMask() != 0x40) {
				SoundEffects.playSound((byte) 4, 1);
				chatAction.openChatInput();
			} else {
				GameMain.switchScene(new ChatWindow(screen, "系统功能，您不能输入！",
						GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3));
			}
		}
		setOpen(false);
	}

	@Override
	public void onDestroy() {
		channelLabel.releaseResources();
	}

	public void refresh() {
		channelLabel.updateLabel();
	}

	public void setOpen(boolean enabled) {
		inputOpen = enabled;
	}

	public boolean isOpen() {
		return inputOpen;
	}

	/**
	 * Also stores the text in the shared ChatScreen.pendingMessage, which drawCursor and
	 * openChatInput read.
	 * The wrap width is the box span minus the label width and a 6 px gap.
	 */
	public void setText(String text) {
		ChatScreen.pendingMessage = text;
		inputField.layoutText(text, getX() + channelLabel.getSpan() + 6,
				getDrawY(), getSpan() - (channelLabel.getSpan() + 6),
				6);
	}

}
