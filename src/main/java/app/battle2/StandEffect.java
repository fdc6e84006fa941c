/*
 * Shows a scaled sprite at an actor and hides it when its animation is done. Side 0 draws it in
 * the front layer and side 1 in the back layer; other sides show nothing.
 */
package app.battle2;

import java.util.Vector;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.SimpleSprite;

public class StandEffect  extends BaseEffect {
    @Override
    void play() {
        if(target.getSide() == 0) {
            standImage.setX(target.getX() + 16);
            standImage.setY(target.getY() + 34);
            // The sprite goes into queue as well as into the draw layer before hideWhenDone is
            // given both.
            queue.addElement(standImage);
            frontLayer.addElement(standImage);
            hideWhenDone(queue, frontLayer, standImage);
        } else if(target.getSide() == 1) {
            standImage.setX(target.getX() - 1);
            standImage.setY(target.getY() + 7);
            // Subtracting the height puts the sprite's bottom edge 7 px below the actor's y. For
            // example, actor y 100 and height 20 give y 87, with the bottom at 107.
            standImage.setY(standImage.getY() - standImage.getHeight());
            queue.addElement(standImage);
            backLayer.addElement(standImage);
            hideWhenDone(queue, backLayer, standImage);
        }
    }
    
    public StandEffect(Vector owner, Vector backDrawLayer, Vector frontDrawLayer, BattleActor actor, FrameArchive imageset) {
        super(owner);
        backLayer = backDrawLayer;
        frontLayer = frontDrawLayer;
        target = actor;
        standImage = new SimpleSprite(imageset, "lixing", 6, 2);
        standImage.setScale(3);
    }
    private Vector backLayer;
    private Vector frontLayer;
    private BattleActor target;
    private Entity standImage;
}
