/*
 * One role slot on the role screen: an avatar, an action button, a delete button and text strips
 * for the role's details, all filled by setRoleInfo. Touches come as a press/release pair.
 * handlePress marks the first widget hit as selected. handleRelease activates that widget only if
 * the release lands inside it, then clears every selection.
 */
package game.ui;

import game.util.ColorUtil;
import app.entity.Troop;
import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import game.zodiac.SpriteInfo;
import platform.ui.graphics.Graphics;

class RoleCreatePanel extends BaseView {
    private AvatarView avatar;
    final RoleSelectScreen screen;
    /**
     * Starts as a CreateRoleButton, which does nothing, and is replaced by a LoginButton in
     * setRoleInfo.
     */
    private AbstractToggle createButton;
    private AbstractToggle deleteButton;
    private LabelField constellationStrip;
    private LabelField jobStrip;
    private TitleLabel titleLabel;
    private LabelField titleStrip;
    private LabelField prestigeStrip;
    private LabelField pkStrip;
    private LabelField activeStrip;
    /**
     * Null until setRoleInfo runs; DeleteRoleButton and LoginButton read it.
     */
    Troop role;

    public RoleCreatePanel(RoleSelectScreen screen, int x, int y, int anchor) {
        this.screen = screen;
        this.setBounds(x, y, 300, 312, anchor);
        this.avatar = new AvatarView(this, this.getX(), this.getTop(), 20);
        this.createButton = new CreateRoleButton(this);
        this.deleteButton = new DeleteRoleButton(this);
        // The strips are laid out in a chain, each built from the bounds of one made before it, so
        // this construction order must hold.
        this.constellationStrip = new LabelField(this,
                loadBitmap("word_strip_constellation.png", 7), this.avatar.getLeft() + 16, this.avatar.getBottom() - 2,
                168, 40, 36);
        this.jobStrip = new LabelField(this, loadBitmap("word_strip_job.png", 7), this.constellationStrip.getDrawX(),
                this.constellationStrip.getTop(), 168, 40, 33);
        this.titleLabel = new TitleLabel(this, this.jobStrip.getDrawX(), this.jobStrip.getTop(), 168, 40, 33);
        this.titleStrip = new LabelField(this, loadBitmap("word_strip_title.png", 7), this.avatar.getX(),
                this.avatar.getBottom(), 145, 56, 20);
        this.prestigeStrip = new LabelField(this, loadBitmap("word_strip_prestige.png", 7), this.titleStrip.getLeft(),
                this.titleStrip.getBottom(), 145, 56, 36);
        this.pkStrip = new LabelField(this, loadBitmap("word_strip_pk.png", 7), this.titleStrip.getX(),
                this.titleStrip.getBottom(), 145, 56, 20);
        this.activeStrip = new LabelField(this, loadBitmap("word_strip_active.png", 7), this.pkStrip.getLeft(),
                this.pkStrip.getBottom(), 145, 56, 36);
    }

    /**
     * Builds and activates a fresh LoginButton directly, bypassing touch handling and whichever
     * button is installed.
     */
    public void onLoginClicked() {
        (new LoginButton(this)).activate();
    }

    /**
     * Only the first widget hit is selected, checked in the order avatar, create, delete.
     */
    public void handlePress(int x, int y) {
        if (this.avatar.containsTouch(x, y)) {
            this.avatar.setSelected(true);
        } else if (this.createButton.containsTouch(x, y)) {
            this.createButton.setSelected(true);
        } else if (this.deleteButton.containsTouch(x, y)) {
            this.deleteButton.setSelected(true);
        }

    }

    /**
     * Each call replaces the action button and rebuilds the avatar's sprite. constellation must be
     * 0 to 11: for example 2 shows 双子座, and any value outside that range throws.
     */
    public void setRoleInfo(Troop role, SpriteInfo info) {
        this.role = role;
        this.avatar.setRole(role);
        this.createButton = new LoginButton(this);
        this.titleLabel.setTitle(this.role.title);
        this.jobStrip.setText(ColorUtil.getJobName(this.role.job));
        String[] constellations = {"牧羊座", "金牛座", "双子座", "巨蟹座",
                "狮子座", "室女座", "天秤座", "天蝎座",
                "射手座", "摩羯座", "宝瓶座", "双鱼座"};

        this.constellationStrip.setText(constellations[this.role.constellation]);
        this.titleStrip.setText(info.label);
        // The prestige, pk and active strips show info.startX, startY and rows as decimal text.
        this.prestigeStrip.setText(String.valueOf(info.startX));
        this.pkStrip.setText(String.valueOf(info.startY));
        this.activeStrip.setText(String.valueOf(info.rows));
    }

    public void handleRelease(int x, int y) {
        if (this.avatar.isSelected() && this.avatar.containsTouch(x, y)) {
            this.avatar.activate();
        } else if (this.createButton.isSelected() && this.createButton.containsTouch(x, y)) {
            this.createButton.activate();
        } else if (this.deleteButton.isSelected() && this.deleteButton.containsTouch(x, y)) {
            this.deleteButton.activate();
        }

        // Selections are cleared even when nothing fired, so a release outside the pressed widget
        // cancels it.
        this.avatar.setSelected(false);
        this.createButton.setSelected(false);
        this.deleteButton.setSelected(false);
    }

    public void handleDrag(int x, int y) {

    }

    public void paint(Graphics g) {
        this.avatar.paint(g);
        // Both buttons are positioned every frame, because setRoleInfo may install a new
        // LoginButton built with only a size.
        this.createButton.setPosition(this.getX() + 16, this.getBottom(), 36);
        this.createButton.paint(g);
        this.deleteButton.setPosition(this.getLeft() - 20, this.getBottom(), 40);
        this.deleteButton.paint(g);
        this.titleLabel.paint(g);
        this.jobStrip.paint(g);
        this.constellationStrip.paint(g);
        this.titleStrip.paint(g);
        this.prestigeStrip.paint(g);
        this.pkStrip.paint(g);
        this.activeStrip.paint(g);
    }

}
