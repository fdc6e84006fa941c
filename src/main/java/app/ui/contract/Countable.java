package app.ui.contract;

/**
 * 表示可以计数和更新的组件
 */
public interface Countable {
    /**
     * update advances state; getCount reports the count it holds.
     */
    void update();

    int getCount();
}
