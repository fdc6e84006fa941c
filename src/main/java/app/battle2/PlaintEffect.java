package app.battle2;

import java.util.Vector;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.SimpleSprite;

public class PlaintEffect extends BaseEffect
{

    public PlaintEffect(Vector vector, Vector vector1, BattleActor battleactor, FrameArchive imageset)
    {
        super(vector);
        layer = vector1;
        target = battleactor;
        // The first row is all zeros from new byte[2]; only the second row holds {-7, -10}.
        byte abyte0[][] = {
            new byte[2], {
                -7, -10
            }
        };
        plaintImage = new SimpleSprite(imageset, "plaint", 2, 3, abyte0);
    }

    @Override
    void play(){
        // Side 1 sets flags 1 and shifts the sprite 10 to the right. Other sides add nothing.
        if(target.getSide() == 0) {
            show(queue, layer, plaintImage, target.getX(), target.getY() - 24);
            hideWhenDone(queue, layer, plaintImage);
        } else if(target.getSide() == 1) {
            plaintImage.setFlags((byte) 1);
            show(queue, layer, plaintImage, target.getX() + 10, target.getY() - 24);
            hideWhenDone(queue, layer, plaintImage);
        }
    }

    private Vector layer;
    private BattleActor target;
    private Entity plaintImage;
}
