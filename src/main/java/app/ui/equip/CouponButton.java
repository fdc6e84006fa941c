/*
 * A text button for the daily free coupon. It shows a count badge and, when pressed, either claims
 * a coupon or opens a shop dialog. Both paint and activate branch on whether countLabel is set.
 * With a count, a press pushes the menu screen, registers CouponResponseHandler and sends a
 * request. Without one, a ShopDialog opens with CouponConfirmCallback as its listener.
 * CouponResponseHandler nulls countLabel once the remaining count drops to zero, which sends later
 * presses to the shop branch.
 */
package app.ui.equip;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.activity.reward.ShopDialog;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import app.game2.GameMain;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class CouponButton extends TextButton
{
    /**
     * Null until setCount runs, and set back to null by CouponResponseHandler when no coupons
     * remain; that null decides both whether the badge is drawn and which branch activate takes.
     */
    StyledText countLabel;
    final DestinyScreen parent;
    private ImageWidget tipImage;

    public CouponButton(DestinyScreen screen)
    {
        this.tipImage = new ImageWidget(loadBitmap("roundtip.png", 5));
        this.parent = screen;
        setLabel("免费奖券(每日)");
    }

    public void setCount(int count)
    {
        // A new label is built on every call instead of updating text, so setCount(3) replaces any
        // earlier badge with one reading 3.
        countLabel = new StyledText(GameUtil.FONT_14, String.valueOf(count));
        countLabel.setBaseColor(0xffffff);
    }

    @Override
    public void paint(Graphics g)
    {
        super.paint(g);

        if (countLabel != null)
        {
            // The badge image sits just left of the button's left edge, and the count text is
            // placed from the image's drawn coordinates so the two move together.
            tipImage.setPosition(getLeft() - 8, getTop(), 10);
            tipImage.paint(g);

            countLabel.setPosition(tipImage.getDrawX(), tipImage.getDrawY() + 1, 3);
            countLabel.paint(g);
        }
    }

    @Override
    public void activate()
    {
        SoundEffects.playSound((byte) 4, 1);

        if (countLabel != null)
        {
            try
            {
                GameUtil.pushMenuScreen();

                // The reply handler is registered before the request goes out, so it is already in
                // place when the reply arrives; it unregisters itself after handling.
                GameMain.loader.registerHandler(new CouponResponseHandler(this));
                GameMain.loader.sendBytePair((byte) 99, (byte) 2);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            ShopDialog dialog = new ShopDialog(1);
            dialog.setListener(new CouponConfirmCallback(this));
            GameMain.switchScene(dialog);
        }
    }

    public void showBuyCoupon()
    {
        // Called from CouponResponseHandler when zero coupons remain; onDestroy runs on this
        // button before the label changes.
        onDestroy();

        setLabel("购买奖券");
    }
}
