/*
 * Carries no data: readFrom consumes nothing from the stream, and describe() returns a fixed
 * cooking label.
 */
package app.item.effect;

import data.stream.DataReader;

public class CookingEffect implements ItemEffect{
	@Override
	public int getType() {
		return 15;
	}

	@Override
	public void readFrom(DataReader dr) {
	}

	@Override
	public String describe() {
		return "¤ccccff料理：提升能力";
	}
}
