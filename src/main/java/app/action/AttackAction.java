/*
 * On activation plays the click sound, calls switchScene with null, then sends a payload of a
 * leading byte 12 followed by the owner's cityId through the loader under code 0xe8. Any failure
 * while building or sending is printed and otherwise ignored. Both images are acquired and
 * released from ImageCache in matching pairs.
 */
package app.action;

import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.Scene;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;

class AttackAction implements ActionFunction
{
	final ActionButton owner;

	AttackAction(ActionButton owner) {
		this.owner = owner;
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene((Scene) null);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(bytes);
			writer.writeByte(12);
			writer.writeInt(owner.cityId);
			byte[] data = bytes.toByteArray();
			bytes.close();
			writer.close();
			GameMain.loader.sendBytes((byte) 0xe8, data);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_tiaozhan.png", 35);
	}

	@Override
	public Image getImage() {
		return ImageCache.acquireImage("d_gongji.png", 35);
	}

	@Override
	public void releaseImages() {
		ImageCache.releaseImage("d_icon_tiaozhan.png", 35);
		ImageCache.releaseImage("d_gongji.png", 35);
	}
}
