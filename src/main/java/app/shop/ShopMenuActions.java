/*
 * Callback contract that the shop menu calls when its buy, sell or exit tab is tapped.
 */
package app.shop;

public interface ShopMenuActions {

    void buy();

    void sell();

    void exit();
}
