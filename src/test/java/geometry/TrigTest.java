/*
 * Checks Trig's integer sine and cosine scaled by a radius, and its whole-degree angle from one
 * point to another, across all four quadrants.
 */
package geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrigTest {
	@Test
	public void sinAndCosAreScaledInEveryQuadrant() {
		assertEquals(500, Trig.sinScaled(30, 1000));
		assertEquals(500, Trig.cosScaled(60, 1000));
		assertEquals(1000, Trig.sinScaled(90, 1000));
		// sin 210° is -0.5, so a radius of 1024 gives -512.
		assertEquals(-512, Trig.sinScaled(210, 1024));
		assertEquals(-100, Trig.cosScaled(180, 100));
		assertEquals(-1000, Trig.sinScaled(-90, 1000));
		// 390° wraps to 30°.
		assertEquals(Trig.sinScaled(30, 1000), Trig.sinScaled(390, 1000));
	}

	@Test
	public void angleBetweenGivesDegreesFromTheXAxis() {
		assertEquals(0, Trig.angleBetween(0, 0, 10, 0));
		// 577/1000 is about tan 30°.
		assertEquals(30, Trig.angleBetween(0, 0, 1000, 577));
		assertEquals(60, Trig.angleBetween(0, 0, 577, 1000));
		assertEquals(90, Trig.angleBetween(5, 5, 5, 20));
		assertEquals(150, Trig.angleBetween(0, 0, -1000, 577));
		assertEquals(210, Trig.angleBetween(0, 0, -1000, -577));
		// A point below the x axis at -60° reads as 300°.
		assertEquals(300, Trig.angleBetween(0, 0, 577, -1000));
		assertEquals(315, Trig.angleBetween(0, 0, 10, -10));
	}
}
