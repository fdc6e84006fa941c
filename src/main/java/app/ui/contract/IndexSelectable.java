package app.ui.contract;

import app.model.item.Item;

/**
 * 表示可以通过索引选择的组件
 */
public interface IndexSelectable {
    /**
     * 选择指定索引的选项
     */
    void selectIndex(int index);

    /**
     * 设置物品
     */
    void setItem(Item item);
}
