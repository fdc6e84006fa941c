/*
 * Cell showing one hero's figure, shifted one pixel when pressed. The no-argument constructor
 * makes an empty cell with a figure built from zeros and no hero.
 */
package game.contest.ui;

import game.Actor;
import app.ui.cell.Cell;
import game.model.hero.Hero;
import platform.ui.graphics.Graphics;

public class RankCell extends Cell {
	private Actor position;
	
	private Hero entry;

	public RankCell(Hero h) {
		// setEntry creates the figure that setBounds reads, so this call must come first.
		this.setEntry(h);
		this.setBounds(anchorX, anchorY, this.position.getSpan() + 8, this.position.getY() + 8, align);
	}

	public RankCell() {
		this.position = new Actor(0, 0, 0);
		this.setBounds(anchorX, anchorY, this.position.getSpan() + 8, this.position.getY() + 8, align);
	}

	public void setEntry(Hero h) {
		this.entry = h;
		this.position = new Actor(h.getY(), h.getX(), h.getZ());
	}

	@Override
	public void paint(Graphics g) {
		if (this.isPressed()) {
			this.position.setPosition(this.getDrawX() + 1, this.getBottom() + 1, 33);
		} else {
			this.position.setPosition(this.getDrawX(), this.getBottom(), 33);
		}
		this.position.paint(g);
	}

	public Hero getEntry() {
		return this.entry;
	}
}
