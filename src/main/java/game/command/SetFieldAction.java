package game.command;

import game2.Camera;
import game2.Renderable;

/**
 * 设置目标记录
 * <p>
 * 用于设置摄像机的当前目标
 */
public class SetFieldAction
        implements Action {

    /* 摄像机 */
    private Camera owner;

    /* 目标对象 */
    private Renderable state;

    /**
     * 设定目标记录
     * <p>
     * 持有摄像机与需要设置的目标
     *
     * @param owner 摄像机
     * @param state 目标对象
     */
    public SetFieldAction(Camera owner, Renderable state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void execute() {
        // The camera's target field is overwritten directly. The previous target is replaced, and
        // a null state is stored as given.
        this.owner.target = this.state;
    }
}
