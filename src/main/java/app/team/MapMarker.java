/*
 * Draws one marker on the minimap, taking its images and the blink flag from the panel held in
 * map. The constructor picks a base image by kind and sizes the bounds from it. The creature and
 * resource-item variants instead draw a state overlay that appears only while the panel's blinkOn
 * is set, so those markers flash as the panel toggles it.
 */
package app.team;

import app.entity.Creature;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class MapMarker extends BaseView {
    private Image roleImage;
    private Image redWenImage;
    private Image yellowWenImage;
    private Image yellowGanImage;
    private Creature player;
    private ResourceItem npc;
    final MiniMapPanel map;

    public MapMarker(MiniMapPanel miniMapPanel, int kind, int x, int y, int anchor, Creature creature) {
        this(miniMapPanel, kind, x, y, anchor);
        this.player = creature;
    }

    /**
     * Kind must be 0, 1 or 2, since any other kind leaves roleImage unset and the bounds are taken
     * from its size.
     */
    public MapMarker(MiniMapPanel miniMapPanel, int kind, int x, int y, int anchor) {
        this.map = miniMapPanel;
        if (kind == 0) {
            this.roleImage = miniMapPanel.resources.getImage("role.png");
        } else if (kind == 1) {
            this.roleImage = miniMapPanel.resources.getImage("");
        } else if (kind == 2) {
            this.roleImage = miniMapPanel.resources.getImage("chuan.png");
        }
        setBounds(x, y, this.roleImage.getWidth(), this.roleImage.getHeight(), anchor);
    }

    public MapMarker(MiniMapPanel miniMapPanel, int kind, int x, int y, int anchor, ResourceItem slotItem) {
        this(miniMapPanel, kind, x, y, anchor);
        this.npc = slotItem;
    }

    /**
     * States 1, 2 and 3 each have one overlay image, loaded from the panel's archive on first use
     * and then kept. Any other state, or a frame with blinkOn off, draws nothing.
     */
    private void drawState(Graphics g, int state) {
        if (this.map.blinkOn) {
            if (state == 1 || state == 3) {
                if (state == 1) {
                    if (this.yellowGanImage == null) {
                        this.yellowGanImage = this.map.resources.getImage("yellowgan.png");
                    }
                    g.drawImage(this.yellowGanImage, getDrawX(), getBottom(), 33);
                } else if (state == 3) {
                    if (this.yellowWenImage == null) {
                        this.yellowWenImage = this.map.resources.getImage("yellowwen.png");
                    }
                    g.drawImage(this.yellowWenImage, getDrawX(), getBottom(), 33);
                }
            } else if (state == 2) {
                if (this.redWenImage == null) {
                    this.redWenImage = this.map.resources.getImage("redwen.png");
                }
                g.drawImage(this.redWenImage, getDrawX(), getBottom(), 33);
            }
        }
    }

    @Override // app.ui.layout.BaseView
    public void paint(Graphics graphics) {
        // A creature without a sprite view falls back to the base image, while a resource item
        // always goes through the state overlay.
        if (this.player != null) {
            if (this.player == null || this.player.getSpriteView() == null) {
                graphics.drawImage(this.roleImage, getDrawX(), getBottom(), 33);
            } else {
                drawState(graphics, this.player.getSpriteView().getType());
            }
        } else if (this.npc != null) {
            drawState(graphics, this.npc.getState());
        } else {
            graphics.drawImage(this.roleImage, getDrawX(), getBottom(), 33);
        }
    }
}
