/*
 * Applies stored numbers to a battle actor when executed. ConditionalSpawnAction wraps instances
 * of it in a DelayTask to run later. The constructor used fixes the mode: one int sets range, two
 * ints set alpha and direction, and three ints do all three. Fields a mode does not read keep
 * their default of zero.
 */
package game.command;

import app.battle2.BattleActor;

/**
 * 修改策略
 * <p>
 * 用于在事件中应用于角色记录的静态原始设置
 */
public class ParamAction
        implements Action {

    /* 调整模式 */
    private byte mode;

    /* 活动对象 */
    private BattleActor target;

    /* 参数 */
    private int firstValue;

    /* 参数 */
    private int secondValue;

    /* 参数 */
    private int thirdValue;

    /* 参数 */
    private byte byteValue;

    /**
     * 创建调整策略
     * <p>
     * 创建调整策略,持有需要处理的对象与
     * 需要设置的参数
     *
     * @param target 需要处理的对象
     * @param firstValue 参数
     */
    public ParamAction(BattleActor target, int firstValue) {
        this.target = target;
        this.firstValue = firstValue;
        mode = 0;
    }

    /**
     * Mode 1 uses only secondValue and thirdValue, which become alpha and direction. firstValue
     * stays zero and is not read.
     */
    public ParamAction(BattleActor target, int secondValue, int thirdValue) {
        this.target = target;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        mode = 1;
    }

    /**
     * Mode 3 combines modes 0 and 1: range comes first, then alpha and direction.
     */
    public ParamAction(BattleActor target, int firstValue, int secondValue, int thirdValue) {
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        mode = 3;
    }

    /**
     * 执行变化
     * <p>
     * 用于执行变化,告诉角色改变
     */
    @Override
    public void execute() {
        switch (this.mode) {
            default:
                break;
            case 0:
                this.target.setRange(this.firstValue);
                break;
            case 1:
                this.target.setAlpha(this.secondValue);
                this.target.setDirection(this.thirdValue);
                break;
            case 2:
                this.target.setFaction(this.byteValue);
                break;
            // Range is set before alpha and direction, which is the same order as running mode 0
            // and then mode 1.
            case 3:
                this.target.setRange(this.firstValue);
                this.target.setAlpha(this.secondValue);
                this.target.setDirection(this.thirdValue);
                break;
            case 4:
                this.target.setRange(this.firstValue);
                this.target.setFaction(this.byteValue);
                break;
        }
    }
}
