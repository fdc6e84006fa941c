/*
 * A draw result: text for the popup, and an action applied afterwards.
 */
package app.ui.skilltree;

interface Reward {
    String getText();

    void apply();
}
