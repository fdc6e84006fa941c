package game.command;

import java.util.Vector;

/**
 * 移除对象
 * <p>
 * 用于从一个或两个列表中移除某个元素
 */
public class RemoveAction
        implements Action {

    /* 列表 */
    private Vector list;

    /* 第二个列表 */
    private Vector secondList;

    /* 需要移除的对象 */
    private Object item;

    /* 调整模式 */
    private byte mode;

    /**
     * 创建移除指令
     * <p>
     * 加入一个把一个对象从列表中移除的记录
     *
     * @param list 列表
     * @param item 需要移除的对象
     */
    public RemoveAction(Vector list, Object item) {
        this.list = list;
        this.item = item;
        this.mode = 1;
    }

    /**
     * 创建移除指令
     * <p>
     * 加入一个把一个对象从两个列表中移除的记录
     *
     * @param list 列表
     * @param secondList 第二个列表
     * @param item 需要移除的对象
     */
    public RemoveAction(Vector list, Vector secondList, Object item) {
        this.list = list;
        this.secondList = secondList;
        this.item = item;
        this.mode = 0;
    }

    @Override
    public void execute() {
        switch (this.mode) {
            default:
                break;
            case 0:
                // Each list is checked on its own, so the item is removed from whichever list
                // holds it. Only the first occurrence in each list is removed.
                if (this.list.contains(this.item)) {
                    this.list.removeElement(this.item);
                }

                if (this.secondList.contains(this.item)) {
                    this.secondList.removeElement(this.item);
                }
                break;
            case 1:
                // removeElement leaves the list unchanged when the item is absent. secondList is
                // null in this mode and is not read.
                this.list.removeElement(this.item);
                break;
        }
    }
}
