package game.command;

import app.battle2.BattleActor;
import game.effect.Entity;

/**
 * 执行移动时记录
 * <p>
 * 移动对象并设置参数
 */
public class MoveAction
        implements Action {

    /* 调整模式 */
    private byte mode;

    /* 活动对象 */
    private BattleActor target;

    /* 精灵 */
    private Entity image;

    /* 参数 */
    private int index;

    /* 数字 */
    private byte frame;

    /**
     * 加入一个移动目标记录
     * <p>
     * 记录需要移动的目标以及参数
     *
     * @param target 需要移动的目标
     * @param index 参数
     */
    public MoveAction(BattleActor target, int index) {
        this.target = target;
        this.index = index;
        this.mode = 0;
    }

    @Override
    public void execute() {
        // Alpha and direction are recomputed from the target's current position plus its stance
        // frame y. For example, x 50 with stance 4 gives alpha 54. This step runs before the
        // mode switch, in every mode.
        this.target.setAlpha(this.target.getX() + this.target.getStance());
        this.target.setDirection(this.target.getY() + this.target.getFrameY());

        switch (this.mode) {
            default:
                break;
            case 0:
                this.target.setRange(this.index);
                break;
            case 1:
                this.target.setRange(this.index);
                this.target.setTarget(this.image);
                this.target.setKind(this.frame);
                break;
        }
    }
}
