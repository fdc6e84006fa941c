/*
 * Contract exposing a Hashtable, a Controllable canvas, and load and unload hooks.
 */
package app.model;

import app.data.skill.Controllable;

import java.util.Hashtable;

public interface DataSource {
	public Hashtable getTable();
	public Controllable getCanvas();
	public void load();
	public void unload();
}
