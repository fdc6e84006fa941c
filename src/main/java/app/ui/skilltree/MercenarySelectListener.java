/*
 * Told which card became selected, both on preselection and on a tap that changes the selection.
 */
package app.ui.skilltree;

public interface MercenarySelectListener {

    public void onSelected(MercenaryCard card);

}
