/*
 * Intro scene in which six lettered sprites drop one after another into a centered row, and once
 * the last one finishes animating the bar's particle effect starts. The scene is complete when
 * that effect finishes. Everything is drawn at the background's native size into an offscreen
 * image, which paint scales to the screen through a matrix.
 */
package scene;

import android.graphics.Matrix;

import app.game2.GameMain;
import app.ui.layout.BaseView;
import effect.MoveSprite;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class MenuScene extends BaseView {

    private Image image;
    private Graphics canvas;
    private Matrix matrix;
	private Image background = loadBitmap("bg.png", 41);
	private SequenceSprite[] sprites;
	private MoveSprite counter;

	final LevelScene level;

	public MenuScene(LevelScene level) {

		this.level = level;

		// Six sprites, each using six frames from the matching row of names.
		sprites = new SequenceSprite[6];

		String[][] names = {
			{"M0", "M1", "M2", "M3", "M4", "M5"},
			{"oa0", "oa1", "oa2", "oa3", "oa4", "oa5"},
			{"ha0", "ha1", "ha2", "ha3", "ha4", "ha5"},
			{"ob0", "ob1", "ob2", "ob3", "ob4", "ob5"},
			{"hb0", "hb1", "hb2", "hb3", "hb4", "hb5"},
			{"oc0", "oc1", "oc2", "oc3", "oc4", "oc5"}
		};

		int totalWidth = 0;
		for (int i = 0; i < sprites.length; i++)
		{
			sprites[i] = new SequenceSprite(200, 0, 33, 310, names[i], 6);
			// Delays of 0, 200, …, 1000 ms stagger the drops.
			sprites[i].setDelay(i * 200);
			totalWidth += sprites[i].getSpan();
		}
		
		counter = new MoveSprite();

		// Centers the row: with screenWidth 800 and total width 600, x = 100, and each sprite sits
		// at x plus the summed widths of those before it.
		int x = (GameCanvas.screenWidth - totalWidth) / 2;
		int w = 0;

		for (int i = 0; i < sprites.length; i++)
		{
			if (i == 0)
			{
				sprites[i].setPosition(x, 0, 36);
				w += sprites[i].getSpan();
			}
			else
			{
				sprites[i].setPosition(x + w, 0, 36);
				w += sprites[i].getSpan();
			}
		}

        image = GameMain.createBitmap(background.getWidth(), background.getHeight());

        canvas = image.getGraphics();

        float textureWidth  = background.getWidth();
        float textureHeight = background.getHeight();

        // Axes scale independently, e.g. an 800×480 background on a 1600×960 screen gives 2.0 on
        // each; unequal ratios stretch the image.
        float scaleX = (float)(GameCanvas.screenWidth)/ textureWidth;
        float scaleY = (float)(GameCanvas.screenHeight)/ textureHeight;

        matrix = new Matrix();
        matrix.setScale(scaleX , scaleY);
        matrix.postTranslate(0, 0);
	}
	
	@Override
	public void paint(Graphics g) {
        if (image != null) {
            // The offscreen canvas is redrawn every paint in background coordinates, then scaled
            // onto g.
            drawScene(canvas);
            g.drawImage(image, matrix);
        }
	}

	public boolean isComplete()
	{
        // Completion needs the particles to run, and MoveSprite paints them only after
        // setVisible(true).
        return counter.isFinished();
    }

	public void drawScene(Graphics g)
	{
		g.drawImage(background, 0, 0, 20);
		
		for (int i = 0; i < sprites.length; i++)
		{
			sprites[i].paint(g);
		}

		// Coordinates are in background space, before scaling.
		counter.setPosition(610, 365, 20);

		// sprites[5] has the longest delay, so it finishes last.
		if (sprites[5].isDone())
		{
			counter.setVisible(true);
		}

		counter.paint(g);
	}

	@Override
	public void onDestroy() {
		
		for (int i = 0; i < sprites.length; i++)
		{
			sprites[i].releaseResources();
		}

		counter.releaseResources();
        // A null image stops paint from drawing after release.
        image = null;
	}

}
