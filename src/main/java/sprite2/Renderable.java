package sprite2;

import platform.ui.graphics.Graphics;

/**
 * RenderQueue sorts by getZOrder, and by Creature pixelY when getKind returns -41.
 */
public interface Renderable {

    public void paint(Graphics g);

    public void setPriority(int priority_);

    public int getState();

    public void setState(int state);

    public void advanceFrame();

    public byte getDepth();

    public byte getFlags();

    public String getName();

    public short getOffsetX();

    public short getOffsetY();

    public byte getKind();

    public int getZOrder();

    public int getSize();

}
