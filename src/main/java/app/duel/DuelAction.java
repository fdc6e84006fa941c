/*
 * Contract for one menu action: run it, supply its two icons, and release them.
 */
package app.duel;

import platform.ui.graphics.Image;

/**
 * 决斗操作接口，定义图标和执行动作。
 */
public interface DuelAction {
    void execute();

    Image getIcon();

    Image getPressedIcon();

    /** 释放动作的图标资源 */
    void releaseIcons();
}
