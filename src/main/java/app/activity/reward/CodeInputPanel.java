/*
 * Keypad for typing an exchange code of up to 16 characters, using the digits 0 to 9 and the
 * letters a to e. A touch runs as press then release: handlePress marks the first key under the
 * finger, and handleRelease fires only a key that is still marked and still under the finger.
 * CodeKey.activate then calls back into appendKey. codeBuffer holds the raw code that getCode
 * returns, while inputField shows the same code grouped in fours.
 */
package app.activity.reward;

import app.ui.digits.HexText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class CodeInputPanel extends BaseView {

    private final String[] codeNames;
    
    /**
     * Size of one grid cell, used by paint to lay out the keys.
     */
    private final byte keyWidth;
    private final byte keyHeight;

    private ImageWidget background;
    private StringBuffer codeBuffer;
    private CodeKey[] keys;
    private HexText inputField;

    final ExchangeScreen owner;
    
    public CodeInputPanel(ExchangeScreen owner) {
    	this.owner = owner;
    	
        // The order sets each key's place on the pad (row i / 5, column i % 5), and each name also
        // picks the key image and the character that appendKey adds.
        this.codeNames = new String[] { 
            "code_1", "code_2", "code_3", "code_4", "code_5", "code_6", "code_7", "code_8", "code_9", "code_0", "code_a",
            "code_b", "code_c", "code_d", "code_e"
        };
        this.keyWidth = 96;
        this.keyHeight = 68;
        
        this.keys = new CodeKey[codeNames.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new CodeKey(this, codeNames[i]);
        }
        background = new ImageWidget(loadBitmap("line11.png", 5));

        inputField = new HexText();
        // reset also creates codeBuffer, which appendKey and getCode rely on.
        reset();
        setBounds(anchorX, anchorY, 480, 236, align);
    }

    /**
     * 键盘
     */
    void appendKey(CodeKey key) {
        // Once the buffer holds 16 characters, further key presses are ignored.
        if (codeBuffer.length() < 16) {
            if (key.getCode().equals("code_1"))
                codeBuffer.append(1);
            else if (key.getCode().equals("code_2"))
                codeBuffer.append(2);
            else if (key.getCode().equals("code_3"))
                codeBuffer.append(3);
            else if (key.getCode().equals("code_4"))
                codeBuffer.append(4);
            else if (key.getCode().equals("code_5"))
                codeBuffer.append(5);
            else if (key.getCode().equals("code_6"))
                codeBuffer.append(6);
            else if (key.getCode().equals("code_7"))
                codeBuffer.append(7);
            else if (key.getCode().equals("code_8"))
                codeBuffer.append(8);
            else if (key.getCode().equals("code_9"))
                codeBuffer.append(9);
            else if (key.getCode().equals("code_0"))
                codeBuffer.append(0);
            else if (key.getCode().equals("code_a"))
                codeBuffer.append('a');
            else if (key.getCode().equals("code_b"))
                codeBuffer.append('b');
            else if (key.getCode().equals("code_c"))
                codeBuffer.append('c');
            else if (key.getCode().equals("code_d"))
                codeBuffer.append('d');
            else if (key.getCode().equals("code_e"))
                codeBuffer.append('e');
            
            String code = codeBuffer.toString();
            StringBuffer tmp = new StringBuffer();
            for (int i = 0; i < code.length(); i++) {
                tmp.append(code.charAt(i));
                // A separator follows every fourth character except the last one. For the 16
                // characters "1234567890abcde1" the display reads "1234 - 5678 - 90ab - cde1"; for
                // 5 characters it reads "1234 - 5".
                if ((i + 1) % 4 == 0 && i != 0 && i != 15) {
                    tmp.append(" - ");
                }
            }
            inputField.setText(tmp.toString());
        }
    }

    @Override
    public void handlePress(int x, int y) {
        for (int i = 0; i < keys.length; i++) {
            // Only the first key that contains the touch point is marked.
            if (keys[i].containsTouch(x, y)) {
                keys[i].setSelected(true);
                break;
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        inputField.setPosition(getX() + 32, getTop() + 4, 20);
        inputField.paint(g);

        background.setPosition(getDrawX(), inputField.getBottom() + 4, 3);
        background.paint(g);

        for (int i = 0; i < keys.length; i++) {
            // Lays the 15 keys out in rows of five, centered on the panel. The column offsets from
            // the center are -192, -96, 0, 96 and 192, and each row sits keyHeight lower. For
            // example, key 7 is in row 1, column 2, directly below the center.
            keys[i].setPosition(getDrawX() - (keyWidth * 5) / 2 + keyWidth / 2 + i % 5 * keyWidth, 
            		background.getBottom() + 4 + keyHeight / 2 + i / 5 * keyHeight, 
            		3);
            keys[i].paint(g);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].isSelected() && keys[i].containsTouch(x, y)) {
                keys[i].activate();
            }
            // Every key is unmarked on release, whether it fired or not.
            keys[i].setSelected(false);
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Clears the code and replaces the display field with a new HexText rather than clearing
        // the text of the old one.
        codeBuffer = new StringBuffer();
        if (inputField != null)
            inputField.releaseResources();
        inputField = new HexText();
    }

    /**
     * 获取兑换码
     */
    public String getCode() {
        return codeBuffer.toString();
    }

    @Override
    protected void onDestroy() {
    	// Each key holds its own bitmap, so each one is released here.
    	for(int i = 0; i < keys.length; i++){
    		keys[i].releaseResources();
    	}
        if(inputField != null)
        	inputField.releaseResources();
    }
}
