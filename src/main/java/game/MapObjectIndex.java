/*
 * Presents a MapObjectView as an indexed entry: type is always 2, the flag comes from row, x from
 * column, and y is the level.
 */
package game;

import app.lookup.IndexedEntry;
import app.ui.shop.GameUtil;

class MapObjectIndex implements IndexedEntry
{
	final MapObjectView view;

	MapObjectIndex(MapObjectView v)
	{
		view = v;
	}

	@Override
	public int getType()
	{
		return 2;
	}

	@Override
	public int getFlag()
	{
		return GameUtil.mapSlotIndexAlt(view.row);
	}

	@Override
	public int getOffsetX()
	{
		return GameUtil.mapSlotIndex(view.column);
	}

	@Override
	public int getOffsetY()
	{
		return view.level;
	}
}
