/*
 * Shows a lamp indicator rising above an actor's head and a short exclamation sprite beside it.
 * The actor's side picks the positions; sides other than 0 and 1 show nothing.
 */
package app.battle2;

import java.util.Vector;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.SimpleSprite;
import game.effect.UpIndicator;

public class LampEffect extends BaseEffect
{

    public LampEffect(Vector owner, Vector drawLayer, BattleActor actor, FrameArchive imageset) {
        super(owner);
        layer = drawLayer;
        target = actor;
        lampImage = new UpIndicator(imageset, "lamp", 2, 2);
        exclaimImage = new SimpleSprite(imageset, "exclaim");
    }

    @Override
    void play() {
        // On side 0 the lamp starts 26 px above the actor's y and moves one pixel further up at
        // step 2 and again at step 18. The exclamation appears at step 9 and is hidden at 12, and
        // the lamp is hidden at 20.
        if(target.getSide() == 0) {
            show(queue, layer, lampImage, target.getX(), target.getY() - 26);
            moveAt(queue, lampImage, 2, target.getX(), target.getY() - 27);
            moveAt(queue, lampImage, 18, target.getX(), target.getY() - 28);
            placeAt(queue, layer, exclaimImage, 9, target.getX() - 6, target.getY() - 41);
            hideAt(queue, layer, exclaimImage, 12);
            hideAt(queue, layer, lampImage, 20);
        } else if(target.getSide() == 1) {
            // Side 1 anchors the lamp at the actor's right edge and sets scale 24 on it. It sets
            // flag 1 on the exclamation and moves it 8 px left instead of 6, keeping the same step
            // numbers.
            lampImage.setScale(24);
            show(queue, layer, lampImage, target.getX() + target.getWidth(), target.getY() - 26);
            moveAt(queue, lampImage, 2, target.getX() + target.getWidth(), target.getY() - 27);
            moveAt(queue, lampImage, 18, target.getX() + target.getWidth(), target.getY() - 28);
            exclaimImage.setFlags((byte) 1);
            placeAt(queue, layer, exclaimImage, 9, target.getX() - 8, target.getY() - 41);
            hideAt(queue, layer, exclaimImage, 12);
            hideAt(queue, layer, lampImage, 20);
        }
    }

    private Vector layer;
    private BattleActor target;
    private UpIndicator lampImage;
    private Entity exclaimImage;
}
