/*
 * Row of hero figures with each hero's level written below it, drawn over a line bar and two word
 * icons. Cells are added with addCell and laid out in insertion order on every paint.
 */
package game.contest.ui;

import engine.GameCanvas;
import java.util.Vector;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

public class RankPanel extends BaseView {
	private ImageWidget wordIcon;
	private ImageWidget levelIcon;
	private ImageWidget lineBar;
	
	private Vector cells;
	
	private Font font;
	

	public RankPanel() {
		super();
		// The font is created once and set on the Graphics for the level numbers, then replaced by
		// the default font after the loop.
		this.font = Font.getFont(0, 3, 18);
		this.wordIcon = new ImageWidget(this.loadBitmap("eg_word_character.png", 7));
		this.levelIcon = new ImageWidget(this.loadBitmap("word_lv.png", 7));
		this.lineBar = new ImageWidget(this.loadBitmap("line2.png", 5));
		this.cells = new Vector();

		this.setBounds(anchorX, anchorY, this.lineBar.getSpan(), 72, align);
	}

	public void addCell(RankCell cell) {
		this.cells.addElement(cell);
	}

	@Override
	public void paint(Graphics g) {
		this.lineBar.setPosition(this.getDrawX(), this.getBottom() - 24, 3);
		this.lineBar.paint(g);

		this.wordIcon.setPosition(this.lineBar.getX() + 112, this.lineBar.getDrawY() - 6, 40);
		this.wordIcon.paint(g);

		this.levelIcon.setPosition(this.lineBar.getX() + 112, this.lineBar.getDrawY() + 6, 24);
		this.levelIcon.paint(g);

		g.setFont(this.font);
		g.setColor(0xFFFFFF);
		
		int size = this.cells.size();
		for (int i = 0; i < size; i++) {
			RankCell cell = (RankCell) this.cells.elementAt(i);

			// Cells step 56 to the right starting 160 past the bar's x: index 0 lands at +160 and
			// index 2 at +272.
			cell.setPosition(this.lineBar.getX() + 160 + i * 56, this.lineBar.getDrawY(), 33);
			cell.paint(g);

			// A cell without a hero gets an empty string instead of a level.
			if (cell.getEntry() == null) {
				g.drawString("", cell.getDrawX(), this.levelIcon.getDrawY(), 3);
			} else {
				g.drawString(String.valueOf(cell.getEntry().getLevel()), cell.getDrawX(), this.levelIcon.getDrawY(), 3);
			}
		}
		g.setFont(GameCanvas.font);
	}
}
