/*
 * One recharge offer cell: an item slot above a price label, with an optional rebate badge at the
 * slot's top-left corner. Selection is stored in the slot, so the row is selected exactly when its
 * slot is.
 */
package app.shop.net;

import app.ui.itemslot.ItemSlot;
import app.model.item.Item;
import app.ui.cell.Cell;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class RechargeRow extends Cell {
    final RechargePanel panel;

    private ItemSlot amountPanel = new ItemSlot();
    private PriceLabel priceLabel;
    private Image rebateImage;

    public RechargeRow(RechargePanel panel) {
        priceLabel = new PriceLabel(this);
        this.panel = panel;

        // The height includes an 8-pixel gap between the slot and the label, matching the offset
        // used in paint.
        setBounds(anchorX, anchorY, amountPanel.getSpan(), amountPanel.getY() + 8 + priceLabel.getY(), align);
    }

    public void applyPrice(Item item) {
        amountPanel.setItem(item);
        // Tiers past the end of the tables (the eighth item of a type on) show the plain price and
        // no badge.
        if (item.getTier() >= panel.priceTiers.length) {
            priceLabel.setPrice(item.getBasePrice(), item.getBasePrice());
        } else if (item.getType() == 34) {
            priceLabel.setPrice(item.getBasePrice(), panel.priceTiers[item.getTier()]);
            if (item.getTier() > 0) {
                rebateImage = loadBitmap("rebate" + item.getTier() + ".png", 6);
            }
        } else if (item.getType() == 35) {
            priceLabel.setPrice(item.getBasePrice(), panel.rebateTiers[item.getTier()]);
            if (item.getTier() > 0) {
                rebateImage = loadBitmap("rebate" + item.getTier() + ".png", 6);
            }
        }

    }

    @Override
    public void paint(Graphics g) {
        amountPanel.setPosition(getDrawX(), getTop(), 17);
        amountPanel.paint(g);
        if (rebateImage != null) {
            // A selected slot shifts the badge one pixel right and one pixel down.
            if (amountPanel.isSelected()) {
                GameCanvas.textBundle.draw(g, rebateImage, amountPanel.getLeft() - rebateImage.getWidth() + 13, amountPanel.getTop() - 3, 2);
            } else {
                GameCanvas.textBundle.draw(g, rebateImage, amountPanel.getLeft() - rebateImage.getWidth() + 12, amountPanel.getTop() - 4, 2);
            }
        }
        priceLabel.setPosition(amountPanel.getDrawX(), amountPanel.getBottom() + 8, 17);
        priceLabel.paint(g);
    }

    @Override
    public void setSelected(boolean value) {
        amountPanel.setSelected(value);
    }

    @Override
    public boolean isSelected() {
        return amountPanel.isSelected();
    }

    public Item getItem() {
        return amountPanel.getItem();
    }

    @Override
    protected void onDestroy() {
        if (amountPanel != null) {
            amountPanel.releaseResources();
        }
        if (priceLabel != null) {
            priceLabel.releaseResources();
        }
    }
}
