/*
 * Shows an item's icon through an EffectList, followed by a styled line with the item's name in
 * its grade colour and then its count.
 */
package app.shop.select;

import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.layout.BaseView;
import app.ui.shop.StyledText;
import game.ui.hud.EffectList;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

class InfoLabel extends BaseView {

    private EffectList valueText;
    private StyledText label;

    private final ItemWindow owner;

    public InfoLabel(ItemWindow itemWindow, Item shopItem) {
        this.owner = itemWindow;
        this.valueText = new EffectList(shopItem.getIcon());
        // For a name Sword and a count of 2 the string is '¤', the grade's colour code, "Sword",
        // '¤', "ffffff", " x2".
        final String s = new StringBuilder().append('¤').append(
                AttributeNames.getColorCode(shopItem.getGrade())).append(
                shopItem.getName()).append('¤').append("ffffff").append(" x")
                .append(shopItem.getCount()).toString();
        label = new StyledText(Font.getFont(0, 3, 28), s);
        label.setBaseColor(0xffffff);
        // The width is the icon span plus the text span plus an 8 gap, and the height follows the
        // text.
        setBounds(anchorX, anchorY, valueText.getSpan() + label.getSpan() + 8, label.getY(), align);
    }

    @Override
    public void paint(Graphics target) {
        // The icon is placed against getX() and the text against getLeft(), both at the same draw
        // y.
        valueText.setPosition(getX(), getDrawY(), 6);
        valueText.paint(target);
        label.setPosition(getLeft(), getDrawY(), 10);
        label.paint(target);
    }
}
