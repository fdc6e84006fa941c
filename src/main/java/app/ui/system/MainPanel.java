/*
 * Builds a two-part menu: a top ListPanel of action buttons and a bottom ListPanel of toggle
 * buttons, with the toggles kept as bits of the int state. Because useRemote is true, the
 * constructor registers a StateListener and asks for the flags with message 71. The listener
 * stores the reply in state and initialState and then calls buildPages. Toggles change bits
 * through setFlag and clearFlag. finishOrExit and exitOrContinue compare state with initialState
 * to decide whether to send the new flags before leaving.
 */
package app.ui.system;

import app.game2.GameMain;
import app.ui.layout.BaseView;
import app.ui.menu.GiftButton;
import app.ui.menu.GmButton;
import app.ui.menu.HelpButton;
import app.ui.menu.MainMenuButton;
import app.ui.menu.RechargeButton;
import app.ui.menu.ReturnTownButton;
import app.ui.menu.StrategyButton;
import app.ui.shop.GameUtil;
import app.ui.toggle.FriendToggleButton;
import app.ui.toggle.MusicToggleButton;
import app.ui.toggle.PvpToggleButton;
import app.ui.toggle.TeamToggleButton;
import app.ui.toggle.TradeToggleButton;
import data.stream.DataWriter;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import engine.Scene;
import java.io.ByteArrayOutputStream;

public class MainPanel extends BaseView {
    /**
     * Set by StateListener after a reply parses.
     */
    boolean loaded;
    int state;
    /**
     * Flags as last reported in a status 0 reply; the exit methods send state only when it differs
     * from this.
     */
    int initialState;
    private final byte tagMain=0;
    private final byte tagSide=1;
    private boolean useRemote=true;
    ListPanel top;
    ListPanel bottom;

    public MainPanel(int width,int y,int anchorY,int align) {
        if(this.useRemote) {
            this.top = new ListPanel(width, y, anchorY, align);
            this.bottom = new ListPanel(92, y, anchorY, align);
            // Pages are not built here. StateListener calls buildPages when the status 0 reply
            // arrives, so both panels stay empty until then.
            this.sendState(this.tagMain);
        }else {
            this.top = new ListPanel(width, y, anchorY, align);
            this.bottom = new ListPanel(92, y, anchorY, align);
            this.buildPages();
        }
    }

    // Registers the reply handler, then requests (tag 0) or sends (tag 1) the flags of message 71
    private void sendState(byte value) {
        try {
            GameMain.loader.registerHandler(new StateListener(this));
            if(value==this.tagMain) {
                GameMain.loader.sendBytePair((byte)71, value);
            }else {
                if(value==this.tagSide) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    DataWriter writer = new DataWriter(buffer);
                    writer.writeByte(value);
                    writer.writeInt(this.state);
                    GameMain.loader.sendBytes((byte)71, buffer.toByteArray());
                    writer.close();
                    buffer.close();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seven buttons go into top through appendToLast and five toggles into bottom through addPage,
     * so each panel has one page. The total height is both page heights plus 75.
     */
    final void buildPages() {
        this.top.appendToLast(new RechargeButton(this,GameCanvas.screenWidth,this.top.getDrawY(),6));
        this.top.appendToLast(new GiftButton(this,GameCanvas.screenWidth,this.top.getDrawY(),6));
        this.top.appendToLast(new GmButton(GameCanvas.screenWidth,this.top.getDrawY(),6));
        this.top.appendToLast(new ReturnTownButton(this,GameCanvas.screenWidth,this.top.getDrawY(),6));
        this.top.appendToLast(new MainMenuButton(GameCanvas.screenWidth,this.top.getDrawY(),6));
        this.top.appendToLast(new HelpButton(this,GameCanvas.screenWidth,this.top.getDrawY(),6));
        this.top.appendToLast(new StrategyButton(GameCanvas.screenWidth,this.top.getDrawY(),6));
        this.top.openLast();
        this.bottom.addPage(new MusicToggleButton(0, this.bottom.getDrawY(), 6));
        this.bottom.addPage(new PvpToggleButton(this, 0, this.bottom.getDrawY(), 6));
        this.bottom.addPage(new TradeToggleButton(this, 0, this.bottom.getDrawY(), 6));
        this.bottom.addPage(new FriendToggleButton(this, 0, this.bottom.getDrawY(), 6));
        this.bottom.addPage(new TeamToggleButton(this, 0, this.bottom.getDrawY(), 6));
        this.bottom.openFirst();
        this.setBounds(this.anchorX, this.anchorY, this.top.getSpan(),this.top.getY()+this.bottom.getY()+75, this.align);
    }

    @Override
    public void handlePress(int x,int y) {
        this.top.handlePress(x, y);
        this.bottom.handlePress(x, y);
    }

    @Override
    public void paint(Graphics g) {
        // Positions are recomputed every frame: top sits at this view's top and bottom sits 10
        // pixels above its bottom.
        this.top.placeAt(this.getX(), this.getTop(), 20);
        this.bottom.placeAt(this.getX(), this.getBottom()-10, 36);
        this.resetPanels();
        // Each panel is clipped to its current page, so anything the page draws outside those
        // bounds is hidden.
        g.setClip(this.top.currentX(), this.top.currentY(), this.top.currentWidth(), this.top.currentHeight());
        this.top.paint(g);
        g.setClip(this.bottom.currentX(), this.bottom.currentY(), this.bottom.currentWidth(), this.bottom.currentHeight());
        this.bottom.paint(g);
        GameUtil.clearScreen(g);
    }

    @Override
    public void handleRelease(int x,int y) {
        this.top.handleRelease(x, y);
        this.bottom.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x,int y) {
        this.top.moveCursor(x, y);
        this.bottom.moveCursor(x, y);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void resetPanels() {
        this.top.resetPage();
        this.bottom.resetPage();
    }

    /**
     * With unchanged flags it destroys both panels and leaves the scene. Otherwise it pushes a
     * menu screen and sends state with tag 1. Leaving then waits for StateListener's status 1
     * reply, which pops that screen.
     */
    public void finishOrExit() {
        if(this.useRemote) {
            if(this.state==this.initialState) {
                this.top.onDestroy();
                this.bottom.onDestroy();
                GameMain.switchScene((Scene)null);
            }else {
                GameUtil.pushMenuScreen();
                this.sendState(this.tagSide);
            }
        }
    }

    public int hasFlag(int flag) {
        // Returns the masked bit, not 0 or 1: state 6 and flag 2 give 4, so callers test for
        // nonzero.
        return this.state&1<<flag;
    }

    /**
     * Like finishOrExit, but with changed flags it sends them and leaves at once. It also
     * unregisters the handler that sendState just registered, so the reply is not processed.
     */
    public void exitOrContinue() {
        if(this.useRemote) {
            if(this.state==this.initialState) {
                this.top.onDestroy();
                this.bottom.onDestroy();
                GameMain.switchScene((Scene)null);
            }else {
                this.sendState(this.tagSide);
                GameMain.loader.unregisterHandler(String.valueOf(71));
                this.top.onDestroy();
                this.bottom.onDestroy();
                GameMain.switchScene((Scene)null);
            }
        }
    }

    public void clearFlag(int flag) {
        if((this.state&1<<flag)>0) {
            // XOR runs only after the bit tests set, so it clears the bit: state 5 and flag 2 give
            // 5 & 4 = 4, then 4 ^ 5 = 1.
            this.state = ((1 << flag)^this.state) ;
        }
    }

    public void setFlag(int flag) {
        this.state|=1<<flag;
    }
}
