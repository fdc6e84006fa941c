/*
 * Reveals a message one character at a time in white, then after a pause darkens it step by step
 * and asks its MessageBox to advance. setText resets all state. The owner calls typeNextChar and
 * updateFade once per frame, and startTyping jumps straight to the full text.
 */
package app.quest;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class TypewriterText extends BaseView {
    private StyledText textLabel;
    final MessageBox owner;
    private char[] chars;
    private boolean typing;
    private boolean done;
    private byte pauseCounter;
    final private byte pauseLimit;
    private int color;
    /**
     * Passed to StyledText as its width argument in every call, not used as a y position.
     */
    private int textY;
    private int charIndex;
    private long typeStartTime;

    public TypewriterText(final MessageBox owner, int textY) {
        super();
        this.owner = owner;
        this.pauseLimit = 2;
        this.color = 16777215;
        this.textY = textY;
    }
    
    public void setText(final String s) {
        this.chars = s.toCharArray();
        // The full text is laid out first so the bounds fit the finished message, then the label
        // is emptied for typing.
        this.textLabel = new StyledText(GameUtil.FONT_24, s, this.textY, 8);
        this.setBounds(this.anchorX, this.anchorY, this.textLabel.getSpan(), this.textLabel.getY(), this.align);
        this.color = 16777215;
        this.textLabel.setTextWithWidth("", this.textY);
        this.textLabel.setBaseColor(this.color);
        this.charIndex = 0;
        this.done = false;
        this.typing = false;
    }
    
    @Override
    public void paint(final Graphics graphics) {
        if (this.textLabel != null) {
            this.textLabel.setPosition(this.getX(), this.getTop(), 20);
            this.textLabel.setBaseColor(this.color);
            this.textLabel.paint(graphics);
        }
    }
    
    public String getText() {
        return new String(this.chars);
    }
    
    public boolean isDone() {
        return this.done;
    }
    
    public void startTyping() {
        // Shows the whole text and marks it done, but also starts the fade clock, so the fade-out
        // still follows three seconds later.
        if (this.chars != null) {
            this.textLabel.setTextWithWidth(new String(this.chars), this.textY);
            this.done = true;
            this.typing = true;
            this.typeStartTime = System.currentTimeMillis();
        }
    }
    
    // after 3 seconds the text darkens step by step, then asks the owner to advance
    public void updateFade() {
        if (this.typing && System.currentTimeMillis() - this.typeStartTime > 3000L) {
            // From 0xFFFFFF, subtracting 0x101010 fourteen times reaches 0x1F1F1F, and the call
            // after that ends the message.
            if (this.color == 2039583) {
                this.done = true;
                this.typing = false;
                this.owner.advanceRequested = true;
            } else {
                this.color -= 1052688;
            }
        }
    }
    
    public void typeNextChar() {
        if (!this.done) {
            // One character appears every three calls: two calls count the pause up and the third
            // reveals. For "abc", calls 3, 6 and 9 show "a", "ab" and "abc", and call 12 starts
            // the fade clock.
            if (this.pauseCounter < this.pauseLimit) {
                ++this.pauseCounter;
            } else {
                this.pauseCounter = 0;
                if (this.charIndex < this.chars.length) {
                    // Copies the first charIndex+1 characters, so each step shows a prefix one
                    // character longer.
                    final char[] copy = new char[this.charIndex + 1];
                    System.arraycopy(this.chars, 0, copy, 0, copy.length);
                    this.textLabel.setTextWithWidth(new String(copy), this.textY);
                    ++this.charIndex;
                } else if (!this.typing) {
                    this.typing = true;
                    this.typeStartTime = System.currentTimeMillis();
                }
            }
        }
    }
}
