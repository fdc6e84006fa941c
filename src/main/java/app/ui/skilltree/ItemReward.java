/*
 * Shows an equipment reward in a fixed 64-by-64 box: the item's icon on the draw point, its name
 * near the bottom in its quality colour, and a count badge at the lower left when more than one
 * was given.
 */
package app.ui.skilltree;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import app.model.AttributeNames;
import app.model.item.Item;
import game.ui.hud.EffectList;
import platform.ui.graphics.Graphics;

class ItemReward extends BaseView {
    final EquipmentPanel owner;
    private EffectList itemIcon;
    private PercentDigitText badgeCount;
    private StyledText nameLabel;
    private ImageWidget badgeBox;
    
    public ItemReward(EquipmentPanel panel, Item item) {
        super();
        this.owner = panel;
        this.itemIcon = new EffectList(item.getIcon());
        // Names narrower than 10 by TextUtil.stringWidth use FONT_14; all others use FONT_12.
        if (TextUtil.stringWidth(item.getName()) < 10) {
            this.nameLabel = new StyledText(GameUtil.FONT_14, item.getName());
        } else {
            this.nameLabel = new StyledText(GameUtil.FONT_12, item.getName());
        }
        this.nameLabel.setBaseColor(AttributeNames.getQualityColor(item.getQuality()));
        // The badge box and count are only created together, for counts above 1, so paint checks
        // just badgeCount.
        if (item.getCount() > 1) {
            this.badgeBox = new ImageWidget(this.loadBitmap("rect10.png", 5));
            this.badgeCount = new PercentDigitText(String.valueOf(item.getCount()));
        }

        // The size is fixed and does not depend on the icon or the name width.
        this.setBounds(this.anchorX, this.anchorY, 64, 64, this.align);
    }

    @Override
    public void paint(Graphics g) {
        this.itemIcon.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.itemIcon.paint(g);
        this.nameLabel.setPosition(this.getDrawX(), this.getBottom() - 4, 33);
        this.nameLabel.paint(g);
        if (this.badgeCount != null) {
            // The badge box is placed first so the count can be set on its draw point.
            this.badgeBox.setPosition(this.getLeft(), this.getBottom() - 20, 40);
            this.badgeBox.paint(g);
            this.badgeCount.setPosition(this.badgeBox.getDrawX(), this.badgeBox.getDrawY(), 3);
            this.badgeCount.paint(g);
        }

    }
}
