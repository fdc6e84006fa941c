/*
 * Adds a named board panel to the panel list when played, then hands it to hideAt with the effect
 * list and 30; the panel is created once, in the constructor.
 */
package app.battle2;

import game.effect.BoardPanel;
import app.graphics.FrameArchive;
import java.util.Vector;

public class SpriteStep
extends BaseEffect {
    private Vector effectList;
    private Vector panelList;
    private BoardPanel panel;

    public SpriteStep(Vector queue, FrameArchive archive, String name, Vector effectList, Vector panelList) {
        super(queue);
        this.effectList = effectList;
        this.panelList = panelList;
        this.panel = new BoardPanel(archive, name);
    }

    @Override
    void play() {
        this.panelList.addElement(this.panel);
        this.hideAt(this.effectList, this.panelList, this.panel, 30);
    }
}
