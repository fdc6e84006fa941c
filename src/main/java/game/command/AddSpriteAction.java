package game.command;

import app.battle2.BattleActor;
import app.motion.FollowMotion;
import game.effect.Entity;

import java.util.Vector;

/**
 * 增加动画
 * <p>
 * 用于通过其他动画目标增加动画
 */
public class AddSpriteAction
        implements Action {

    /* 需要被添加的动画精灵 */
    private Vector list;

    /* 精灵 */
    private Entity proto;

    /* 对象 */
    private BattleActor target;

    /* 参数 */
    private int originX;

    /* 参数 */
    private int originY;

    /* 参数 */
    private int speedX;

    /* 参数 */
    private int speedY;

    /**
     * 加入一个精灵动画
     * <p>
     * 加入一个精灵动画
     *
     * @param list 需要被添加的动画精灵
     * @param proto 精灵
     * @param target 对象
     * @param originX 参数
     * @param originY 参数
     * @param speedX 参数
     * @param speedY 参数
     */
    public AddSpriteAction(Vector list, Entity proto, BattleActor target, int originX, int originY, int speedX, int speedY) {
        this.list = list;
        this.proto = proto;
        this.target = target;
        this.originX = originX;
        this.originY = originY;
        this.speedX = speedX;
        this.speedY = speedY;
    }

    @Override
    public void execute() {
        // A new FollowMotion is built on every call, so running this action twice adds two
        // separate motions. The same list is also handed to the motion, along with the stored
        // prototype, target, origin and speeds.
        this.list.addElement(new FollowMotion(this.list, null, this.proto, this.target, this.originX, this.originY, this.speedX, this.speedY));
    }
}
