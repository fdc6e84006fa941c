/*
 * A reward that only carries popup text; apply does nothing, so applying it changes no other
 * state.
 */
package app.ui.skilltree;

class TextReward implements Reward {
    final EquipmentPanel owner;
    private String text;
    
    public TextReward(EquipmentPanel panel, String text) {
        this.owner = panel;
        this.text = text;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public void apply() {
    }
}
