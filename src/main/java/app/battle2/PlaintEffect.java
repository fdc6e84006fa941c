/*
 * Pops a plaint sprite 24 px above an actor and hides it once its animation is done. Sides other
 * than 0 and 1 show nothing.
 */
package app.battle2;

import java.util.Vector;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.SimpleSprite;

public class PlaintEffect extends BaseEffect
{

    public PlaintEffect(Vector owner, Vector drawLayer, BattleActor actor, FrameArchive imageset)
    {
        super(owner);
        layer = drawLayer;
        target = actor;
        // Two pivot rows: Java fills the first with zeros, and the second holds the offsets -7 and
        // -10.
        byte pivotTable[][] = {
            new byte[2], {
                -7, -10
            }
        };
        plaintImage = new SimpleSprite(imageset, "plaint", 2, 3, pivotTable);
    }

    @Override
    void play(){
        if(target.getSide() == 0) {
            show(queue, layer, plaintImage, target.getX(), target.getY() - 24);
            hideWhenDone(queue, layer, plaintImage);
        } else if(target.getSide() == 1) {
            // Side 1 sets flag 1 on the sprite and places it 10 px right of the actor's x; side 0
            // uses x unchanged.
            plaintImage.setFlags((byte) 1);
            show(queue, layer, plaintImage, target.getX() + 10, target.getY() - 24);
            hideWhenDone(queue, layer, plaintImage);
        }
    }

    private Vector layer;
    private BattleActor target;
    private Entity plaintImage;
}
