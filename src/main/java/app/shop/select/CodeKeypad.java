/*
 * Numeric entry pad that builds a decimal string from twelve keys, shows it in a HexText and hands
 * it to a subclass on confirm. A touch first reaches handlePress, which marks the first key under
 * the finger. handleRelease then activates that key only if the release lands on it, and the key
 * calls onKeyPressed. Subclasses supply the header image and read the number through getValue
 * inside onConfirm.
 */
package app.shop.select;

import app.ui.digits.HexText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class CodeKeypad extends BaseView {

    /**
     * Holds the typed digits; reset puts it back to "0".
     */
    private StringBuffer input;
    private final String[] keyNames;
    private final byte keyWidth;
    private final byte keyHeight;
    private CodeKey[] keys;
    private ImageWidget keypadFrame;
    private Image headerImage;
    private HexText display;

    public CodeKeypad() {
        // The order matters because paint places index i at column i % 3 and row i / 3, which
        // gives the rows 1-2-3, 4-5-6, 7-8-9 and c-0-confirm.
        keyNames = new String[]{"code_1", "code_2", "code_3", "code_4", "code_5", "code_6", "code_7", "code_8", "code_9", "code_c", "code_0", "code_confirm"};
        keyWidth = 96;
        keyHeight = 68;
        keys = new CodeKey[keyNames.length];
        for (int i = 0; i < keys.length; ++i) {
            keys[i] = new CodeKey(this, keyNames[i]);
        }
        keypadFrame = new ImageWidget(loadBitmap("line.png", 44));
        // Runs from the constructor, before any subclass field initializers have run.
        headerImage = this.createHeaderImage();
        display = new HexText();
        // reset must come after display is created, since it writes the text there.
        this.reset();
        setBounds(anchorX, anchorY, 288, 304, align);
    }

    void onKeyPressed(CodeKey key) {
        // Nine digits at most keeps getValue within int range, because 999999999 is below
        // 2147483647.
        if (input.length() < 9) {
            // a leading zero is replaced by the first typed digit
            int value = Integer.parseInt(input.toString());
            // The buffer is emptied here even when the key is c or confirm, so confirming on "0"
            // reaches the check below with an empty buffer.
            if (value <= 0) {
                input = new StringBuffer();
            }
            if (key.getCode().equals("code_1")) {
                input.append(1);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_2")) {
                input.append(2);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_3")) {
                input.append(3);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_4")) {
                input.append(4);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_5")) {
                input.append(5);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_6")) {
                input.append(6);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_7")) {
                input.append(7);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_8")) {
                input.append(8);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_9")) {
                input.append(9);
                this.display.setText(input.toString());
            } else if (key.getCode().equals("code_0")) {
                input.append(0);
                this.display.setText(input.toString());
            }
        }
        // Clear and confirm are handled outside the length check, so they still work once nine
        // digits are entered.
        if (key.getCode().equals("code_c")) {
            this.reset();
        } else if (key.getCode().equals("code_confirm")) {
            // Restores "0" in that case so that getValue inside onConfirm can parse it.
            if (input.length() == 0) {
                input.append("0");
            }
            this.onConfirm();
        }
    }

    @Override
    public void handlePress(int x, int y) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].containsTouch(x, y)) {
                keys[i].setSelected(true);
                break;
            }
        }
    }

    @Override
    public void paint(Graphics target) {
        display.setPosition(this.getLeft() - 16, this.getTop() + 4, 24);
        display.paint(target);
        keypadFrame.setPosition(getDrawX(), display.getBottom() + 4, 3);
        keypadFrame.paint(target);
        for (int i = 0; i < keys.length; ++i) {
            // With a width of 288, the -144 moves to the pad's left edge. For i = 4 the key's
            // centre is at getDrawX() - 144 + 48 + 96 = getDrawX(), and vertically at the
            // keypadFrame bottom + 4 + 34 + 68.
            keys[i].setPosition(getDrawX() - 144 + keyWidth / 2 + i % 3 * keyWidth, keypadFrame.getBottom() + 4 + keyHeight / 2 + i / 3 * keyHeight, 3);
            keys[i].paint(target);
        }
        if (this.headerImage != null) {
            target.drawImage(this.headerImage, getX() + 16, display.getDrawY(), 6);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].isSelected() && keys[i].containsTouch(x, y)) {
                keys[i].activate();
            }
            // Every key is cleared on release, including keys that were never touched.
            keys[i].setSelected(false);
        }
    }

    public void reset() {
        input = new StringBuffer();
        input.append("0");
        this.display.setText(input.toString());
    }

    public int getValue() {
        return Integer.parseInt(input.toString());
    }

    protected abstract Image createHeaderImage();

    protected abstract void onConfirm();

    @Override
    protected void onDestroy() {
        for (int i = 0; i < keys.length; ++i) {
            keys[i].releaseResources();
        }
        if (display != null) {
            display.releaseResources();
        }
    }
}
