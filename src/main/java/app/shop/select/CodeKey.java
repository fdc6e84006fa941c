/*
 * One key of a CodeKeypad. It shows the image named after its code and nudges it by 1 while
 * pressed. When activated, it plays a sound and reports itself back to the keypad that created it.
 */
package app.shop.select;

import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class CodeKey extends AbstractToggle {

    private Image image;
    private String code;

    private final CodeKeypad owner;

    public CodeKey(CodeKeypad keypad, String code) {
        this.owner = keypad;
        this.code = code;
        // For the code "code_1" this loads "code_1.png", and the bounds then match that image's
        // width and height.
        this.image = loadBitmap(new StringBuilder().append(code).append(".png").toString(), 44);
        setBounds(anchorX, anchorY, this.image.getWidth(), this.image.getHeight(), align);
    }

    @Override
    public void paint(Graphics target) {
        if (isSelected()) {
            target.drawImage(this.image, getDrawX() + 1, getDrawY() + 1, 3);
        } else {
            target.drawImage(this.image, getDrawX(), getDrawY(), 3);
        }
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // The keypad decides what the key does by comparing its getCode().
        owner.onKeyPressed(this);
    }

    public String getCode() {
        return code;
    }
}
