package geometry;

public class Trig
{

	private static final int sinLookup(int index)
	{
		index %= 360;

		if (index < 0) index += 360;

		if (index <= 90)
		{
			return sinTable[index];
		}
		else if (index <= 180)
		{
			return sinTable[180 - index];
		}
		else if (index <= 270)
		{
			return -sinTable[index - 180];
		}
		else
		{
			return -sinTable[360 - index];
		}

	} //  sinLookup

	public static final int sinScaled(int index, int scale)
	{
		return (sinLookup(index) * scale) >> 10;
	}

	public static final int cosScaled(int index, int scale)
	{
		return (sinLookup(index + 90) * scale) >> 10;
	}

	private static final int atanIndex(int l1, int l2)
	{
		int index = (Math.abs(l1) << 10) / Math.abs(l2);

		for (int i = 0; i < atanTable.length; ++i)
		{
			if (index <= atanTable[i]) return i;
		}

		return 0;
	}

	/** Angle in degrees from the x-axis of the line from (x1, y1) to (x2, y2). */
	public static final int angleBetween(int x1, int y1, int x2, int y2)
	{
		int dx = x2 - x1;
		int dy = y2 - y1;
		int ang;

		if (dx >= 0 && dy > 0) // quad 1
		{
			if (dx < dy)
				ang = 90 - atanIndex(dx, dy);
			else if (dx > dy)
				ang = atanIndex(dy, dx);
			else if (dx == dy)
				ang = 45;
			else ang = 90;
		}
		else if (dx < 0 && dy >= 0) // quad 2
		{
			if (Math.abs(dx) < dy)
				ang = atanIndex(dx, dy) + 90;
			else if (Math.abs(dx) > dy)
				ang = 180 - atanIndex(dy, dx);
			else if (Math.abs(dx) == dy)
				ang = 135;
			else ang = 180;
		}
		else if (dx <= 0 && dy < 0) // quad 3
		{
			if (Math.abs(dx) < Math.abs(dy))
				ang = 270 - atanIndex(dx, dy);
			else if (Math.abs(dx) > Math.abs(dy))
				ang = atanIndex(dy, dx) + 180;
			else if (Math.abs(dx) == Math.abs(dy))
				ang = 225;
			else ang = 270;
		}
		else if (dx > 0 && dy < 0) // quad 4
		{
			if (dx < Math.abs(dy))
				ang = atanIndex(dx, dy) + 270;
			else if (dx > Math.abs(dy))
				ang = 360 - atanIndex(dy, dx);
			else ang = 315;
		}
		else ang = 0;
		return ang;
	} //  angleBetween

	private final static short[] sinTable =
	{
	};

	private final static short[] atanTable =
	{
	};

} //  class Trig
