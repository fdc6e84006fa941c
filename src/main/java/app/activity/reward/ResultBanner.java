/*
 * Banner of two word images whose width is both image widths plus 8 pixels. paint draws the second
 * image 8 pixels below the first.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

class ResultBanner extends BaseView {
	
	private Image sportsOverWord = loadBitmap("word_sportsover.png", 7);
	private Image competitionOverWord = loadBitmap("word_competitionisover.png", 7);
	final ResultPanel owner;
	public ResultBanner(ResultPanel owner) {

		this.owner = owner;
		setBounds(anchorX, anchorY, this.sportsOverWord.getWidth() + 8 + competitionOverWord.getWidth(), height, align);
	}

	public void paint(Graphics g) {
		g.drawImage(this.sportsOverWord, this.getX(), this.getDrawY(), 6);
		g.drawImage(this.competitionOverWord, this.getLeft(), this.getDrawY() + 8, 10);
	}

}
