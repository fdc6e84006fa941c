package app.ui.contract;

import app.model.item.EquipItem;
import app.model.item.Item;

/**
 * 表示一个可以执行物品操作的组件
 */
public interface ItemActionPanel {
    /**
     * 重置面板
     */
    void reset();

    /**
     * 设置装备物品
     */
    void setAction(EquipItem action);

    /**
     * 设置操作目标物品
     */
    void setItem(Item item);

    /**
     * 清除面板内容
     */
    void clear();
}
