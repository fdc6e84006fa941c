/*
 * Battle overlay panel. ProgressBar first opens a nine-patch frame; after that the scene paints
 * drifting particles, a central head panel and two SlotLists, and update runs a shake that
 * QuickEffect starts. When the shake's phases run out, the panel returns to its rest spot, applies
 * slot updates from reader over a five-frame window, then resets and sends a byte through
 * GameMain.loader. Slots reach back into this scene for shared images and their gray versions.
 */
package app.battle.overlay;

import app.graphics.ColorFilter;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import data.stream.DataReader;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.io.IOException;

public class BattleScene extends BaseView {
	Image arenaImage;
	Image avatarImage;
	Image iconImage;
	Image gaugeLeftImage;
	Image gaugeMidImage;
	Image gaugeRightImage;
	// 抖动结束后回到的位置
	private int restX;
	private int restY;
	// 本帧的抖动偏移
	private int spawnX;
	private int spawnY;
	// 当前的抖动方向
	private int moveX;
	private int moveY;
	private boolean running = false;
	/**
	 * phase counts completed shake cycles and the shake ends once it reaches phaseLength; mode
	 * selects the shake pattern, and QuickEffect sets it to a value from 1 to 8.
	 */
	private byte phase = 0;
	private byte phaseLength;
	private byte mode = 0;
	/**
	 * In paint, bars[0] is placed left of the head panel and bars[1] right of it; readUpdates
	 * searches both.
	 */
	private SlotList[] bars;
	private ProgressBar progressBar;
	private ParticleSystem particles;
	private ImageWidget headPanel;
	Image[] numberImages;
	/**
	 * Source of slot updates: readUpdates runs only while this is set, and update clears it after
	 * the read window.
	 */
	private DataReader reader;

	// 把图片切成3x3九宫格：中间和四边重复平铺，四角单独绘制
	public final void drawNinePatch(Graphics g, Image img, int x, int y, int width, int height) {
		// u and v are the cell size, and nu and nv are tile counts rounded up. For example, width
		// 35 with u 10 gives nu 4: middle columns 0 and 1 fill the space between the walls, the
		// second clipped to 35 - 30 = 5 px. If nu or nv is below 3, the middle and wall loops draw
		// nothing. The image must be at least three pixels in each direction, or u or v is zero
		// and the modulo throws.
		int u = img.getWidth() / 3;
		int v = img.getHeight() / 3;
		int nu = width % u == 0 ? width / u : width / u + 1;
		int nv = height % v == 0 ? height / v : height / v + 1;

		// 中间区域，逐格剪裁后平铺
		for (int mv = 0; mv < nv - 2; mv++) {
			for (int mu = 0; mu < nu - 2; mu++) {
				// The last middle row and column get the leftover size, such as width - (nu - 1) *
				// u, so tiles stop exactly where the right and bottom walls begin.
				if (mv == nv - 3) {
					if (mu == nu - 3) {
						g.setClip(x + u + u * mu, y + v + v * mv, width - (nu - 1) * u,
								height - (nv - 1) * v);
					} else {
						g.setClip(x + u + u * mu, y + v + v * mv, u, height - (nv - 1) * v);
					}
				} else {
					if (mu == nu - 3) {
						g.setClip(x + u + u * mu, y + v + v * mv, width - (nu - 1) * u, v);
					} else {
						g.setClip(x + u + u * mu, y + v + v * mv, u, v);
					}
				}
				// The whole image is drawn one cell up and left of the clip so its center cell
				// lands in the clipped tile; the wall loops use the same offset to pick edge
				// cells.
				g.drawImage(img, u * mu + x, v * mv + y, 20);
			}
		}
		// 上墙, 剪裁以确保不会溢出
		for (int mu = 0; mu < nu - 2; mu++) {
			if (mu == nu - 3) {
				g.setClip(x + u + u * mu, y, width - (nu - 1) * u, v);
			} else {
				g.setClip(x + u + u * mu, y, u, v);
			}
			g.drawImage(img, u * mu + x, y, 20);
		}
		// 左墙
		for (int mv = 0; mv < nv - 2; mv++) {
			if (mv == nv - 3) {
				g.setClip(x, y + v + v * mv, u, height - (nv - 1) * v);
			} else {
				g.setClip(x, y + v + v * mv, u, v);
			}
			g.drawImage(img, x, v * mv + y, 20);
		}
		// 右墙
		for (int mv = 0; mv < nv - 2; mv++) {
			if (mv == nv - 3) {
				g.setClip(x + width - u, y + v + v * mv, u, height - (nv - 1) * v);
			} else {
				g.setClip(x + width - u, y + v + v * mv, u, v);
			}
			// Drawing at x + width - 3u puts the image's right column under the clip at x + width
			// - u; the bottom wall uses y + height - 3v in the same way.
			g.drawImage(img, x + width - u * 3, v * mv + y, 20);
		}
		// 下墙
		for (int mu = 0; mu < nu - 2; mu++) {
			if (mu == nu - 3) {
				g.setClip(x + u + u * mu, y + height - v, width - (nu - 1) * u, v);
			} else {
				g.setClip(x + u + u * mu, y + height - v, u, v);
			}
			g.drawImage(img, u * mu + x, y + height - v * 3, 20);
		}
		// 左上角
		g.setClip(x, y, u, v);
		g.drawImage(img, x, y, 20);
		// 右上角
		g.setClip(x + width - u, y, u, v);
		g.drawImage(img, x + width, y, 24);
		// 左下角
		g.setClip(x, y + height - v, u, v);
		g.drawImage(img, x, y + height, 36);
		// 右下角
		g.setClip(x + width - u, y + height - v, u, v);
		g.drawImage(img, x + width, y + height, 40);
		
		GameUtil.clearScreen(g);
	}

