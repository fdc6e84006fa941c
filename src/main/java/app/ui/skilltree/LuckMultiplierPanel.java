/*
 * Shows a multiplier label beside a grass icon over a strip image; setMultiplier only rewrites the
 * label and does not keep the value.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LuckMultiplierPanel extends BaseView {
    final EquipmentPanel owner;
    private Image stripBar;
    private ImageWidget grassIcon;
    private StyledText multiplierLabel;
    
    public LuckMultiplierPanel(EquipmentPanel panel, int x, int y, int align) {
        super();
        this.owner = panel;
        stripBar = loadBitmap("strip6.png", 5);
        grassIcon = new ImageWidget(loadBitmap("grass.png", 6));
        // The label starts with count 0 until setMultiplier is called.
        multiplierLabel = new StyledText(GameUtil.FONT_18, "\u5e78\u8fd0\u500d\u7387  x0");
        multiplierLabel.setBaseColor(0xffffff);
        setBounds(x, y, stripBar.getWidth(), stripBar.getHeight(), align);
    }
    
    @Override
    public void onDestroy() {
        // Only the icon widget is released here, not the strip image or the label.
        if (grassIcon != null) {
            grassIcon.releaseResources();
        }
    }
    
    public void setMultiplier(int multiplier) {
        multiplierLabel.setText("\u5e78\u8fd0" + "\u500d\u7387" + "  x" + multiplier);
    }
    
    @Override
    public void paint(Graphics g) {
        // The strip is drawn through GameCanvas.textBundle rather than g.drawImage, from the
        // view's x and top.
        GameCanvas.textBundle.draw(g, stripBar, getX(), getTop(), 1);
        grassIcon.setPosition(getX() + 16, getDrawY(), 6);
        grassIcon.paint(g);
        // The label is placed from the icon's left edge, so the icon must be positioned first.
        multiplierLabel.setPosition(grassIcon.getLeft() + 8, grassIcon.getDrawY(), 6);
        multiplierLabel.paint(g);
    }
}
