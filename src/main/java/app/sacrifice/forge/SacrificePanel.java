/*
 * Toggle button that starts a sacrifice. Its selected state only swaps the artwork: when selected,
 * it draws the other image one pixel lower and to the right, with the word on top. Activation
 * checks that both slots of the owner's confirm window are filled. It shows a message for the
 * first empty one and otherwise opens the confirmation dialog.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.model.data.Equipment;
import app.model.item.Item;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class SacrificePanel extends AbstractToggle {
    private ImageWidget onButton;
    private ImageWidget offButton;
    private ImageWidget immolateWord = new ImageWidget(loadBitmap("word_immolate.png", 7));
    final ForgeDialog owner;

    public SacrificePanel(ForgeDialog forge) {
        super();
        this.onButton = new ImageWidget(loadBitmap("black_button_on.png", 5));
        this.offButton = new ImageWidget(loadBitmap("black_button_off.png", 5));
        this.owner = forge;
        this.setBounds(anchorX, anchorY, this.onButton.getSpan(), this.onButton.getY(), align);
    }

    @Override
    public void paint(Graphics g) {
        // Selected marks a press in progress; SacrificeWindow sets it on press and clears it on
        // release.
        if (this.isSelected()) {
            this.offButton.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
            this.offButton.paint(g);
            this.immolateWord.setPosition(offButton.getDrawX() + 8, offButton.getDrawY() + 3, 3);
        } else {
            this.onButton.setPosition(getDrawX(), getDrawY(), 3);
            this.onButton.paint(g);
            this.immolateWord.setPosition(onButton.getDrawX() + 8, onButton.getDrawY() + 3, 3);
        }
        this.immolateWord.paint(g);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // equip is checked before mercenary, so with both slots empty only one message appears.
        Equipment equip = owner.confirmButton.equipSlot.getItem();
        Item mercenary = owner.confirmButton.mercenarySlot.getCard();
        if (equip == null) {
            GameUtil.showMessage("请先选择用于祭品的佣兵", 2);
            return;
        }

        if (mercenary == null) {
            GameUtil.showMessage("请先选择需强化的装备", 2);
            return;
        }
        GameMain.switchScene(new SacrificeConfirmDialog(owner, equip, mercenary));
    }

    @Override
    public boolean containsTouch(int x, int y) {
        return onButton.containsTouch(x, y);
    }

    @Override
    protected void onDestroy() {
        // Frees all three images when the toggle is destroyed.
        onButton.releaseResources();
        offButton.releaseResources();
        immolateWord.releaseResources();
    }
}
