/*
 * Fixed 600 by 120 view showing one mercenary. It has a portrait card, three bars fed with level,
 * HP and MP, and two value bars fed with experience and the next-experience value. updateStats
 * copies values in, and paint positions every piece relative to the portrait and the top edge on
 * each frame.
 */
package game.mercenary.reshape;

import app.ui.layout.BaseView;
import app.ui.skilltree.SkillBar;
import app.ui.skilltree.SkillExpBar;
import app.ui.tiles.NinePatchFrame;
import game.data.model.Mercenary;
import game.ui.hud.ItemCard;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class MercenaryStatusPanel extends BaseView
{
    final MercenaryScreen owner;
    private SkillExpBar[] expBars;
    ItemCard portrait;
    private SkillBar[] statusBars;

    public MercenaryStatusPanel(MercenaryScreen screen)
    {
        super();
    	owner = screen;
        setBounds(anchorX, anchorY, 600, 120, align);
        Image bitmap = new NinePatchFrame(loadBitmap("r.png", 5),89,112).getImage();
        portrait = new ItemCard(bitmap);
        statusBars = new SkillBar[3];
        statusBars[0] = new SkillBar(loadBitmap("status_lv.png", 5), loadBitmap("status_level_strip.png", 5));
        statusBars[1] = new SkillBar(loadBitmap("status_hp.png", 5), loadBitmap("status_hp_strip.png", 5));
        statusBars[2] = new SkillBar(loadBitmap("status_mp.png", 5), loadBitmap("status_mp_strip.png", 5));
        expBars = new SkillExpBar[2];
        expBars[0] = new SkillExpBar(loadBitmap("status_exp.png", 5));
        expBars[1] = new SkillExpBar(loadBitmap("status_next.png", 5));
    }

    /**
     * Bars keep their last values until this is called again. HP and MP are given as current and
     * maximum, while level and the two experience values are given as single numbers.
     */
    public void updateStats(Mercenary weapon)
    {
        portrait.setItem(weapon);
        statusBars[0].setValue(weapon.getLevel());
        statusBars[1].setRange(weapon.getHp(), weapon.getMaxHp());
        statusBars[2].setRange(weapon.getMp(), weapon.getMaxMp());
        expBars[0].setValue(weapon.getExp());
        expBars[1].setValue(weapon.getNextExp());
    }

    @Override
    public void paint(Graphics g)
    {
        portrait.setPosition(getX(), getTop(), 20);
        portrait.paint(g);
        for(int i = 0; i < statusBars.length; i++)
        {
            // Bars stack 32 pixels apart, starting 16 below the top. Indices 0, 1 and 2 land at
            // top+16, top+48 and top+80.
            statusBars[i].setPosition(portrait.getLeft() + 16, getTop() + 16 + 32 * i, 20);
            statusBars[i].paint(g);
        }

        for(int j = 0; j < expBars.length; j++)
        {
            // The experience bars are anchored to the bottom of the last status bar. Index 0 sits
            // at that bottom and index 1 sits 40 pixels higher.
            expBars[j].setPosition(statusBars[0].getLeft() + 24, statusBars[statusBars.length - 1].getBottom() - 40 * j, 36);
            expBars[j].paint(g);
        }

    }
}
