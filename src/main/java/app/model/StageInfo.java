package app.model;

import java.util.Vector;

/**
 * Stage description: title, size, type, counts, enabled flag, items, rows and columns.
 */
public interface StageInfo{
	public String getTitle();
	public int getWidth2();
	public int getHeight2();
	public byte getType();
	public int getCount2();
	public int getLevel2();
	public boolean isEnabled();
	public Vector getItems();
	public int getRows();
	public int getColumns() ;
}
