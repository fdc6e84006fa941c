package ui.field;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import platform.ui.graphics.Graphics;

/**
 * The marker of an object being gathered or opened, kept in the map's object table under a fixed
 * key. It stands on the object's tile, remembers the object's id (getCount) and kind (setMode),
 * and once the server confirms (setActive) it flashes a ring over the tile; after LIFE frames it
 * leaves the table (while it is there the field is busy). Timed objects that
 * stand on the same tile are stacked on it with addEntry.
 */
public class Fortress extends BaseNode {
    private final int id;
    private final Hashtable objects;
    private final Vector entries = new Vector();
    private boolean active;
    private int tick;
    private static final int LIFE = 48;
    private int age;

    public Fortress(int tileY, int tileX, int screenY, int id, Hashtable objects) {
        super(null, tileX, tileY, String.valueOf(id), 0);
        this.screenY = screenY;
        this.id = id;
        this.objects = objects;
    }

    public void paint(Graphics g) {
        Enumeration e = this.entries.elements();
        while (e.hasMoreElements()) {
            Actor entry = (Actor)e.nextElement();
            entry.setPriority(this.screenX);
            entry.setState(this.screenY);
            entry.paint(g);
        }
        if (this.active) {
            this.tick++;
            if ((this.tick & 4) == 0) {
                g.setColor(0xFFD100);
                g.drawArc(this.screenX + 4, this.screenY + 4, 40, 40, 0, 360);
            }
        }
        // A use lasts one cycle: then the marker leaves the table and the field takes input again.
        if (++this.age >= LIFE) {
            String[] keys = {"caijin", "caijinchan", "caijinzhi"};
            for (int i = 0; i < keys.length; i++) {
                if (this.objects.get(keys[i]) == this) this.objects.remove(keys[i]);
            }
        }
    }

    public void addEntry(Actor entry) {
        this.entries.addElement(entry);
    }

    public void setMode(int kind) {
        this.kind = (byte)kind;
    }

    public int getCount() {
        return this.id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }
}
