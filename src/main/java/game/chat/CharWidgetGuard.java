/*
 * A single character of a name in a chat line. paint draws only the glyph in its color. A tap,
 * routed through WidgetList when code is non-zero, reaches refresh, which may open a FriendEntry
 * scene for the stored text.
 */
package game.chat;

import app.game2.GameMain;
import audio.SoundEffects;
import app.ui.friends.FriendEntry;
import app.game3.GameScreen;
import platform.ui.graphics.Graphics;

public class CharWidgetGuard extends PanelBase {
	private int color = 16777215;
	private String text = "";
	private ClickAreaHolder hitBox;
	private TextListener listener;
	private char ch;
	private byte style;
	private int code;

	public CharWidgetGuard(char ch, int style, int code, int color,
			int width, int height, int anchor, TextListener listener,
			String text) {
		setBounds(anchorX, anchorY, width, height, anchor);
		this.ch = ch;
		this.style = (byte) style;
		this.code = code;
		this.color = color;
		this.hitBox = new ClickAreaHolder(this);
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(this.color);
		g.drawChar(this.ch, anchorX, anchorY, 20);
	}

	@Override
	public int getRowCount() {
		return code;
	}

	@Override
	public void refresh() {
		// FriendEntry opens only when there is a listener and the name differs from
		// GameScreen.world's own name; it is placed 10 px below the anchor. The sound plays in
		// every case.
		if ((this.listener != null) && (this.text != null)
				&& (!this.text.equals(GameScreen.world.getName()))) {
			GameMain.switchScene(new FriendEntry(this.listener,
					this.text, anchorX, anchorY + 10, 20, 1));
		}
		SoundEffects.playSound((byte) 4, 1);
	}
}
