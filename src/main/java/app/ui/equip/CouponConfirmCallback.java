package app.ui.equip;

import app.action.Action;

/**
 * Confirm action of the coupon shop dialog; it clears the rune display.
 */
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
        owner.parent.runeInfo.clear();
    }
}
