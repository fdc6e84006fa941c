/*
 * Adds a floating text popup to a FloatTextLayer, either at given coordinates or at the centre of
 * a battle actor. Each constructor fixes a mode: 1 for coordinates only, 2 for actor centre, 0 for
 * coordinates with a value, and 3 for actor centre with a value. Every popup gets a vertical
 * argument equal to the negated result of MathUtil.randomInRange(6, 8). In modes 0 and 3, the type
 * held in height also decides whether the negated value is written back to the actor, and through
 * which setter.
 */
package game.command;

import game2.FloatTextLayer;
import game2.MathUtil;
import app.battle2.BattleActor;

/**
 * 发出浮动文本记录
 * <p>
 * 用于加入浮动文本,并按类型更新对象
 */
public class FireAction
        implements Action {

    /* 调整模式 */
    private byte mode;

    /* 活动对象 */
    private BattleActor target;

    /* 浮动文本层 */
    private FloatTextLayer owner;

    /* x轴参考 */
    private int x;

    /* y轴参考 */
    private int y;

    /* 参数 */
    private int width;

    /* 类型 */
    private int height;

    /* 数值 */
    private short flags;

    /**
     * 创建调整策略
     * <p>
     * 在指定位置加入一个浮动文本
     *
     * @param owner 浮动文本层
     * @param x x轴参考
     * @param y y轴参考
     * @param width 参数
     * @param height 类型
     */
    public FireAction(FloatTextLayer owner, int x, int y, int width, int height) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Mode 1 never reads target, so this constructor can leave it null.
        this.mode = 1;
    }

    /**
     * 创建调整策略
     * <p>
     * 在对象中心加入一个浮动文本
     *
     * @param owner 浮动文本层
     * @param width 参数
     * @param height 类型
     * @param target 活动对象
     */
    public FireAction(FloatTextLayer owner, int width, int height, BattleActor target) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.target = target;
        // Mode 2 stores no coordinates. The popup position is taken from the actor when execute
        // runs, not when the action is built.
        this.mode = 2;
    }

    /**
     * 创建调整策略
     * <p>
     * 在指定位置加入一个带数值的浮动文本,并按类型更新对象
     *
     * @param owner 浮动文本层
     * @param flags 数值
     * @param x x轴参考
     * @param y y轴参考
     * @param width 参数
     * @param height 类型
     * @param target 活动对象
     */
    public FireAction(FloatTextLayer owner, short flags, int x, int y, int width, int height, BattleActor target) {
        this.owner = owner;
        this.flags = flags;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.target = target;
        // Mode 0 needs a non-null target only when height is a type the inner switch handles.
        this.mode = 0;
    }

    /**
     * 创建调整策略
     * <p>
     * 在对象中心加入一个带数值的浮动文本,并按类型更新对象
     *
     * @param owner 浮动文本层
     * @param flags 数值
     * @param width 参数
     * @param height 类型
     * @param target 活动对象
     */
    public FireAction(FloatTextLayer owner, short flags, int width, int height, BattleActor target) {
        this.owner = owner;
        this.flags = flags;
        this.width = width;
        this.height = height;
        this.target = target;
        this.mode = 3;
    }

    @Override
    public void execute() {
        switch (this.mode) {
            default:
                break;
            case 0:
                // The value is passed first and the type last. The type is then reused by the
                // switch below.
                this.owner.addPopupWithType(this.flags, this.x, this.y, this.width, -MathUtil.randomInRange(6, 8), this.height);

                // Types 0 and 1 send the negated value to setSide. Types 4, 5, 7 and 8 send it to
                // setAnimFrame. Any other type changes nothing on the actor. For example, flags 30
                // with type 4 gives setAnimFrame(-30). Because the short is promoted to int before
                // negation, -32768 becomes 32768 without wrapping.
                switch (this.height) {
                    default:
                        break;
                    case 0:
                        this.target.setSide(-this.flags);
                        break;
                    case 1:
                        this.target.setSide(-this.flags);
                        break;
                    case 4:
                        this.target.setAnimFrame(-this.flags);
                        break;
                    case 5:
                        this.target.setAnimFrame(-this.flags);
                        break;
                    case 7:
                        this.target.setAnimFrame(-this.flags);
                        break;
                    case 8:
                        this.target.setAnimFrame(-this.flags);
                        break;
                }

                break;
            case 1:
                this.owner.addPopup(this.x, this.y, this.width, -MathUtil.randomInRange(6, 8), this.height);
                break;
            case 2:
                // The centre is the position plus half the size, found by shifting right. For
                // example, x 100 with width 41 gives 100 + 20 = 120, so odd sizes round toward the
                // left or top.
                this.owner.addPopup(this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), this.width, -MathUtil.randomInRange(6, 8), this.height);
                break;
            case 3:
                // This is the same centred position as mode 2, with the value and type-dependent
                // update from mode 0.
                this.owner.addPopupWithType(this.flags, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), this.width, -MathUtil.randomInRange(6, 8), this.height);

                // This uses the same type-to-setter mapping as mode 0, so both switches must be
                // changed together.
                switch (this.height) {
                    default:
                        break;
                    case 0:
                        this.target.setSide(-this.flags);
                        break;
                    case 1:
                        this.target.setSide(-this.flags);
                        break;
                    case 4:
                        this.target.setAnimFrame(-this.flags);
                        break;
                    case 5:
                        this.target.setAnimFrame(-this.flags);
                        break;
                    case 7:
                        this.target.setAnimFrame(-this.flags);
                        break;
                    case 8:
                        this.target.setAnimFrame(-this.flags);
                        break;
                }

                break;
        }
    }
}
