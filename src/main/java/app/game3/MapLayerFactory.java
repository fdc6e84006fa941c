/*
 * Builds a 48 by 48 frame set from map.png for layer id 0 or from mapb.png for id 1, each using a
 * new AnimationStep's frame data; any other id returns null.
 */
package app.game3;

import app.ui.shop.ImageCache;
import app.sprite3.FrameSet;

public class MapLayerFactory {

	public FrameSet createLayer(int id) {
		FrameSet frames = null;
		switch (id) {
		case 0:
			AnimationStep step = new AnimationStep();
			frames = new FrameSet(step.frameData, ImageCache.acquireImage("map.png", 21), 48, 48);
			ImageCache.releaseImage("map.png", 21);
			break;
		case 1:
			AnimationStep step2 = new AnimationStep();
			frames = new FrameSet(step2.frameData, ImageCache.acquireImage("mapb.png", 21), 48, 48);
			ImageCache.releaseImage("mapb.png", 21);
			break;
		}
		return frames;
	}
}
