/*
 * An action for the coupon shop dialog that, when executed, reinitialises the controller of the
 * owning DestinyScreen's runeInfo.
 */
package app.ui.equip;

import game.command.Action;

class CouponConfirmCallback implements Action
{
    final CouponButton owner;

    CouponConfirmCallback(CouponButton button)
    {
        owner = button;
    }

    @Override
    public void execute()
    {
        owner.parent.runeInfo.initController();
    }
}
