package app.ui.contract;

import platform.ui.graphics.Graphics;

/**
 * UI组件的基础接口，定义了所有可渲染组件的基本行为
 */
public interface Widget {
    /**
     * 绘制组件
     */
    void paint(Graphics g);

    /**
     * 处理按下事件
     */
    void handlePress(int x, int y);

    /**
     * 处理释放事件
     */
    void handleRelease(int x, int y);

    /**
     * 处理拖动事件
     */
    void handleDrag(int x, int y);

    /**
     * 获取可见性
     */
    boolean isVisible();

    /**
     * 释放资源
     */
    void releaseResources();
}
