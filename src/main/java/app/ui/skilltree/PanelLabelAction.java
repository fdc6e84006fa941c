/*
 * A Reward that shows the label it was given; applying it calls GameConfig.loadConfig.
 */
package app.ui.skilltree;

import app.data3.GameConfig;

class PanelLabelAction implements Reward {

    final EquipmentPanel panel;
    private String label;

    public PanelLabelAction(EquipmentPanel panel, String label) {
        super();
        this.panel = panel;
        this.label = label;
    }

    @Override
    public String getText() {
        return this.label;
    }

    @Override
    public void apply() {
        GameConfig.loadConfig();
    }
}
