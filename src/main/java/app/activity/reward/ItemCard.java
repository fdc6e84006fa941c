/*
 * Toggle that draws one item inside a frame. When activated it opens an ItemLoader scene with an
 * ItemMoveRequest built from the owner's source id and the item's id. setItem must run before the
 * item is drawn: until then only the frame shows, and activate does nothing.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.item.request.ItemMoveRequest;
import app.item2.ItemLoader;
import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import app.model.item.Item;
import game.ui.hud.EffectList;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ItemCard extends AbstractToggle {

    private ImageWidget frame;
    
    private EffectList nameText;
    private Image icon;
    private Item item;
    
    private ImageWidget shadow;
    
    final RewardSlotList owner;
    public ItemCard(RewardSlotList owner) {
    	this.owner = owner;
    	
        frame = new ImageWidget(loadBitmap("rect6.png", 5));
        setBounds(anchorX, anchorY, frame.getSpan(), frame.getY(), align);
    }

    /**
     * 设置物品
     */
    public void setItem(Item item) {
        this.item = item;
        // Items below 6 stars get a star image that is drawn once per star; items with 6 stars or
        // more get a single crown image.
        nameText = new EffectList(item.getIcon());
        if(item.getStars() < 6)
            icon = loadBitmap("star.png", 5);
        else
            icon = loadBitmap("icon_imperialcrown.png", 6);
        shadow = new ImageWidget(loadBitmap("title_shadow.png", 5));
    }

    @Override
    public void paint(Graphics g) {
        frame.setPosition(getDrawX(), getDrawY(), 3);
        frame.paint(g);

        // nameText is only created in setItem, so this check tells whether an item has been set.
        if (nameText != null) {
            nameText.setPosition(frame.getDrawX(), frame.getDrawY(), 3);
            nameText.paint(g);
           
            // The star row is drawn only for items of type 7, over a shadow strip near the frame's
            // top left.
            if (item.getType() == 7) {
                shadow.setPosition(frame.getX() + 6, frame.getTop() + 6, 20);
                shadow.paint(g);
                if(item.getStars() < 6) {
                   // Stars are spaced 10 pixels apart, so a 4-star item draws stars at x offsets
                   // 0, 10, 20 and 30 from the shadow.
                   for (int i = 0; i < item.getStars(); i++)
                          g.drawImage(icon, shadow.getX() + i * 10, shadow.getDrawY(), 6);
                } else {
                    g.drawImage(icon, shadow.getX(), shadow.getDrawY(), 6);
                }
            }
        }
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        if (item != null) {
            ItemLoader scene = new ItemLoader(new ItemMoveRequest(owner.owner.source.id, item.getId()));
            // The loader is laid out 8 pixels to the left of and 8 pixels below this card's draw
            // point.
            scene.setLayout(getDrawX() - 8, getDrawY() + 8, 24);
            GameMain.switchScene(scene);
        }
    }

    @Override
    protected void onDestroy() {
        if (frame != null)
            frame.releaseResources();
    }
}
