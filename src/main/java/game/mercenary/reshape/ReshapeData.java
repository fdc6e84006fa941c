package game.mercenary.reshape;

import game.data.model.Mercenary;

/**
 * The reshape screen's state: the mercenary chosen in the list, the record its latest reshape
 * offered, and the reshape panel that shows them.
 */
class ReshapeData
{
    final ReshapePanel list;
    private Mercenary selected;
    Mercenary offered;

    ReshapeData(ReshapePanel panel)
    {
        list = panel;
    }

    /**
     * Choosing another mercenary drops the offer made for the previous one.
     */
    void select(Mercenary mercenary)
    {
        selected = mercenary;
        offered = null;
    }

    Mercenary getSelected()
    {
        return selected;
    }

    /**
     * Keeps the record a reshape offered until it is accepted or another mercenary is chosen. The
     * offer (68) carries no figure, so it takes the chosen mercenary's (152), which its portrait
     * draws.
     */
    void add(Mercenary mercenary)
    {
        mercenary.setSpriteX(selected.getSpriteX());
        mercenary.setSpriteY(selected.getSpriteY());
        mercenary.setSpriteFrame(selected.getSpriteFrame());
        offered = mercenary;
    }

    void reset()
    {
        offered = null;
    }
}
