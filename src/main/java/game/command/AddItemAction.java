package game.command;

import game2.Updatable;

import java.util.Vector;

/**
 * 加入项目到列表
 * <p>
 * 用于把一个项目加入列表
 */
public class AddItemAction
        implements Action {

    /* 列表 */
    private Vector list;

    /* 需要加入的项目 */
    private Updatable item;

    /**
     * 创建加入指令
     * <p>
     * 创建加入指令,持有列表
     * 与需要加入的项目
     *
     * @param list 列表
     * @param item 需要加入的项目
     */
    public AddItemAction(Vector list, Updatable item) {
        this.list = list;
        this.item = item;
    }

    @Override
    public void execute() {
        // The same item instance is appended on every call. Vector allows duplicates, so running
        // this again adds the item again.
        this.list.addElement(this.item);
    }
}
