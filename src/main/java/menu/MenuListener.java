/*
 * Callbacks for the recharge, mall and exit tabs of MenuPanel.
 */
package menu;

public interface MenuListener {
    void onRecharge();

    void onMall();

    void onExit();
}
