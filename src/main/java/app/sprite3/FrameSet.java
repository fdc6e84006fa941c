/*
 * Cuts a tile sheet into equal tiles and gives each tile a sprite, either a still image or an
 * animation over a list of tiles. The animated sprites are also kept in a list so that one update
 * call advances them all. Callers fetch sprites with 1-based indices and call release to free the
 * tile bitmaps.
 */
package app.sprite3;

import java.util.Enumeration;
import java.util.Vector;

import app.game2.GameMain;
import platform.ui.graphics.Image;

public class FrameSet {

	private Vector animations;

	public byte[][] dataFirst;
	public byte[][] dataSecond;
	private Sprite[] sprites;
	private Image[] tiles;

	public FrameSet(int[][] spriteIds, Image frameSet, int width, int height) {
		// Tiles must be ready before buildSprites, which sizes the sprite array from them.
		if (tiles == null) {
			tiles = splitImage(frameSet, width, height);
		}
		animations = new Vector();
		buildSprites(spriteIds);
	}

	private Image[] splitImage(Image image, int width, int height) {
		int columns = image.getWidth() / width;
		// Tiles are numbered row by row: with a sheet 64 wide and width 16 there are 4 columns,
		// and tile 5 is drawn with offsets of -16 and -height, giving column 1, row 1.
		Image[] frames = new Image[image.getHeight() / height * columns];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = GameMain.createBitmap(width, height);
			frames[i].getGraphics().drawImage(image, -((i % columns) * width),
					-((i / columns) * height), 20);
		}
		return frames;
	}

	public Sprite getSprite(int spriteIndex) {
		// Index 0 means no sprite and gives null, and index n gives tile n-1. This must not be
		// called after release.
		return spriteIndex != 0 ? sprites[spriteIndex - 1] : null;
	}

	public void update() {
		for (Enumeration _elements = animations.elements(); _elements
				.hasMoreElements();) {
			Sprite sprite = (Sprite) _elements.nextElement();
			sprite.update();
		}
	}

	/**
	 * Each range lists tile indices and must not be empty. Its first index becomes the slot for an
	 * animated sprite that cycles through all the listed tiles, replacing the still sprite there.
	 */
	public void buildSprites(int[][] ranges) {
		sprites = new Sprite[tiles.length];
		int tilesLength = tiles.length;

		for (int i = 0; i < tilesLength; i++) {
			sprites[i] = new StaticSprite(tiles[i]);
		}
		if (ranges != null) {
			int rangesLength = ranges.length;

			for (int i = 0; i < rangesLength; i++) {
				Image[] rangeFrames = new Image[ranges[i].length];

				int indiceLength = ranges[i].length;

				for (int j = 0; j < indiceLength; j++) {
					rangeFrames[j] = tiles[ranges[i][j]];
				}
				sprites[ranges[i][0]] = null;
				sprites[ranges[i][0]] = new AnimatedSprite(rangeFrames);
				// Only animated sprites go into this list, since update on a still sprite does
				// nothing.
				animations.addElement(sprites[ranges[i][0]]);
			}
		}
	}

	/**
	 * Frees each tile bitmap and drops the sprites and both data arrays, so the object cannot be
	 * used again afterwards.
	 */
	public void release() {
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].getBitmap().recycle();
		}
		sprites = null;
		dataFirst = null;
		dataSecond = null;
		animations.removeAllElements();
		System.gc();
	}
}
