/*
 * Main panel of the sacrifice screen. It holds two slots (mercenarySlot and equipSlot), the cost
 * and success rows, and the sacrifice button. Press and release work as a pair: a press marks the
 * first hit among the button, equipSlot and mercenarySlot, and the release acts on the hit and
 * then clears every mark. Other classes fill the slots through setEquip and setMercenary, check
 * isReady and restore defaults with reset.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import app.model.data.Equipment;
import app.model.item.Item;
import app.shop.select.TiledBackdrop;
import app.ui.layout.BaseView;
import app.ui.tiles.NinePatchFrame;
import audio.SoundEffects;
import game.ui.hud.CardPanel;
import game.ui.hud.ItemCard;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SacrificeWindow extends BaseView {
    final ForgeDialog owner;
    private TiledBackdrop background;
    CardPanel mercenarySlot;
    ItemCard equipSlot;
    private SacrificeNeedPanel titlePanel;
    private SuccessRatePanel successPanel;
    private SacrificePanel sacrificeButtons;

    public SacrificeWindow(ForgeDialog forge) {
        super();
        owner = forge;
        // Fixed size of 296 by 328; paint lays out the children relative to it.
        this.setBounds(anchorX, anchorY, 296, 328, this.align);
        // Both slots share one stretched frame image.
        Image back = (new NinePatchFrame(loadBitmap("r.png", 5), 89, 112)).getImage();
        this.background = new TiledBackdrop();
        this.mercenarySlot = new CardPanel(back);
        this.equipSlot = new ItemCard(back);
        this.titlePanel = new SacrificeNeedPanel(this);
        this.successPanel = new SuccessRatePanel(this);
        this.sacrificeButtons = new SacrificePanel(forge);
    }

    public void setNeed(int need) {
        titlePanel.setNeed(need);
    }

    @Override
    public void paint(Graphics g) {
        // Layout runs top-down on each paint: the need row sits 24 pixels below the equip slot,
        // the success row 8 below that, and the button 16 above the bottom edge.
        this.background.setPosition(getDrawX(), this.getTop() + 64, 3);
        this.background.paint(g);
        this.mercenarySlot.setPosition(this.getLeft() - 32, this.getTop(), 24);
        this.mercenarySlot.paint(g);
        this.equipSlot.setPosition(this.getX() + 32, this.getTop(), 20);
        this.equipSlot.paint(g);
        this.titlePanel.setPosition(this.getDrawX(), equipSlot.getBottom() + 24, 17);
        this.titlePanel.paint(g);
        this.successPanel.setPosition(this.getDrawX(), titlePanel.getBottom() + 8, 17);
        this.successPanel.paint(g);
        this.sacrificeButtons.setPosition(this.getDrawX(), this.getBottom() - 16, 33);
        this.sacrificeButtons.paint(g);
    }

    @Override
    public void handlePress(int x, int y) {
        // Only the first child hit is marked, in the order button, equip slot, mercenary slot.
        if (sacrificeButtons.containsTouch(x, y)) {
            sacrificeButtons.setSelected(true);
        } else if (this.equipSlot.containsTouch(x, y)) {
            this.equipSlot.setPressed(true);
        } else if (this.mercenarySlot.containsTouch(x, y)) {
            this.mercenarySlot.setPressed(true);
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        // The button fires only if the press also started on it; the slots only need to be enabled
        // and hit on release.
        if (sacrificeButtons.isSelected() && this.sacrificeButtons.containsTouch(x, y)) {
            this.sacrificeButtons.activate();
        } else if (this.equipSlot.isEnabled() && this.equipSlot.containsTouch(x, y)) {
            SoundEffects.playSound((byte) 4, 1);
            if (this.equipSlot.getItem() != null) {
                // An empty equip slot plays the sound but opens nothing.
                GameMain.switchScene(new RoleStateDialog(owner, this.equipSlot.getItem()));
            }
        } else if (this.mercenarySlot.isEnabled() && this.mercenarySlot.containsTouch(x, y)) {
            SoundEffects.playSound((byte) 4, 1);
            if (this.mercenarySlot.getCard() != null) {
                // The mercenary slot opens a loader screen for the card's id.
                GameMain.switchScene(new ItemLoader(new ItemListRequest(this.mercenarySlot.getCard().getId())));
            }
        }

        // Every press mark is cleared on any release, so a release away from the widgets cancels
        // the press.
        this.sacrificeButtons.setSelected(false);
        this.equipSlot.setPressed(false);
        this.mercenarySlot.setPressed(false);
    }

    /**
     * Drag is ignored, so moving away from a widget does not cancel its press until the release.
     */
    @Override
    public void handleDrag(int x, int y) {
    }

    public void setEquip(Equipment equip) {
        this.equipSlot.setItem(equip);
    }

    public void setMercenary(Item mercenary) {
        this.mercenarySlot.setCard(mercenary);
    }

    public boolean isReady() {
        // True only when both slots hold something; MercenaryListPanel sends the forge request
        // only in that case.
        return this.mercenarySlot.getCard() != null && this.equipSlot.getItem() != null;
    }

    /**
     * Restores the starting state: empty slots, a need of 0 and a 100% success rate.
     */
    public void reset() {
        this.mercenarySlot.clear();
        this.equipSlot.clear();
        this.titlePanel.setNeed(0);
        this.successPanel.setSuccessRate(100);
    }
}
