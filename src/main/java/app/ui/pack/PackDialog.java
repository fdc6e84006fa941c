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
     * Differs from the int-typed five-argument form only in the second parameter. A byte there
     * picks this form, which requests a second panel.
     */
    public PackDialog(int p_x, byte p_y, int p_f, int p_angle, int p_font) {
        this.closeAfterUse = false;
        this.setup(0, p_x, p_y, p_f, p_angle, p_font);
    }

    public PackDialog(int p_x, int p_y, byte p_f, int p_angle, int p_font, int p_anchor) {
        this.closeAfterUse = false;
        this.setup(p_x, p_y, p_f, p_angle, p_font, p_anchor);
    }

    /**
     * Sets itemId 0 and item index 0 and shows only one panel.
     */
    public PackDialog(int p_x, int p_y, int p_f, int p_angle) {
        this.closeAfterUse = true;
        this.setup(0, p_x, 0, p_y, p_f, p_angle);
    }

    /**
     * Same as above but sends p_x as itemId. An int second argument selects this form over the
     * byte one.
     */
    public PackDialog(int p_x, int p_y, int p_f, int p_angle, int p_font) {
        this.closeAfterUse = true;
        this.setup(p_x, p_y, 0, p_f, p_angle, p_font);
    }

    /**
     * Arguments map as: p_x itemId, p_y int sent in the first request, p_f item index, then panel
     * x, y and anchor.
     */
    private void setup(int p_x, int p_y, int p_f, int p_angle, int p_font, int p_anchor) {
        this.posX = p_angle;
        this.posY = p_font;
        this.width3 = p_anchor;
        this.itemIndex = p_f;
        this.content = new LoadingAnimation();
        this.itemId = p_x;
        try {
            // The handler is registered before sending, so the reply to message 75 (0x4B) is not
            // missed.
            GameMain.loader.registerHandler(new EquipRequestHandler(this));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(byteArrayOutputStream);
            writer.writeByte(1);
            writer.writeInt(p_y);
            byte[] arrby = byteArrayOutputStream.toByteArray();
            GameMain.loader.sendBytes((byte) 75, arrby);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handlePress(int p_x, int p_y) {
        // A press outside both panels marks an outside click, and the dialog closes on the next
        // release.
        if (this.primaryPanel != null && this.primaryPanel.contains2(p_x, p_y)) {
            this.primaryPanel.handlePress(p_x, p_y);
        } else if (this.secondaryPanel != null && this.secondaryPanel.contains2(p_x, p_y)) {
            this.secondaryPanel.handlePress(p_x, p_y);
        } else {
            this.outsideClick = true;
        }
    }

    @Override
    public void paint(Graphics p_g) {
        // While loading, only the animation is drawn.
        if (this.content != null) {
            this.content.paint(p_g);
            return;
        }
        if (this.primaryPanel != null) {
            this.primaryPanel.paint(p_g);
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.paint(p_g);
        }
    }

    @Override
    public void handleRelease(int p_x, int p_y) {
        if (this.primaryPanel != null) {
            this.primaryPanel.handleRelease(p_x, p_y);
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.handleRelease(p_x, p_y);
        }
        if (this.outsideClick) {
            GameMain.switchScene((Scene) null);
        }
    }

    @Override
    public void handleDrag(int p_x, int p_y) {
        if (this.primaryPanel != null) {
            this.primaryPanel.handleDrag(p_x, p_y);
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.handleDrag(p_x, p_y);
        }
    }

    /**
     * True once the loading animation has been cleared.
     */
    public boolean isClosed() {
        return this.content == null;
    }

    @Override
    protected void onDestroy() {
        if (this.primaryPanel != null) {
            this.primaryPanel.release3();
        }
        if (this.secondaryPanel != null) {
            this.secondaryPanel.release3();
        }
    }

    @Override
    public boolean contains2(int p_x, int p_y) {
        return this.primaryPanel != null && this.primaryPanel.contains2(p_x, p_y) ||
                this.secondaryPanel != null && this.secondaryPanel.contains2(p_x, p_y);
    }

    LoadingAnimation content;
    ItemDescriptionPanel primaryPanel;
    ItemDescriptionPanel secondaryPanel;
    int itemId;
    int itemIndex;
    int posX;
    int posY;
    int width3;
    boolean closeAfterUse;
    private boolean outsideClick;
}
