/*
 * Builds a pressable button from the shared normal and pressed background bitmaps, adds the back
 * icon at offset (24, 31), and sizes its bounds to the background.
 */
package app.ui.name;

import game.zodiac.PressableButton;

public class BackButtonPanel extends PressableButton
{
	public BackButtonPanel()
	{
		// 背景与按压状态资源。
		this.background = loadBitmap("button1.png", 36);
		this.pressOverlay = loadBitmap("button2.png", 36);
		this.icon = loadBitmap("back2.png", 36);
		this.iconOffsetX = 24;
		this.iconOffsetY = 31;
		setBounds(0, 0, this.background.getWidth(), this.background.getHeight(), 20);
	}
}
