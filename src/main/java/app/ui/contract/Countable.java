package app.ui.contract;

/**
 * 表示可以计数和更新的组件
 */
public interface Countable {
    /**
     * showLoading puts the host's loading overlay up again; getCount reports the count it holds.
     */
    void showLoading();

    int getCount();
}
