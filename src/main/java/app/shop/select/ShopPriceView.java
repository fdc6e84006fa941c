/*
 * Shows a shop item's base price as a caption image, a digit text and a money icon in a row of
 * fixed width 256. The price text is built once in the constructor from getBasePrice.
 */
package app.shop.select;

import app.model.item.Item;
import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ShopPriceView extends BaseView {

    private final ItemWindow owner;
    private PercentDigitText priceText;
    private Image wordImage;
    private Image moneyImage;

    public ShopPriceView(ItemWindow owner, Item shopItem) {
        this.owner = owner;
        this.wordImage = loadBitmap("word_shopprice.png", 7);
        this.moneyImage = loadBitmap("icon_money.png", 6);
        this.priceText = new PercentDigitText(String.valueOf(shopItem.getBasePrice()));
        // The height follows the caption image.
        setBounds(anchorX, anchorY, 256, this.wordImage.getHeight(), align);
    }

    @Override
    public void paint(Graphics target) {
        target.drawImage(this.wordImage, getX(), getDrawY(), 6);
        // The caption sits against getX() and the digits against getLeft(). The money icon goes 2
        // beyond the digits' getX() edge.
        priceText.setPosition(this.getLeft(), getDrawY(), 10);
        priceText.paint(target);
        target.drawImage(moneyImage, priceText.getX() - 2, priceText.getDrawY(), 10);
    }

    @Override
    protected void onDestroy() {
        if (priceText != null) {
            priceText.releaseResources();
        }
    }
}
