/*
 * Draws the chat input's channel marker: an icon for the screen's current channel mask, tinted
 * with ChatBox.channelColor, and after it a "to ...:" label when the mask is 2 and
 * ChatScreen.pendingWorldMessage is non-empty. paint calls updateIcon, which reloads the image
 * only when the mask has changed. updateLabel must be called separately (ChatBox.refresh does) to
 * rebuild the label and its pixel width.
 */
package game.chat;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ChannelLabel extends BaseView {

	final ChatBox box;
	private Image icon;
	private String tag = "";
	private String label = "";
	/**
	 * -1 matches no mask, so the first updateIcon always loads an icon.
	 */
	private int lastChannel = -1;
	private int iconWidth;
	/**
	 * Set by updateLabel to the label's summed FONT_24 character widths, not to an image height.
	 */
	private int iconHeight;

	public ChannelLabel(ChatBox box, int x, int y, int width, int height) {
		this.box = box;
		setBounds(x, y, 4, width, height);
	}

	@Override
	public void paint(Graphics g) {
		updateIcon();
		g.setColor(box.channelColor(box.screen.chatBox.getChannelMask()));
		if (this.icon != null) {
			g.drawImage(this.icon, getX(), getDrawY(), 6);
		}
		width = this.iconWidth;
		g.setFont(GameUtil.FONT_24);
		if (box.screen.chatBox.getChannelMask() == 2
				&& ChatScreen.pendingWorldMessage.length() > 0) {
			// Adds the label's pixel width so the widget's width covers both icon and label.
			width += this.iconHeight;
			g.drawString(this.label, getX() + this.iconWidth + 2, getDrawY()
					- GameUtil.FONT_24.getHeight() / 2 - 2, 20);
		}
	}

	public void updateIcon() {
		if (this.lastChannel != box.screen.chatBox.getChannelMask()) {
			// The file name comes from channelIndex; for example, mask 4 gives index 3 and
			// "chat_icon_type_3.png".
			this.icon = loadBitmap("chat_icon_type_"
					+ ChatHistory.channelIndex(box.screen.chatBox.getChannelMask())
					+ ".png", 30);
			box.channelName(box.screen.chatBox.getChannelMask()).length();
			this.iconWidth = 0;
			if (this.icon != null) {
				this.iconWidth = this.icon.getWidth();
			}
			width = this.iconWidth + this.iconHeight;
			this.lastChannel = box.screen.chatBox
					.getChannelMask();
		}
	}

	public void updateLabel() {
		this.label = "to " + ChatScreen.pendingWorldMessage + ":";
		byte e = 0;
		int length = this.label.length();
		this.iconHeight = 0;
		byte i = e;
		// Sums each character's FONT_24 width; for "to A:" that is five glyph widths.
		for (; i < length; i++) {
			this.iconHeight += GameUtil.FONT_24.charWidth(this.label
					.charAt(i));
		}
	}

}
