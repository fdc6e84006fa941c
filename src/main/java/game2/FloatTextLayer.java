/*
 * Draws short-lived combat feedback: number popups built from a ten-digit image strip with
 * optional label images, and coin icons that drift and bounce. Callers add items with addPopup,
 * addPopupWithType or addFloat. Each draw call moves, paints and ages every item, then removes
 * those past their lifetime. Both lists are iterated over a clone so entries can be removed during
 * the pass, and the hasPopups and hasFloats flags let empty lists be skipped. release recycles the
 * bitmaps, after which draw must not be called.
 */
package game2;

import app.graphics.ColorFilter;
import app.graphics.FrameArchive;
import engine.GameCanvas;
import java.util.Enumeration;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FloatTextLayer {
    private boolean hasPopups;
    private boolean hasFloats;
    private String numberText;
    Image numberNormal;
    Image numberGreen;
    Image numberBlue;
    Image numberScaled;
    int offsetX = 0;
    /**
     * Horizontal pixels a popup moves per draw call; floatSpeed does the same for coin icons until
     * they finish.
     */
    int popupSpeed = 2;
    int floatSpeed = 1;
    Vector popups = new Vector();
    private Image critImage;
    private Image blockImage;
    private Image evadeImage;
    private Image missImage;
    private int digitWidth;
    private int digitHeight;
    private Vector floatItems;
    private Image coinImage;

    public FloatTextLayer(FrameArchive lib) {
        numberNormal = lib.getImage("number.png");
        numberGreen = lib.getImage("numbergreen.png");
        numberBlue = lib.getImage("numberblue.png");
        // A colour-adjusted copy of the normal digit strip, used by popup types 7 and 8.
        numberScaled = ColorFilter.adjustChannels(numberNormal, 0, -110, -170, 110);
        critImage = lib.getImage("baoji.png");
        blockImage = lib.getImage("gedang.png");
        evadeImage = lib.getImage("huibi.png");
        missImage = lib.getImage("shibai.png");
        // number.png holds ten equal digit cells side by side, so one cell is a tenth of its
        // width.
        digitWidth = (numberNormal.getWidth() / 10) ;
        digitHeight = (numberNormal.getHeight()) ;
        floatItems = new Vector();
        coinImage = lib.getImage("coin.png");
    }

    /**
     * Centers the decimal text of n on x and draws one cell per digit: the clip covers the digit's
     * slot, and the strip is shifted so cell d falls inside it. For n = 25, w = 10 and x = 100,
     * startX is 90. Digit 2 clips 90 to 100 with the strip at 70, and digit 5 clips 100 to 110
     * with the strip at 50. A negative n is drawn as 0.
     */
    private void drawNumber(Graphics g, Image img, int n, int x, int y, int w, int h) {
        numberText = String.valueOf(Math.max(0, n));
        int totalWidth = w * numberText.length();
        int startX = x - (totalWidth / 2);
        for (int i = 0; i < numberText.length(); i++) {
            int srcX = (i * w) + startX - (Integer.parseInt(String.valueOf(numberText.charAt(i))) * w);
            g.setClip((i * w) + startX, y, w, h);
            g.drawImage(img, srcX, y, 20);
        }
        // Restores the full-screen clip so later drawing is not cut to the last digit's slot.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /**
     * Drops all popups but leaves coin icons running.
     */
    public void clear() {
        popups.removeAllElements();
        hasPopups = false;
    }

    public void addPopup(int x, int y, int direction, int initialY, int type) {
        hasPopups = true;
        popups.addElement(new PopupEntry(x, y, direction, initialY, type));
    }

    public void addPopupWithType(int value, int x, int y, int direction, int initialY, int type) {
        hasPopups = true;
        popups.addElement(new PopupEntry(value, x, y, direction, initialY, type));
    }

    /**
     * Popup type picks the look. Types 0, 4 and 7 are plain numbers in the normal, blue and
     * adjusted strips. Types 1, 5 and 8 add the crit image above the number. Types 2, 3 and 6 show
     * only the evade, block or miss image. Any other type draws nothing but still ages out.
     */
    public void draw(Graphics g, int x, int y) {
        if (hasPopups) {
            Enumeration enumeration = ((Vector) popups.clone()).elements();
            int index = 0;
            while (enumeration.hasMoreElements()) {
                PopupEntry popup = (PopupEntry) enumeration.nextElement();
                // Direction 1 moves left and any other value moves right; y then grows by the
                // current age, so the vertical step changes by one pixel each frame.
                if (popup.direction == 1) {
                    popup.x -= popupSpeed;
                } else {
                    popup.x += popupSpeed;
                }
                popup.y += popup.age;
                switch (popup.type) {
                    case 0:
                        drawNumber(g, numberNormal, popup.value, popup.x - x, popup.y - y, digitWidth, digitHeight);
                        break;
                    case 1:
                        g.drawImage(critImage, popup.x - x, popup.y - 10 - y, 17);
                        drawNumber(g, numberNormal, popup.value, popup.x - x, popup.y - y, digitWidth, digitHeight);
                        break;
                    case 2:
                        g.drawImage(evadeImage, popup.x - x, popup.y - 10 - y, 17);
                        break;
                    case 3:
                        g.drawImage(blockImage, popup.x - x, popup.y - 10 - y, 17);
                        break;
                    case 4:
                        drawNumber(g, numberBlue, popup.value, popup.x - x, popup.y - y, digitWidth, digitHeight);
                        break;
                    case 5:
                        g.drawImage(critImage, popup.x - x, popup.y - 10 - y, 17);
                        drawNumber(g, numberBlue, popup.value, popup.x - x, popup.y - y, digitWidth, digitHeight);
                        break;
                    case 6:
                        g.drawImage(missImage, popup.x - x, popup.y - 10 - y, 17);
                        break;
                    case 7:
                        drawNumber(g, numberScaled, popup.value, popup.x - x, popup.y - y, digitWidth, digitHeight);
                        break;
                    case 8:
                        g.drawImage(critImage, popup.x - x, popup.y - 10 - y, 17);
                        drawNumber(g, numberScaled, popup.value, popup.x - x, popup.y - y, digitWidth, digitHeight);
                        break;
                }
                popup.age++;
                // Once its age passes 10, a popup is removed from the live list, not from the
                // clone being iterated.
                if (popup.age > 10) {
                    index = popups.indexOf(popup);
                    popups.removeElementAt(index);
                }
                index++;
            }
            if (popups.isEmpty()) {
                hasPopups = false;
            }
        }
        // Coin icons are drawn on every call, even when there are no popups.
        drawFloats(g, x, y);
    }

    /**
     * Recycles each image bitmap that is not already recycled, then empties the popup list.
     */
    public void release() {
        if (!numberNormal.getBitmap().isRecycled()) {
            numberNormal.getBitmap().recycle();
        }
        if (!numberGreen.getBitmap().isRecycled()) {
            numberGreen.getBitmap().recycle();
        }
        if (!numberScaled.getBitmap().isRecycled()) {
            numberScaled.getBitmap().recycle();
        }
        if (!numberBlue.getBitmap().isRecycled()) {
            numberBlue.getBitmap().recycle();
        }
        if (!coinImage.getBitmap().isRecycled()) {
            coinImage.getBitmap().recycle();
        }
        numberNormal = null;
        numberGreen = null;
        numberScaled = null;
        if (!critImage.getBitmap().isRecycled()) {
            critImage.getBitmap().recycle();
        }
        if (!missImage.getBitmap().isRecycled()) {
            missImage.getBitmap().recycle();
        }
        if (!blockImage.getBitmap().isRecycled()) {
            blockImage.getBitmap().recycle();
        }
        if (!evadeImage.getBitmap().isRecycled()) {
            evadeImage.getBitmap().recycle();
        }
        critImage = null;
        missImage = null;
        blockImage = null;
        evadeImage = null;
        popups.removeAllElements();
    }

    /**
     * The icon animates the coin image; drawFloats paints only kind 9.
     */
    public void addFloat(int x, int y, int direction, int initialY, int kind) {
        hasFloats = true;
        floatItems.addElement(new FloatingIcon(x, y, direction, initialY, kind, coinImage));
    }

    /**
     * An icon first travels like a popup until its age passes 10. It is then marked finished and
     * calls move and moveVertical each frame while life counts down from 15, so it is removed on
     * the 16th call after that point.
     */
    public void drawFloats(Graphics graphics, int x, int y) {
        if (!hasFloats) {
            return;
        }

        Enumeration en = ((Vector) floatItems.clone()).elements();
        int idx = 0;
        while (en.hasMoreElements()) {
            FloatingIcon f = (FloatingIcon) en.nextElement();
            if (!f.finished) {
                if (f.direction == 1) {
                    f.x -= floatSpeed;
                } else {
                    f.x += floatSpeed;
                }
                f.y += f.age;
            }
            switch (f.kind) {
                case 9:
                    f.draw(graphics, f.x - x, f.y - 10 - y);
                    break;
            }
            f.age++;
            if (f.age > 10) {
                f.finished = true;
                f.move();
                f.moveVertical();
                if (f.life > 0) {
                    f.life--;
                } else {
                    idx = floatItems.indexOf(f);
                    floatItems.removeElementAt(idx);
                }
            }
            idx++;
        }

        if (floatItems.isEmpty()) {
            hasFloats = false;
        }
    }
}
