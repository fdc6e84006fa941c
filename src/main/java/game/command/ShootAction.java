package game.command;

import game2.FloatTextLayer;
import game2.MathUtil;
import app.battle2.BattleActor;

/**
 * 发射一个文本
 * <p>
 * 用于根据x, y等参数发射一个浮动文本
 */
public class ShootAction
        implements Action {

    /* 参数 */
    private short count;

    /* x参数 */
    private int originX;

    /* y参数 */
    private int originY;

    /* 活动对象 */
    private BattleActor target;

    /* 浮动文本层 */
    private FloatTextLayer owner;

    /* 参数 */
    private int targetX;

    /* 参数 */
    private int targetY;

    /**
     * 通过x,y参数发射一个文本
     * <p>
     * 持有浮动文本层、参数与对象
     *
     * @param owner 浮动文本层
     * @param count 参数
     * @param originX x参数
     * @param originY y参数
     * @param targetX 参数
     * @param targetY 参数
     * @param target 活动对象
     */
    public ShootAction(FloatTextLayer owner, short count, int originX, int originY, int targetX, int targetY, BattleActor target) {
        this.owner = owner;
        this.count = count;
        this.originX = originX;
        this.originY = originY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.target = target;
    }

    @Override
    public void execute() {
        // The vertical argument is the negation of MathUtil.randomInRange(6, 8), so each popup
        // gets a freshly drawn negative value. originX, originY and targetX are passed in that
        // order, and the final 9 is passed unchanged.
        this.owner.addFloat(this.originX, this.originY, this.targetX, -MathUtil.randomInRange(6, 8), 9);
    }
}
