/*
 * Integer trigonometry in whole degrees, using lookup tables scaled by 1024. Sines come from a
 * quarter-wave table that is mirrored into the other three quadrants. Angles come from a linear
 * scan of a tangent table that covers 0 to 45 degrees. angleBetween folds every direction onto
 * that range by octant.
 */
package geometry;

public class Trig
{

	private static final int sinLookup(int index)
	{
		// Java's % keeps the sign of the dividend, so -30 stays -30 and the next line lifts it to
		// 330. The four branches then mirror the 0..90 table: 120 reads sinTable[60] = 887, and
		// 330 gives -sinTable[30] = -512.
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
		// Multiplies the 1024-scaled sine by scale, then shifts the 1024 back off: sinScaled(30,
		// 100) = 512 * 100 >> 10 = 50. The arithmetic shift rounds negative results down, not
		// toward zero.
		return (sinLookup(index) * scale) >> 10;
	}

	public static final int cosScaled(int index, int scale)
	{
		// Uses cos(x) = sin(x + 90), so it shares the same table and rounding.
		return (sinLookup(index + 90) * scale) >> 10;
	}

	private static final int atanIndex(int l1, int l2)
	{
		// Expresses the ratio |l1|/|l2| in steps of 1/1024. The scan returns the first degree
		// whose scaled tangent is at least that ratio, so (1, 2) gives 512 and then degree 27
		// (522). Callers pass the smaller magnitude first, which keeps the ratio within 0..1024.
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

		// Each quadrant branch splits at the 45-degree diagonal, so atanIndex only sees ratios up
		// to 1; steep lines are measured from the nearest vertical axis. Example: (0,0) to (1,2)
		// is quadrant 1 with dx < dy, giving 90 - 27 = 63. Points on the axes also land here, e.g.
		// dy = 0 with dx < 0 gives 180. A positive dx with dy = 0, and identical points, fall
		// through to 0.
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

	// sin(i degrees) * 1024, i = 0..90
	private final static short[] sinTable =
	{
		0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
		178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
		350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
		512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
		658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
		784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
		887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
		962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
		1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
		1024
	};

	// tan(i degrees) * 1024, i = 0..45
	private final static short[] atanTable =
	{
		0, 18, 36, 54, 72, 90, 108, 126, 144, 162,
		181, 199, 218, 236, 255, 274, 294, 313, 333, 353,
		373, 393, 414, 435, 456, 477, 499, 522, 544, 568,
		591, 615, 640, 665, 691, 717, 744, 772, 800, 829,
		859, 890, 922, 955, 989, 1024
	};

} //  class Trig
