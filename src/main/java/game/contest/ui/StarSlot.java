/*
 * Toggle slot in a ranking row that shows one card: a frame, the card image, stars or a crown, and
 * a count badge. Activating it finds its own index in the owning SlotRow and switches the scene to
 * an item loader that requests that rank's card slot.
 */
package game.contest.ui;

import app.game2.GameMain;
import audio.SoundEffects;
import app.item2.ItemLoader;
import app.item.request.SlotByteRequest;
import app.model.item.Item;
import game.ui.hud.EffectList;
import app.ui.widget.button.AbstractToggle;
import app.ui.digits.PercentDigitText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.ImageWidget;

class StarSlot extends AbstractToggle {
	final SlotRow owner;
	private Item card;
	private ImageWidget frame;
	private EffectList cardImage;
	private Image starIcon;
	private PercentDigitText levelBadge;
	private ImageWidget shadow;

	public StarSlot(SlotRow owner) {
		super();
		this.owner = owner;
		this.frame = new ImageWidget(this.loadBitmap("rect6.png", 5));
		this.setBounds(anchorX, anchorY, this.frame.getSpan(), this.frame.getY(), align);
	}

	public void setCard(Item card) {
		this.card = card;
		// card must be non-null; the icon effect, star image and shadow are all created here.
		this.cardImage = new EffectList(card.getIcon());
		// Fewer than six stars use the star image repeated once per star; six or more use a single
		// crown image.
		if (card.getStars() < 6) {
			this.starIcon = this.loadBitmap("star.png", 5);
		} else {
			this.starIcon = this.loadBitmap("icon_imperialcrown.png", 6);
		}

		this.shadow = new ImageWidget(this.loadBitmap("title_shadow.png", 5));
		// The badge appears only for counts above one.
		if (card.getCount() > 1) {
			this.levelBadge = new PercentDigitText(String.valueOf(card.getCount()));
		}
	}

	@Override
	public void paint(Graphics g) {
		this.frame.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.frame.paint(g);

		// A slot that never received setCard paints only its frame.
		if (this.cardImage != null) {
			this.cardImage.setPosition(this.frame.getDrawX(), this.frame.getDrawY(), 3);
			this.cardImage.paint(g);

			if (this.card.getStars() > 0) {
				this.shadow.setPosition(this.frame.getX() + 6, this.frame.getTop() + 6, 20);
				this.shadow.paint(g);

				if (this.card.getStars() < 6) {
					// Stars step 10 pixels right from the shadow's x, so three stars land at +0,
					// +10 and +20.
					for (int i = 0; i < this.card.getStars(); i++) {
						g.drawImage(this.starIcon, this.shadow.getX() + i * 10, this.shadow.getDrawY(), 6);
					}
				} else {
					g.drawImage(this.starIcon, this.shadow.getX(), this.shadow.getDrawY(), 6);
				}
			}

			if (this.levelBadge != null) {
				this.levelBadge.setPosition(this.frame.getLeft() - 4, this.frame.getBottom() - 4, 40);
				this.levelBadge.paint(g);
			}
		}
	}

	@Override
	public void activate() {
		if (this.owner.slots != null) {
			SoundEffects.playSound((byte) 4, 1);
			// index of this slot in the row, 0 when not found
			int i = 0;
			for (i = 0; i < this.owner.slots.length; i++) {
				if (this.owner.slots[i] == this) {
					break;
				}
			}
			if (i >= this.owner.slots.length) {
				i = 0;
			}
			// The request carries the entry's zero-based rank from the RankRow's data and this
			// slot's index, for example rank 2, slot 1.
			SlotByteRequest request = new SlotByteRequest(this.owner.owner.data.getRank(), i);
			ItemLoader loader = new ItemLoader(request);
			// The loader is placed relative to this slot before the scene switch.
			loader.setLayout(this.getDrawX() - 8, this.getDrawY() + 8, 24);
			GameMain.switchScene(loader);
		}
	}

	@Override
	protected void onDestroy() {
		if (this.frame != null) {
			this.frame.releaseResources();
		}
		if (this.levelBadge != null) {
			this.levelBadge.releaseResources();
		}
		if (this.shadow != null) {
			this.shadow.releaseResources();
		}
	}
}
