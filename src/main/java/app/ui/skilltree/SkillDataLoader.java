/*
 * Holds the skill table and load mode for one request. Constructing it registers a
 * SkillDataHandler and sends message byte 79; the handler later reads skills and fullLoad back
 * from here.
 */
package app.ui.skilltree;

import java.util.Hashtable;
import app.game2.GameMain;

class SkillDataLoader
{
    Hashtable skills;
    boolean fullLoad;
    final SkillTreePanel owner;
    public SkillDataLoader(final SkillTreePanel owner, final Hashtable skills, final boolean fullLoad) {
        this.owner = owner;
        this.skills = skills;
        this.fullLoad = fullLoad;
        try {
            GameMain.loader.registerHandler(new SkillDataHandler(this));
            GameMain.loader.sendByte((byte)79);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
