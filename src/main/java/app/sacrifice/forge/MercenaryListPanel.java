/*
 * Scrollable list of unit rows for the forge dialog. setMercenaries adds one row per unit, and all
 * rows share one frame image. A press marks the row under the touch, a drag that moves the list
 * clears its pressed look, and a release on the same row selects it. Selection puts the unit into
 * the owner's confirm window. Once both slots there are filled, it sends the forge request with
 * the mercenary slot's id.
 */
package app.sacrifice.forge;

import app.game.ProgressBar;
import app.model.data.Equipment;
import app.status.StatusPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalSnapList;
import app.ui.tiles.NinePatchFrame;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.util.Vector;

class MercenaryListPanel extends BaseView {
    private VerticalSnapList list;
    private ImageWidget divider;
    private ImageWidget title;
    private ProgressBar scrollBar;
    private StatusPanel selected;
    private Image frame;
    final ForgeDialog owner;

    public MercenaryListPanel(ForgeDialog forge, int width, int height) {
        super();
        owner=forge;
        this.setBounds(anchorX, anchorY, width, height, this.align);
        // The list leaves 28 pixels of the panel height for the title row above it.
        this.list = new VerticalSnapList(this.getSpan(), this.getY() - 28);
        this.divider = new ImageWidget(loadBitmap("line7.png", 5));
        this.title = new ImageWidget(loadBitmap("word_mercenary_list.png", 7));
        this.scrollBar = new ProgressBar(this.list.getY() - 24);
        // The row background is stretched once here and reused by every row built in
        // setMercenaries.
        this.frame = (new NinePatchFrame(loadBitmap("r.png", 5),
                                         this.list.getSpan() - 4, 72)).getImage();
    }

    private void onSelect(StatusPanel info) {
        SoundEffects.playSound((byte) 4, 1);
        if (info.getInfo() != null) {
            // Rows with no unit attached are ignored. The forge request is sent on every selection
            // while both slots stay filled, not only on the first.
            this.owner.confirmButton.setEquip(info.getInfo());
            if (this.owner.confirmButton.isReady()) {
                this.owner.sendForge(this.owner.confirmButton.mercenarySlot.getCard().getId());
            }
        }

    }

    @Override
    public void handlePress(int x, int y) {
        if (this.list.containsTouch(x, y)) {
            this.list.handlePress(x, y);
            StatusPanel item = (StatusPanel) this.list.findChildAt(x, y);
            if (item != null) {
                // Remembered so that handleRelease only selects when the press and the release hit
                // the same row.
                this.selected = item;
                item.setPressed(true);
            }
        }

    }

    /**
     * Rows are appended, not replaced; call resetScroll first to avoid duplicate rows.
     */
    public void setMercenaries(Vector list) {
        for (int i = 0; i < list.size(); ++i) {
            Equipment mercenary = (Equipment) list.elementAt(i);
            StatusPanel item = new StatusPanel(this.frame);
            item.setInfo(mercenary);
            this.list.appendChild(item);
        }

    }

    @Override
    public void paint(Graphics g) {
        this.list.setPosition(this.getDrawX(), this.getTop(), 16 | 1);
        this.list.paint(g);
        this.title.setPosition(this.getX()+24, this.getBottom(), 36);
        this.title.paint(g);
        this.divider.setPosition(this.getDrawX(), title.getTop() - 4, 33);
        this.divider.paint(g);
        // The scroll bar reads the first child's top, so it is updated and drawn only when the
        // list has rows.
        if (!this.list.isEmpty()) {
            this.scrollBar.setPosition(this.list.getLeft() + 16, this.list.getDrawY(),
                                       3);
            this.scrollBar.updateBar(this.list.getTop(), this.list.getFirstChild().getTop(),
                                     this.list.getContentHeight(), this.list.getY(),
                                     this.list.getScrollOffset());
            this.scrollBar.paint(g);
        }

    }


    @Override
    public void handleRelease(int x, int y) {
        this.list.handleRelease(x, y);
        StatusPanel item = (StatusPanel) this.list.findChildAt(x, y);
        if (item != null && item == this.selected) {
            item.setPressed(false);
            this.onSelect(item);
        }

    }

    @Override
    public void handleDrag(int x, int y) {
        this.list.handleDrag(x, y);
        if (this.list.isTouched()) {
            this.scrollBar.startTimer();
        }

        // This only clears the pressed look of the row; selected itself keeps its value.
        if (this.list.isDragged(y) && this.selected != null) {
            this.selected.setPressed(false);
        }

    }

    /**
     * Removes every row from the list; nothing else is reset.
     */
    public void resetScroll() {
        this.list.clearChildren();
    }
}
