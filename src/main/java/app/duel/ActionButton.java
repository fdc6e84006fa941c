/*
 * A single menu button that wraps one DuelAction, bobs up and down while painted, and runs that
 * action when clicked. The constructor maps an action id to a DuelAction and takes that action's
 * two icons. It also staggers the start of the bob by the button's index in its list. ActionList
 * sets the base position through setDrawPosition, and paint then adds the current bob offset to
 * both the background panel and the widget's own bounds. The target, side flag and scene
 * controller are kept package-visible for the action classes that hold this button.
 */
package app.duel;

import app.entity.Creature;
import app.entity.SceneController;
import platform.ui.graphics.Graphics;

public class ActionButton extends ClickableWidget {
    public ActionButton(SceneController ctx, Creature target, int actionId, int anchorX, int anchorY, int anchor, int idx, boolean active) {
        super(anchorX, anchorY, anchor);
        // Vertical bob offsets for one cycle: down to 4 pixels and back again, over nine frames.
        this.offsets = new byte[]{0, 1, 2, 3, 4, 4, 3, 2, 1};
        this.action = this.createAction(actionId);
        this.activeImage = this.action.getIcon();
        this.idleImage = this.action.getPressedIcon();
        // Each later button waits three more paints before it starts to bob, e.g. index 2 waits 6
        // paints.
        this.delayLimit = idx * 3;
        this.target = target;
        this.playerSide = active;
        this.screen = ctx;
    }

    @Override
    public void paint(Graphics g) {
        if (this.delayCounter < this.delayLimit) {
            ++this.delayCounter;
        } else {
            // The frame advances only when tickCounter is a multiple of 3, so each offset is held
            // for three paints and a full cycle of nine offsets takes 27 paints. The counter is
            // reset at each step, so it stays between 1 and 3.
            if (this.tickCounter % 3 == 0) {
                this.tickCounter = 0;
                if (this.frameIndex < this.offsets.length - 1) {
                    ++this.frameIndex;
                } else {
                    this.frameIndex = 0;
                }
            }

            ++this.tickCounter;
        }

        // Panel and button move by the same offset, so taps are tested against where the button is
        // actually drawn.
        this.panel.setPosition(this.drawX, this.drawY + this.offsets[this.frameIndex], this.drawLayer);
        this.setPosition(this.drawX, this.drawY + this.offsets[this.frameIndex], this.drawLayer);
        this.panel.paint(g);
        // activeImage comes from getIcon and idleImage from getPressedIcon. Both are drawn at
        // fixed offsets below the panel top (46 and 78) with anchor 3.
        if (this.activeImage != null) {
            g.drawImage(this.activeImage, this.panel.getDrawX() - 2, this.panel.getTop() + 46, 3);
        }

        if (this.idleImage != null) {
            g.drawImage(this.idleImage, this.panel.getDrawX(), this.panel.getTop() + 78, 3);
        }

    }

    public void setDrawPosition(int x, int y, int layer) {
        this.drawX = x;
        this.drawY = y;
        this.drawLayer = layer;
    }

    @Override
    public void onActivate() {
        this.action.execute();
    }

    public WidgetBackground getPanel() {
        return this.panel;
    }

    /**
     * Returns null for any id without a case, and the constructor calls getIcon on the result at
     * once, so only listed ids may be passed. Every bit that DuelScreen accepts has a case here.
     */
    public DuelAction createAction(int actionId) {
        DuelAction buttonAction = null;
        switch (actionId) {
            case 0:
                buttonAction = new BindPointAction(this);
                break;
            case 1:
                buttonAction = new SkillMenuAction(this);
                break;
            case 2:
                buttonAction = new DetailMenuAction(this);
                break;
            case 3:
                buttonAction = new ShopMenuAction(this);
                break;
            case 5:
                buttonAction = new BlacklistMenuAction(this);
                break;
            case 6:
                buttonAction = new BankAction(this);
                break;
            case 8:
                buttonAction = new HealAction(this);
                break;
            case 9:
                buttonAction = new ReplyMenuAction(this);
                break;
            case 10:
                buttonAction = new ViewAction(this);
                break;
            case 11:
                buttonAction = new PrivateChatMenuAction(this);
                break;
            case 12:
                buttonAction = new TradeMenuAction(this);
                break;
            case 13:
                buttonAction = new TeamAction(this);
                break;
            case 14:
                buttonAction = new ChallengeAction(this);
                break;
            case 15:
                buttonAction = new FriendMenuAction(this);
                break;
            case 16:
                buttonAction = new SwornBrotherMenuAction(this);
                break;
            case 21:
                buttonAction = new QuestMenuAction(this);
                break;
            case 25:
                buttonAction = new RefineMenuAction(this);
                break;
            case 26:
                buttonAction = new ResetAction(this);
                break;
            case 31:
                buttonAction = new ChallengeMenuAction(this);
        }

        return buttonAction;
    }

    /**
     * Releases the action's cached icons and then the background panel's resources.
     */
    @Override
    public void onDestroy() {
        if (this.action != null) {
            this.action.releaseIcons();
        }

        this.panel.releaseResources();
    }

    private byte frameIndex;
    private byte tickCounter;
    private byte delayCounter;
    private int drawX;
    private int drawY;
    private int drawLayer;
    private int delayLimit;
    /**
     * Package-visible so the DuelAction classes can read the target through their owner button.
     */
    Creature target;
    boolean playerSide;
    SceneController screen;
    private byte[] offsets;
    private DuelAction action;
}
