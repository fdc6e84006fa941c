/*
 * One slot in the equipment list: a star card for a damaged item, with a small white durability
 * count drawn under it.
 */
package app.activity.reward;

import app.ui.cards.BlockSlot;
import app.ui.cards.StarCard;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;

class EquipmentItemRow extends BlockSlot {
    final RepairScreen owner;
    private StyledText countLabel = new StyledText(GameUtil.FONT_16, "-/-");

    public EquipmentItemRow(RepairScreen repairScreen) {
        super();
        this.owner = repairScreen;
        this.countLabel.setBaseColor(16777215);
        // The height grows by 20 pixels to leave room for the count label painted at the slot's
        // bottom edge.
        setBounds(getX(), getTop(), getSpan(), getY() + 20, 20);
    }

    public void setItem(RepairItem repairItem) {
        // Until setItem runs the label shows "-/-"; afterwards it shows the item's current and
        // maximum durability as formatted by TextUtil.formatHealth.
        this.countLabel.setText(TextUtil.formatHealth(repairItem.getDurability(), repairItem.getMaxDurability()));
        StarCard starCard = new StarCard(repairItem);
        starCard.setBadgeShown(true);
        super.setCard(starCard);
    }

    @Override
    public void paint(Graphics dc) {
        super.paint(dc);
        this.countLabel.setPosition(getDrawX(), getBottom(), 33);
        this.countLabel.paint(dc);
    }
}
