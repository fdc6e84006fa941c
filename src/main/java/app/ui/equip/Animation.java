package app.ui.equip;

import app.effect.particle.Animator;
import app.effect.particle.Glint;
import app.ui.shop.TextUtil;
import app.ui.skilltree.MercenaryCard;
import java.util.Vector;

/**
 * Sparkles over the card of another character while its details load in the state tab.
 */
class Animation extends Animator {
    final MenuCallback panel;

    Animation(MenuCallback panel, MercenaryCard card) {
        this.panel = panel;
        setBounds(card.getX(), card.getTop(), card.getSpan(), card.getY(), 20);
        Vector glints = new Vector();
        for (int i = 0; i < 8; i++) {
            glints.addElement(new Glint(TextUtil.randomRange(0, 600)));
        }
        setParticles(glints);
    }
}
