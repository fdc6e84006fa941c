package app.model;

import java.util.Vector;

/**
 * Stage description: id, title, size, type, counts, enabled flag, items, rows and columns.
 */
public interface StageInfo{
	public int getId();
	public String getTitle();
	public int getWidth();
	public int getHeight();
	public byte getType();
	public int getCount();
	public int getLevel();
	public boolean isEnabled();
	public Vector getItems();
	public int getRows();
	public int getColumns() ;
}
