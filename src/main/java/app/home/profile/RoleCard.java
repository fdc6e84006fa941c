/*
 * Draws a card made of a frame, a role frame, a tag image, an optional Spinner, the basic-info and
 * profession panels, and any PressableButton children. The three images are placed from
 * getX()/getTop(), while the panels and children are placed from anchorX/anchorY. Press and
 * release go first to the info panel and then to each child in the order they were added.
 * setPosition moves the anchor and re-places every child, so the buttons follow the card.
 */
package app.home.profile;

import app.ui.layout.BaseView;
import game.zodiac.PressableButton;
import game.zodiac.Spinner;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 首页角色信息卡片（anchorX/anchorY 为父类中的位置字段）
 */
public class RoleCard extends BaseView {
    private Image frame;
    private Image roleFrame;
    private Image tagImage;
    private Spinner spinner;
    private ProfessionPanel professionPanel;
    protected BasicInfoPanel infoPanel;
    protected Vector children;
    private int offsetX;
    private int offsetY;
    protected int panelYExt;
    protected int panelYTag;

    public RoleCard(int x, int y, RoleData roleData, int tag) {
        this.frame = loadBitmap("frame1.png", 36);
        this.roleFrame = loadBitmap("role_frame.png", 36);
        // Tag is clamped to 0..3: -2 loads role_tag0.png and 7 loads role_tag3.png.
        if (tag < 0) {
            tag = 0;
        } else if (tag > 3) {
            tag = 3;
        }
        this.tagImage = loadBitmap("role_tag" + tag + ".png", 36);
        // Bounds take the frame image's size, so the frame must be loaded before this call.
        setBounds(x, y, this.frame.getWidth(), this.frame.getHeight(), 20);
        // The Spinner exists only for a positive level; paint checks it for null.
        if (roleData.getPrimary() > 0) {
            this.spinner = new Spinner(roleData);
        }

        // 创建子组件
        this.infoPanel = new BasicInfoPanel(roleData);
        this.professionPanel = new ProfessionPanel(roleData);
        this.children = new Vector();
        // Offsets from the anchor: the info panel is drawn at (anchorX+149, anchorY+108).
        this.panelYExt = 108;
        this.panelYTag = 149;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public void shiftX(int i) {
        // Goes through setPosition so the children are re-placed as well.
        this.anchorX += i;
        setPosition(this.anchorX, this.anchorY);
    }

    @Override
    public void handlePress(int x, int y) {
        infoPanel.onPress(x, y, this.anchorX, this.anchorY);
        for (int i = 0; i < this.children.size(); i++) {
            ((PressableButton) this.children.elementAt(i)).handlePress(x, y);
        }
    }

    public void addChild(PressableButton button, int x, int y) {
        // x,y is the button's origin relative to the card; placeAt applies the current anchor now,
        // and setPosition repeats it on every move.
        button.setOrigin(x, y);
        button.placeAt(this.anchorX, this.anchorY);
        this.children.addElement(button);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.frame, getX(), getTop(), 20);
        g.drawImage(this.roleFrame, getX() + 50, getTop() + 104, 20);
        g.drawImage(this.tagImage, getX() + 28, getTop() + 48, 20);
        if (this.spinner != null) {
            this.spinner.drawAt(g, getX() + 85, getTop() + 131);
        }
        // panelYTag is used as the x offset and panelYExt as the y offset.
        this.infoPanel.drawRows(g, this.anchorX + this.panelYTag, this.anchorY + this.panelYExt);
        this.professionPanel.drawRows(g, this.anchorX + 51, this.anchorY + 225);
        for (int i = 0; i < this.children.size(); i++) {
            ((PressableButton) this.children.elementAt(i)).paint(g);
        }
    }

    public void setPosition(int x, int y) {
        this.anchorX = x;
        this.anchorY = y;
        setPosition(x, y, 20);
        for (int i = 0; i < this.children.size(); i++) {
            ((PressableButton) this.children.elementAt(i)).placeAt(this.anchorX, this.anchorY);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        infoPanel.onRelease(x, y, this.anchorX, this.anchorY);
        for (int i = 0; i < this.children.size(); i++) {
            ((PressableButton) this.children.elementAt(i)).handleRelease(x, y);
        }
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int getPosX() {
        return this.anchorX;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public void shiftBy(int i, int i2) {
        // New x is offsetX + i and new y is anchorY + offsetY; for example, offset (10,5), anchorY
        // 40 and i 3 give (13,45).
        setPosition(this.offsetX + i, this.anchorY + this.offsetY);
    }

    public int getPosY() {
        return this.anchorY;
    }
}
