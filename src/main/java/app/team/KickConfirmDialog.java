package app.team;

import app.screen.BaseDialogScreen;
import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import java.io.IOException;

/**
 * Confirmation modal shown before kicking another party member.
 *
 * <p>Identifies the targeted member by both their slot id and the
 * displayed name; the kick packet (op=0x51 mode=0x01) is sent from
 * onOpened.</p>
 *
 */
class KickConfirmDialog extends BaseDialogScreen {
    final TeamPanel owner;
    private String memberName;
    private int slotIndex;

    public KickConfirmDialog(TeamPanel owner, String memberName, int slotIndex) {
        this.owner = owner;
        this.memberName = "";
        this.memberName = memberName;
        this.slotIndex = slotIndex;
        // Positioned through init at the screen centre instead of through the super constructor.
        this.init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    @Override
    protected String getTitle() {
        // The name is empty when TeamPanel did not find the creature, so the title then leaves the
        // name out.
        return this.memberName.length() == 0 ?
                "\u662f\u5426\u8ba9\u6b64\u961f\u5458\u79bb\u5f00\u961f\u4f0d\uff1f" :
                "\u662f\u5426\u8ba9 " + this.memberName + " \u79bb\u5f00\u961f\u4f0d\uff1f";
    }

    @Override
    protected void onOpened() {
        GameMain.switchScene((Scene) null);

        try {
            // slotIndex is 0 when TeamPanel did not find the creature.
            GameMain.loader.sendBytes((byte) 81,
                    this.owner.buildPacket(this.slotIndex, (byte) 1));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onClosed() {
        GameMain.switchScene((Scene) null);
    }
}
