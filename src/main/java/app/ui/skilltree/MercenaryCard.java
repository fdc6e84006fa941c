/*
 * A roster card for one hero. It has a blue backing for the player's own card and a red one for a
 * mercenary, an avatar built from the entry's attack value, and a rotating halo shown while the
 * card is selected. Badges come from the entry: a mercenary word image on cards that aren't the
 * player's, a battle icon when the type is 1, and a rank number drawn in one of two digit styles.
 * MercenaryListPanel creates these cards and drives pressing and selection. The CardCallback is
 * only stored here so others can fetch it.
 */
package app.ui.skilltree;

import app.item.card.CardCallback;
import app.model.CharacterData;
import app.ui.cell.Cell;
import app.ui.digits.PercentDigitText;
import app.ui.digits.TextRenderer;
import app.ui.digits.TimeDigitText;
import app.ui.layout.ImageWidget;
import app.ui.layout.RotatingImage;
import app.ui.widget.Smiley;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class MercenaryCard extends Cell {
    private Smiley avatar;
    private ImageWidget battleIcon;
    private RotatingImage halo;
    private ImageWidget background;
    private ItemData data;
    private CardCallback callback;
    private boolean selected;
    private boolean mine;
    private ImageWidget wordIcon;
    private TextRenderer levelBadge;

    public MercenaryCard(ItemData data, boolean mine, int width, int height) {
        this.data = data;
        this.mine = mine;
        // The avatar is keyed by the attack field; for the player's own card, MercenaryListPanel
        // puts the world's type there.
        this.avatar = new Smiley(data.getAttack(), false);
        this.background = new ImageWidget(this.loadBitmap(mine?"bust_back_blue.png":"bust_back_red.png", 5));
        Image haloImage = this.loadBitmap("bust_back_halo.png", 4);
        // The halo rotates about its own centre, at half its width and half its height.
        this.halo = new RotatingImage(haloImage, 0, 15, haloImage.getWidth() >> 1, haloImage.getHeight() >> 1);
        // A rank of 0 or below gets no badge. Ranks 1 to 39 use TimeDigitText and ranks 40 and up
        // use PercentDigitText, so rank 12 and rank 45 get different styles.
        if(data.getRank() > 0) {
            if(data.getRank() < 40) {
                this.levelBadge = new TimeDigitText(String.valueOf(data.getRank()));
            } else {
                this.levelBadge = new PercentDigitText(String.valueOf(data.getRank()));
            }
        }

        this.updateBadges();
        this.setBounds(super.anchorX, super.anchorY, width, height, super.align);
    }

    public void setCallback(CardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void paint(Graphics g) {
        // pressed cards are drawn shifted by one pixel
        if(this.isPressed()) {
            this.background.setPosition(this.getDrawX() + 1, this.getDrawY() + 17, 3);
        } else {
            this.background.setPosition(this.getDrawX(), this.getDrawY() + 16, 3);
        }

        this.background.paint(g);
        // The halo is drawn before the avatar, so it shows behind the avatar.
        if(this.selected) {
            this.halo.setPosition(this.background.getDrawX() - 4, this.background.getDrawY() - 4, 3);
            this.halo.paint(g);
        }

        this.avatar.setPosition(this.background.getDrawX() - 4, this.background.getDrawY() - 4, 3);
        this.avatar.paint(g);
        // The battle icon is drawn only together with the word image, so the player's own card of
        // type 1 shows neither. When both show, the word image moves 8 pixels right and the battle
        // icon is placed against it.
        if(this.wordIcon != null) {
            if(this.battleIcon != null) {
                this.wordIcon.setPosition(this.avatar.getDrawX() + 8, this.avatar.getTop() - 4, 17);
                this.battleIcon.setPosition(this.wordIcon.getX(), this.wordIcon.getDrawY(), 10);
                this.battleIcon.paint(g);
            } else {
                this.wordIcon.setPosition(this.avatar.getDrawX(), this.avatar.getTop() - 4, 17);
            }

            this.wordIcon.paint(g);
        }

        if(this.levelBadge != null) {
            this.levelBadge.setPosition(this.avatar.getLeft() + 8, this.avatar.getBottom() - 6, 40);
            this.levelBadge.paint(g);
        }

    }

    /**
     * A deselected card has its avatar greyed, and a selected card shows it in colour.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if(this.selected) {
            this.avatar.setGray(false);
        } else {
            this.avatar.setGray(true);
        }

    }

    /**
     * Adds or drops the two image badges to match mine and the entry's type. An existing image is
     * reused, so calling this again after a type change is enough; the rank badge is not touched
     * here.
     */
    public void updateBadges() {
        if(!this.mine) {
            if(this.wordIcon == null) {
                this.wordIcon = new ImageWidget(this.loadBitmap("word_mercenary.png", 7));
            }
        } else {
            this.wordIcon = null;
        }

        if(this.data.getType() == 1) {
            if(this.battleIcon == null) {
                this.battleIcon = new ImageWidget(this.loadBitmap("battle_icon.png", 6));
            }
        } else {
            this.battleIcon = null;
        }

    }

    /**
     * Takes the level of a loaded stats record, so the roster entry follows the stats shown.
     */
    public void setData(CharacterData record) {
        this.data.setLevel(record.getLevel());
    }

    public boolean isMine() {
        return this.mine;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public ItemData getData() {
        return this.data;
    }

    @Override
    public void onDestroy() {
        if(this.background != null) {
            this.background.releaseResources();
        }

        if(this.halo != null) {
            this.halo.releaseResources();
        }

        if(this.avatar != null) {
            this.avatar.releaseResources();
        }
    }

    public CardCallback getCallback() {
        return this.callback;
    }
}
