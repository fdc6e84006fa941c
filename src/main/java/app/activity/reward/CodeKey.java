/*
 * One key of the keypad. It loads its image from its code name and sizes itself to that image.
 * While selected it draws one pixel to the right and one pixel down, as press feedback. When
 * activated it plays a sound and passes itself to CodeInputPanel.appendKey, which maps the code
 * name to a character.
 */
package app.activity.reward;

import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 兑换码键盘
 */
class CodeKey extends AbstractToggle {
    private String code;
    private Image image;

    final CodeInputPanel owner;
    
    public CodeKey(CodeInputPanel owner, String code) {
    	this.owner = owner;
    	
        this.code = code;
        image = loadBitmap(code + ".png", 44);
        setBounds(anchorX, anchorY, image.getWidth(), image.getHeight(), align);
    }

    @Override
    public void paint(Graphics g) {
        if (isSelected()) {
            g.drawImage(image, getDrawX() + 1, getDrawY() + 1, 3);
        } else {
            g.drawImage(image, getDrawX(), getDrawY(), 3);
        }
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        owner.appendKey(this);
    }

    public String getCode() {
        return code;
    }
}
