/*
 * Lays out the result body: the RewardList at the top and the ItemList 16 below it, both at the
 * content's draw x. Touch input goes only to the item list, while start and isDone pass through to
 * the reward rows' counting animation.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class ResultContent extends BaseView {
    final ResultPanel owner;
    private ItemList itemList;
    private RewardList rewardList;
    
    public ResultContent(ResultPanel owner, ResultData data) {
        super();
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, 560, 336, this.align);
        this.rewardList = new RewardList(this, data);
        this.itemList = new ItemList(this, data);
    }
    
    public void handlePress(int x, int y) {
        // Presses outside the item list are ignored, but releases and drags are forwarded without
        // this bounds check.
        if (this.itemList.containsTouch(x, y)) {
            this.itemList.handlePress(x, y);
        }
    }
    
    public void paint(Graphics g) {
        this.rewardList.setPosition(this.getDrawX(), this.getTop(), 17);
        this.rewardList.paint(g);
        this.itemList.setPosition(this.getDrawX(), this.rewardList.getBottom()+16, 17);
        this.itemList.paint(g);
    }
    
    public void handleRelease(int x, int y) {
        this.itemList.handleRelease(x, y);
    }
    
    public void handleDrag(int x, int y) {
        this.itemList.handleDrag(x, y);
    }
    
    public void start() {
        this.rewardList.start();
    }
    
    public boolean isDone() {
        return this.rewardList.isDone();
    }
    
    protected void onDestroy() {
        if (this.rewardList != null) {
            this.rewardList.releaseResources();
        }
        if (this.itemList != null) {
            this.itemList.releaseResources();
        }
    }
}
