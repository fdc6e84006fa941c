package game.command;

import app.battle2.BattleActor;

/**
 * 调整编号
 * <p>
 * 用于调整作用对象的编号
 */
public class SetValueAction
        implements Action {

    /* 对象 */
    private BattleActor target;

    /* 编号 */
    private int value;

    /**
     * 加入一个调整编号
     * <p>
     * 持有对象与需要设置的编号
     *
     * @param target 对象
     * @param value 编号
     */
    public SetValueAction(BattleActor target, int value) {
        this.target = target;
        this.value = value;
    }

    /**
     * 调整编号
     * <p>
     * 执行调整编号的动作
     */
    @Override
    public void execute() {
        // The value goes to setTeam unchanged, and each execution applies it again.
        this.target.setTeam(this.value);
    }
}
