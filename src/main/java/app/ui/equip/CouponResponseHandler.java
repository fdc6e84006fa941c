/*
 * Handles replies with message id 99 for the coupon button and updates the remaining-coupon badge
 * or the ticket count, depending on the reply's first byte. Opt 1 carries only a remaining count.
 * Opt 2 carries a result byte, and result 0 adds a ticket count before the remaining count. After
 * every reply, including one that fails to parse, the handler unregisters itself and pops a
 * screen.
 */
package app.ui.equip;

import app.ui.shop.GameUtil;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

import java.io.ByteArrayInputStream;

class CouponResponseHandler implements PacketHandler
{
    final CouponButton owner;

    CouponResponseHandler(CouponButton button)
    {
        owner = button;
    }

    @Override
    public String getMessageId()
    {
        // The same id is passed to unregisterHandler at the end of handle.
        return String.valueOf(99);
    }

    @Override
    public void handle(ByteArrayInputStream bais)
    {
        try
        {
            DataReader reader = new DataReader(bais);
            int opt = reader.readByte();

            switch (opt)
            {
                case 1:
                {
                    // At zero or below, the button turns into the purchase button and countLabel
                    // is nulled, so the next press opens the shop dialog. A value of 2, for
                    // example, just sets the badge to 2.
                    byte remaining = reader.readByte();

                    if (remaining <= 0)
                    {
                        owner.parent.skillBar.showBuyCoupon();
                        owner.countLabel = null;
                    }
                    else
                    {
                        owner.parent.skillBar.setCount(remaining);
                    }
                    break;
                }
                case 2:
                    GameUtil.popScreen();

                    switch (reader.readByte())
                    {
                        case 0:
                        {
                            // Result 0 is followed by an int with the ticket count and then a byte with the
                            // remaining count. Any other result means today's coupon was already
                            // claimed.
                            owner.parent.runeInfo.setScrollCount(reader.readInt());
                            byte remaining = reader.readByte();

                            if (remaining <= 0)
                            {
                                owner.parent.skillBar.showBuyCoupon();
                                owner.countLabel = null;
                            }
                            else
                            {
                                owner.parent.skillBar.setCount(remaining);
                            }
                            break;
                        }
                        // Any nonzero result only shows the already-claimed message, and no
                        // further bytes are read.
                        default:
                            GameUtil.showMessage("您今天已经领过了哦！", 2);
                    }
                    break;
            }

            reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // These two calls sit outside the try, so they run even when reading the reply throws.
        GameMain.loader.unregisterHandler(getMessageId());
        GameUtil.popScreen();
    }
}
