/*
 * Base for widgets whose hit area and pressed state live in a WidgetBackground panel: a press sets
 * the panel selected, and a release inside it calls onActivate.
 */
package app.duel;

import app.ui.layout.BaseView;
import platform.ui.graphics.Image;

/**
 * 可点击的UI小部件基类。
 * 提供按下/释放交互逻辑，子类实现{@link #onActivate()}定义点击行为。
 */
public abstract class ClickableWidget extends BaseView{
    public ClickableWidget(int displayX, int displayY, int anchor) {
        // The panel is built first because the widget's bounds are copied from the panel's size.
        panel = new WidgetBackground(displayX, displayY, anchor);
        setBounds(displayX, displayY, panel.getSpan(), panel.getY(), anchor);
    }

    /**
     * 设置激活状态
     */
    public void setActive(boolean active) {
        this.panel.setSelected(active);
    }

    /**
     * 处理鼠标释放事件。
     * 如果之前已激活，判断释放点是否在发生点击处，若是则执行onActivate，否则取消激活。
     */
    @Override
    public void handleRelease(int u, int v) {
        // After onActivate runs, the panel stays selected; only a release outside the panel clears
        // the selection.
        if (panel.isSelected() && panel.containsTouch(u, v)) {
            onActivate();
        } else {
            panel.setSelected(false);
        }
    }

    /**
     * 检测指定点是否在控件面板内
     */
    public boolean isHit(int u, int v) {
        return panel.containsTouch(u, v);
    }

    public boolean isActive() {
        return panel.isSelected();
    }

    /**
     * 被点击时的回调
     */
    public abstract void onActivate();

    protected WidgetBackground panel;
    /**
     * Icons drawn by subclasses; ActionButton fills them from its action.
     */
    protected Image activeImage;
    protected Image idleImage;
}
