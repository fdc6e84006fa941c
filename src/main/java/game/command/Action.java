package game.command;

/**
 * 【模块】事件处理器
 * <p>
 * 游戏事件处理器
 * 设计用于包纳游戏运行时相应的动作
 */
public interface Action {

    /**
     * 执行动作
     * <p>
     * 执行设计相应的动作
     */
    void execute();
}
