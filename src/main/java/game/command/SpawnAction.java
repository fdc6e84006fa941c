package game.command;

import app.battle2.BattleActor;
import app.motion.FollowTimedTask;
import game.effect.Entity;

import java.util.Vector;

/**
 * 执行加入动画
 * <p>
 * 用于将带目标的动画加入列表
 */
public class SpawnAction
        implements Action {

    /* 精灵数字 */
    private int x;

    /* 精灵数字 */
    private int y;

    /* 精灵数字 */
    private int z;

    /* 需要加入动画的列表 */
    private Vector list;

    /* 精灵 */
    private Entity image;

    /* 活动对象 */
    private BattleActor target;

    /**
     * 加入一个动画
     * <p>
     * 持有列表、精灵、对象与参数
     *
     * @param list 需要加入动画的列表
     * @param image 精灵
     * @param target 活动对象
     * @param x 精灵数字
     * @param y 精灵数字
     * @param z 精灵数字
     */
    public SpawnAction(Vector list, Entity image, BattleActor target, int x, int y, int z) {
        this.list = list;
        this.image = image;
        this.target = target;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void execute() {
        // A new FollowTimedTask is built on each execution and appended to the same list it
        // receives. Its second argument is always null.
        this.list.addElement(new FollowTimedTask(this.list, null, this.image, this.target, this.x, this.y, this.z));
    }
}