	// 读取各格子的当前值和目标值
	private void readUpdates() {
		try {
			// Message layout: one skipped byte, a count byte, then per entry an int id and two
			// shorts for current and target. Ids are looked up in bars[0] and then bars[1], ids
			// found in neither are ignored, and an IOException drops the remaining entries.
			reader.readByte();
			int count = reader.readByte();
			for(int i=0;i<count;i++){
				int id = reader.readInt();
				short current = reader.readShort();
				short target = reader.readShort();
				if (bars[0].containsSlot(id)) {
					Slot slot = bars[0].getSlot(id);
					// Only a drop from nonzero to zero turns the slot gray, so a slot already at
					// zero is not rebound.
					if (current == 0 && slot.getCurrent() != 0) {
						slot.bindImages();
					}
					slot.setCurrent(current);
					slot.setTarget(target);
				} else if (bars[1].containsSlot(id)) {
					Slot slot = bars[1].getSlot(id);
					if (current == 0 && slot.getCurrent() != 0) {
						slot.bindImages();
					}
					slot.setCurrent(current);
					slot.setTarget(target);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the result of ColorFilter.toGrayscale; Slot.bindImages calls this with pixel 0 for
	 * every gray image.
	 */
	public Image scaleImage(Image img, int pixel) {
		img = ColorFilter.toGrayscale(img, pixel);
		return img;
	}

	/**
	 * Gray versions of the avatar, gauge and digit images, built lazily by the first
	 * Slot.bindImages call and then reused by every slot.
	 */
	Image portraitImage;
	Image digitLeftImage;
	Image digitMidImage;
	Image digitRightImage;
	/**
	 * Shake amplitude per axis; each shake step moves the panel by plus or minus this amount.
	 */
	private int stepX;
	private int stepY;
	private byte readTicks;
	public void update() {
		if (running) {
			// Once the phase budget is spent, the panel snaps back to its rest spot on every frame
			// while the read window and the reset run.
			if (phase >= phaseLength) {
				if (reader != null) {
					// Reads once on the first frame of the window. readTicks then counts 0 to 4,
					// and on the fifth frame reader is dropped, so the reset below runs on the
					// sixth frame.
					if (readTicks == 0) {
						readUpdates();
					}
					if (readTicks++ >= 4) {
						reader = null;
						readTicks = 0;
					}
				} else {
					// Clears all shake state so the next effect starts from phase 0; running going
					// false lets BattleHandler spawn again. An IOException from the send is only
					// printed.
					spawnX = 0;
					spawnY = 0;
					running = false;
					phase = 0;
					mode = 0;
					moveX = 0;
					moveY = 0;
					try {
						GameMain.loader.sendByte((byte) 112);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				this.setPosition(restX, restY, 20);
			} else {
				// The rest spot is captured only at the very start, before any offset has been
				// applied.
				if (phase == 0 && moveX == 0 && moveY == 0) {
					restX = this.getX();
					restY = this.getTop();
				}
				// Each mode flips direction every frame: modes 1 and 2 move on y, 3 and 4 on x,
				// and 5 to 8 on both, with phase counted on x. Phase rises once per out-and-back
				// pair. For example, mode 1 with stepY 4 moves -4 (phase 1), +4, -4 (phase 2), and
				// so on.
				switch(mode) {
				case 1:
					if (moveY >= 0) {
						moveY = -stepY;
						spawnY = moveY;
						phase++;
					} else {
						moveY = stepY;
						spawnY = moveY;
					}
					break;
				case 2:
					if (moveY <= 0) {
						moveY = stepY;
						spawnY = moveY;
						phase++;
					} else {
						moveY = -stepY;
						spawnY = moveY;
					}
					break;
				case 3:
					if (moveX >= 0) {
						moveX = -stepX;
						spawnX = moveX;
						phase++;
					} else {
						moveX = stepX;
						spawnX = moveX;
					}
					break;
				case 4:
					if (moveX <= 0) {
						moveX = stepX;
						spawnX = moveX;
						phase++;
					} else {
						moveX = -stepX;
						spawnX = moveX;
					}
					break;
				case 5:
					if (moveY >= 0) {
						moveY = -stepY;
						spawnY = moveY;
					} else {
						moveY = stepY;
						spawnY = moveY;
					}
					if (moveX >= 0) {
						moveX = -stepX;
						spawnX = moveX;
						phase++;
					} else {
						moveX = stepX;
						spawnX = moveX;
					}
					break;
				case 6:
					if (moveY >= 0) {
						moveY = -stepY;
						spawnY = moveY;
					} else {
						moveY = stepY;
						spawnY = moveY;
					}
					if (moveX <= 0) {
						moveX = stepX;
						spawnX = moveX;
						phase++;
					} else {
						moveX = -stepX;
						spawnX = moveX;
					}
					break;
				case 7:
					if (moveY <= 0) {
						moveY = stepY;
						spawnY = moveY;
					} else {
						moveY = -stepY;
						spawnY = moveY;
					}
					if (moveX >= 0) {
						moveX = -stepX;
						spawnX = moveX;
						phase++;
					} else {
						moveX = stepX;
						spawnX = moveX;
					}
					break;
				case 8:
					if (moveY <= 0) {
						moveY = stepY;
						spawnY = moveY;
					} else {
						moveY = -stepY;
						spawnY = moveY;
					}
					if (moveX <= 0) {
						moveX = stepX;
						spawnX = moveX;
						phase++;
					} else {
						moveX = -stepX;
						spawnX = moveX;
					}
					break;
				}
				// Offsets are applied to the current position, so alternating signs keep the panel
				// oscillating around the rest spot.
				this.setPosition(this.getX() + spawnX, this.getTop() + spawnY, 20);
			}
		}
	}

	public void setMode(int mode) {
		this.mode = (byte) mode;
	}

	public void paint(Graphics g) {
		progressBar.paint(g);
		// Only an opened frame gets contents. The particles take this frame's shake step as their
		// offset, and spawnX and spawnY are zeroed afterward, so each step shifts particles for
		// one paint only.
		if(progressBar.isFull()){
			particles.paint(g, spawnX, spawnY);
			headPanel.setPosition(getDrawX(), getDrawY(), 3);
			headPanel.paint(g);
			// The two bars sit half the head panel's span out from getDrawX(), plus 5 px on the
			// right and minus 4 px on the left.
			bars[1].setPosition(getDrawX() + headPanel.getSpan() / 2 + 5, getDrawY(), 6);
			bars[1].paint(g);
			bars[0].setPosition(getDrawX() - headPanel.getSpan() / 2 + 4, getDrawY(), 10);
			bars[0].paint(g);
			spawnX = 0;
			spawnY = 0;
		}
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
	public boolean isRunning(){
		return running;
	}
	/**
	 * A fully open frame counts as active, and BattleHandler spawns effects only then.
	 */
	public boolean isActive() {
		return progressBar.isFull();
	}
	/**
	 * The shake and the particles stay frozen until ProgressBar reports full.
	 */
	public void updateAll() {
		if(progressBar.isFull()){
			update();
			particles.update();
		}
	}

	/**
	 * Releases the listed ImageCache entries and the ten number_n digits, then the particle images
	 * and both slot lists.
	 */
	public void onDestroy() {
    ImageCache.releaseImage("bg.png", 5);
    ImageCache.releaseImage("vs.png", 12);
    ImageCache.releaseImage("tiao.png", 12);
    ImageCache.releaseImage("b_hp.png", 12);
    ImageCache.releaseImage("b_mp.png", 12);
    ImageCache.releaseImage("headframe.png", 12);
    ImageCache.releaseImage("headframe2.png", 12);
    ImageCache.releaseImage("quickcha.png", 12);
    for (int i = 0; i < 10; i++) {
      ImageCache.releaseImage("number_n_" + i + ".png", 8);
    }
    particles.dispose();
    bars[0].releaseResources();
    bars[1].releaseResources();
  }
}
