/*
 * Stores one battle actor and a few values whose meaning depends on the constructor used. Each
 * constructor fixes a mode from 0 to 4, and execute switches on that mode to call a matching group
 * of setters on the actor. After the switch, a stored value of zero always resets the actor. The
 * image and integer fields hold data only for the modes that read them.
 */
package game.command;

import app.battle2.BattleActor;
import game.effect.Entity;

/**
 * 指令操纵类
 * <p>
 * 有用于指令操纵
 */
public class CallAction
        implements Action {

    /* 调整模式 */
    private byte mode;

    /* 活动对象 */
    private BattleActor target;

    /* 精灵 */
    private Entity image;

    /* 数字 */
    private byte value;

    /* 参数 */
    private int intValue;

    /* 参数 */
    private int x;

    /* 参数 */
    private int y;

    /**
     * 完成动作调用
     * <p>
     * 制作一个指令与一个小属性
     *
     * @param target 活动对象
     * @param value 小属性
     */
    public CallAction(BattleActor target, int value) {
        this.target = target;
        // The byte cast keeps only the low 8 bits. For example, 200 is stored as -56, and 256 is
        // stored as 0, so 256 later triggers the reset in execute.
        this.value = (byte) value;
        this.mode = 0;
    }

    /**
     * Mode 1 sets the same kind as mode 0, plus a range taken from intValue.
     */
    public CallAction(BattleActor target, int intValue, int value) {
        this.target = target;
        this.intValue = intValue;
        this.value = (byte) value;
        this.mode = 1;
    }

    public CallAction(BattleActor target, Entity image, int value) {
        this.target = target;
        this.image = image;
        this.value = (byte) value;
        this.mode = 2;
    }

    public CallAction(BattleActor target, Entity image, int intValue, int value) {
        this.target = target;
        this.image = image;
        this.intValue = intValue;
        this.value = (byte) value;
        this.mode = 3;
    }

    /**
     * Here x and y are not positions: execute passes x to setScore and y to setState before
     * setting the target slot.
     */
    public CallAction(BattleActor target, Entity image, int value, int x, int y) {
        this.target = target;
        this.image = image;
        this.value = (byte) value;
        this.x = x;
        this.y = y;
        this.mode = 4;
    }

    @Override
    public void execute() {
        switch (this.mode) {
            default:
                break;
            case 0:
                this.target.setKind(this.value);
                break;
            case 1:
                this.target.setKind(this.value);
                this.target.setRange(this.intValue);
                break;
            case 2:
                this.target.setTargetSlot(this.image, this.value);
                break;
            // Mode 3 sets range and target before kind, so kind is applied last.
            case 3:
                this.target.setRange(this.intValue);
                this.target.setTarget(this.image);
                this.target.setKind(this.value);
                break;
            case 4:
                this.target.setScore(this.x);
                this.target.setState(this.y);
                this.target.setTargetSlot(this.image, this.value);
                break;
        }

        // This check runs after every mode, so a zero value ends with a reset that follows
        // whatever setters the mode just called.
        if (this.value == 0) {
            this.target.reset();
        }
    }
}
