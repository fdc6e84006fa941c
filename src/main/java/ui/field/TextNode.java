package ui.field;

import platform.ui.graphics.Graphics;

/**
 * An invisible hot spot (kind 5) that links a tile to an actor: tapping the tile engages the actor
 * whose id is this node's name.
 */
public class TextNode extends BaseNode {
    public TextNode(int tileX, int tileY, String actorId, int kind) {
        super(null, tileX, tileY, actorId, kind);
    }

    public void paint(Graphics g) {
    }
}
