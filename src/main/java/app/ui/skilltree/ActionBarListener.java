/*
 * Receives the five ActionBar tab commands, one method per tab.
 */
package app.ui.skilltree;

public interface ActionBarListener {

    public void showState();

    public void equip();

    public void destiny();

    public void change();

    public void exit();
}
