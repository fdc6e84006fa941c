/*
 * Contract shared by the effect classes in this package: advanceFrame steps them, draw renders
 * them with a camera offset and isDone reports completion; several implementers leave the other
 * members empty.
 */
package game.effect;

import platform.ui.graphics.Graphics;

public interface Entity {
	byte getKind();

	boolean isDone();

	void setAlpha(byte alpha);

	void setScale(int scale);

	void draw(Graphics g, int cameraX, int cameraY);

	void setMode(byte mode);

	void setDepthOffset(int offset);

	void setX(int x);

	void setY(int y);

	void setLayer(int layer);

	void setFlags(byte flags);

	void setOffsetX(int offsetX);

	int getWidth();

	int getHeight();

	int getX();

	int getY();

	void setKind(byte kind);

	byte getPhase();

	void advanceFrame();

	void reset();
}
