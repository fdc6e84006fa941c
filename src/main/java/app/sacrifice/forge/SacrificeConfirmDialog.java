/*
 * Yes/no dialog that asks whether to sacrifice one unit to an item. Confirming replaces it with a
 * progress dialog whose finish listener is a SacrificeRequest, so the request is sent only after
 * that dialog finishes. Declining just removes it.
 */
package app.sacrifice.forge;

import app.activity.reward.ProgressBarDialog;
import app.game2.GameMain;
import app.model.AttributeNames;
import app.model.data.Equipment;
import app.model.item.Item;
import app.screen.BaseDialogScreen;
import engine.GameCanvas;

class SacrificeConfirmDialog extends BaseDialogScreen {
    private Equipment equip;
    private Item mercenary;
    final ForgeDialog owner;

    public SacrificeConfirmDialog(ForgeDialog forge, Equipment equip, Item mercenary) {
        this.owner = forge;
        this.equip = equip;
        this.mercenary = mercenary;
        this.init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    /**
     * OR-ing with 0x1000000 forces seven hex digits, so substring(1) keeps six with leading zeros:
     * 0x00ff00 gives "100ff00", then "00ff00". Each coloured run ends with the ¤ marker and
     * ffffff, which switches the text back to white.
     */
    @Override
    protected String getTitle() {
        // Each name is shown in its own colour: the unit's name colour and the item's quality colour.
        return "是否将" + '\u00a4' +  Integer.toHexString(0x1000000 | this.equip.getColor()).substring(1) + this.equip.getName() + this.equip.getLevel() + '\u00a4' + "ffffff"+ "作为祭品，献祭给" + '\u00a4' + AttributeNames.getColorCode(this.mercenary.getQuality()) + this.mercenary.getName() + this.mercenary.getLevel() + '\u00a4' + "ffffff" + "？";
    }

    @Override
    protected void onOpened() {
        // The confirm dialog removes itself before the progress dialog is switched in.
        GameMain.removeScene(this);
        ProgressBarDialog dialog = new ProgressBarDialog("献祭仪式进行中...", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        dialog.setFinishListener(new SacrificeRequest(owner, this.equip, this.mercenary));
        GameMain.switchScene(dialog);
    }

    @Override
    protected void onClosed() {
        GameMain.removeScene(this);
    }
}
