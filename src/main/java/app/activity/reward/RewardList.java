/*
 * Shows a header image and three RewardRow lines, one per amount in ResultData (gold, prestige and
 * coins, in that order), each counting up to its value as it is painted.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class RewardList extends BaseView {
    final ResultContent owner;
    private RewardRow[] rows;
    private ImageWidget header;
    public RewardList(ResultContent owner, ResultData data) {
        super();
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, 546, 150, this.align);
        this.header = new ImageWidget(this.loadBitmap("r_jiesuan.png", 12));
        this.rows = new RewardRow[3];
        this.rows[0] = new RewardRow(this, this.loadBitmap("word_cpvpoint.png", 7), data.gold, data.won);
        this.rows[1] = new RewardRow(this, this.loadBitmap("r_jinbi.png", 12), data.prestige, data.won);
        this.rows[2] = new RewardRow(this, this.loadBitmap("r_shengwang.png", 12), data.coins, data.won);
    }
    
    public void paint(Graphics g) {
        this.header.setPosition(this.getX(), this.getTop(), 20);
        this.header.paint(g);
        for (int i = 0; i < this.rows.length; i++) {
            // Row i sits (i+1)*40 below the header's bottom, so the rows land at 40, 80 and 120.
            this.rows[i].setPosition(this.header.getX(), this.header.getBottom()+(i+1)*40, 36);
            this.rows[i].paint(g);
        }
    }
    
    /**
     * start ends every row's animation at once by jumping it to its total.
     */
    public void start() {
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].finish();
        }
    }
    
    /**
     * True only when all three rows have finished, whether by counting or through start.
     */
    public boolean isDone() {
        for (int i = 0; i < this.rows.length; i++) {
            if (!this.rows[i].isDone()) {
                return false;
            }
        }
        return true;
    }
    
    protected void onDestroy() {
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].releaseResources();
        }
    }
}
