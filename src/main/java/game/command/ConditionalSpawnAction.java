package game.command;

import app.battle2.BattleActor;
import app.motion.DelayTask;

import java.util.Vector;

/**
 * 条件分析
 * <p>
 * 用于条件分析,决定是否加入延时动作
 */
public class ConditionalSpawnAction
        implements Action {

    /* 调整模式 */
    private byte mode;

    /* 活动对象 */
    private BattleActor target;

    /* 参数 */
    private int startX;

    /* 参数 */
    private int startY;

    /* 参数 */
    private int stepX;

    /* 参数 */
    private int stepY;

    /* 参数 */
    private int offsetX;

    /* 参数 */
    private int offsetY;

    /* 参数 */
    private int count;

    /* 参数 */
    private int speed;

    /* 动画列表 */
    private Vector list;

    /**
     * 创建一个动画条件
     * <p>
     * 创建一个动画条件
     *
     * @param list 动画列表
     * @param target 活动对象
     * @param startX 比较值
     * @param startY 参数
     * @param stepX stepX参数
     * @param stepY stepY参数
     * @param count 参数
     * @param offsetX offsetX参数
     * @param offsetY offsetY参数
     * @param speed 参数
     */
    public ConditionalSpawnAction(Vector list, BattleActor target, int startX, int startY, int stepX, int stepY, int count, int offsetX, int offsetY, int speed) {
        this.list = list;
        this.target = target;
        this.startX = startX;
        this.startY = startY;
        this.stepX = stepX;
        this.stepY = stepY;
        this.count = count;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.speed = speed;
        // The constructor always sets mode 1. That mode sets range, alpha and direction at once
        // from startY, stepX and stepY, then queues a follow-up.
        this.mode = 1;
    }

    @Override
    public void execute() {
        // 只有当对象的值与记录值不同时才执行
        if (this.target.getScore() != this.startX) {
            // If the score equals startX, nothing is set and no delay task is queued.
            switch (this.mode) {
                default:
                    break;
                case 0:
                    this.target.setRange(this.startY);
                    this.list.addElement(new DelayTask(this.list, new ParamAction(this.target, this.offsetX), this.count));
                    break;
                case 1:
                    this.target.setRange(this.startY);
                    this.target.setAlpha(this.stepX);
                    this.target.setDirection(this.stepY);
                    // The three-value ParamAction runs in its mode 3, so after the DelayTask with
                    // count it sets range, alpha and direction again from offsetX, offsetY and
                    // speed.
                    this.list.addElement(new DelayTask(this.list, new ParamAction(this.target, this.offsetX, this.offsetY, this.speed), this.count));
                    break;
            }
        }
    }
}
