/*
 * Popup that fetches one or two item descriptions from the server and shows them as panels. setup
 * records the layout and ids, shows a loading animation, registers EquipRequestHandler and sends
 * form 1 with the item id. That handler fills primaryPanel and, when closeAfterUse is false, asks
 * PackResponseHandler to fill secondaryPanel. Both handlers clear content to end loading. A press
 * outside both panels flags an outside click, and the next release then switches to a null scene.
 */
package app.ui.pack;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.ui.layout.BaseView;
import data.stream.DataWriter;
import engine.Scene;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;

/**
 * 游戏中包的双面板对话框
 * 包含装备面板和包面板
 */
public class PackDialog extends BaseView {
    /**
     * With a byte index, closeAfterUse is false, so after the first reply a second request for
     * this index follows with mercenaryId 0, giving two panels.
     */
    public PackDialog(int itemId, byte itemIndex, int x, int y, int anchor) {
        this.closeAfterUse = false;
        this.setup(0, itemId, itemIndex, x, y, anchor);
    }

    /**
     * Like the byte-index form, but a non-zero mercenaryId makes the second request use form 11
     * with that id.
     */
    public PackDialog(int mercenaryId, int itemId, byte itemIndex, int x, int y, int anchor) {
        this.closeAfterUse = false;
        this.setup(mercenaryId, itemId, itemIndex, x, y, anchor);
    }

    /**
     * Sets mercenaryId 0 and item index 0 and shows only one panel.
     */
    public PackDialog(int itemId, int x, int y, int anchor) {
        this.closeAfterUse = true;
        this.setup(0, itemId, 0, x, y, anchor);
    }

    /**
     * Same as above but sends mercenaryId. An int second argument selects this form over the
     * byte one.
     */
    public PackDialog(int mercenaryId, int itemId, int x, int y, int anchor) {
        this.closeAfterUse = true;
        this.setup(mercenaryId, itemId, 0, x, y, anchor);
    }

    /**
     * Arguments map as: mercenaryId, itemId sent in the first request, item index, then panel
     * x, y and anchor.
     */
    private void setup(int mercenaryId, int itemId, int itemIndex, int x, int y, int anchor) {
        this.posX = x;
        this.posY = y;
        this.anchor = anchor;
        this.itemIndex = itemIndex;
        // Loading shows from here until a handler clears content; if sending throws, no reply
        // comes and it stays up.
        this.content = new LoadingAnimation();
        this.mercenaryId = mercenaryId;
        try {
            GameMain.loader.registerHandler(new EquipRequestHandler(this));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(byteArrayOutputStream);
            // Form byte 1 then the item id; EquipRequestHandler expects a reply whose first byte
            // is 1.
            writer.writeByte(1);
            writer.writeInt(itemId);
            byte[] data = byteArrayOutputStream.toByteArray();
            GameMain.loader.sendBytes((byte) 75, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handlePress(int x, int y) {
        // The primary panel is tested first, so where the two overlap it gets the press.
        if (this.primaryPanel != null && this.primaryPanel.containsTouch(x, y)) {
            this.primaryPanel.handlePress(x, y);
        } else if (this.secondaryPanel != null && this.secondaryPanel.containsTouch(x, y)) {
            this.secondaryPanel.handlePress(x, y);
        } else {
            // Any press not inside a panel, including one during loading, counts as outside.
            this.outsideClick = true;
        }
    }

    @Override
    public void paint(Graphics g) {
        // While loading, only the animation is drawn, even if a primary panel already exists.
        if (this.content != null) {
            this.content.paint(g);
            return;
        }
        if (this.primaryPanel != null) {
            this.primaryPanel.paint(g);
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.paint(g);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.primaryPanel != null) {
            this.primaryPanel.handleRelease(x, y);
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.handleRelease(x, y);
        }
        // Releases are forwarded to the panels before the scene switch, so they still see the
        // gesture's end.
        if (this.outsideClick) {
            GameMain.switchScene((Scene) null);
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        if (this.primaryPanel != null) {
            this.primaryPanel.handleDrag(x, y);
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.handleDrag(x, y);
        }
    }

    public boolean isClosed() {
        // True once either handler has cleared content, whether or not a panel was built.
        return this.content == null;
    }

    @Override
    protected void onDestroy() {
        if (this.primaryPanel != null) {
            this.primaryPanel.releaseResources();
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.releaseResources();
        }
    }

    @Override
    public boolean containsTouch(int x, int y) {
        // False until a panel exists, so an owner testing hits sees nothing during loading.
        return this.primaryPanel != null && this.primaryPanel.containsTouch(x, y) ||
                this.secondaryPanel != null && this.secondaryPanel.containsTouch(x, y);
    }

    /**
     * Non-null means the loading animation is showing; the handlers clear it.
     */
    LoadingAnimation content;
    ItemDescriptionPanel primaryPanel;
    ItemDescriptionPanel secondaryPanel;
    int mercenaryId;
    int itemIndex;
    int posX;
    int posY;
    int anchor;
    /**
     * True makes EquipRequestHandler stop after the first reply, so only primaryPanel is ever
     * filled.
     */
    boolean closeAfterUse;
    private boolean outsideClick;
}
