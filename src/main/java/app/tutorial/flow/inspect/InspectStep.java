package app.tutorial.flow.inspect;

import java.util.Vector;

import app.model.item.Item;
import app.game2.GameMain;
import engine.GameCanvas;
import app.tutorial.TutorialHint;
import app.tutorial.step.TutorialStep;
import app.ui.cards.BlockSlot;
import app.ui.cards.StarCard;
import app.ui.layout.BaseView;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * Tutorial step: Guide player to click on the "新手衣服" (beginner's clothing)
 * in the equipment grid to see its details.
 */
public class InspectStep implements TutorialStep {

    private InspectFlow flow;
    private BaseView target;
    private TutorialHint hint;
    private boolean done;

    public InspectStep(InspectFlow flow) {
        this.flow = flow;
    }

    @Override
    public void start() {
        // Find the 新手衣服 block slot in the equipment grid
        Vector slots = this.flow.panel.itemGrid.getCells();
        for (int i = 0; i < slots.size(); i++) {
            StarCard card = ((BlockSlot) slots.elementAt(i)).getCard();
            if (card != null) {
                Item item = card.getItem();
                if (item != null && item.getName().equals("新手衣服")) {
                    this.target = card;
                    break;
                }
            }
        }
        // The target's x, top, span and getY() are passed to the hint as its rectangle.
        if (this.target != null) {
            int hX = this.target.getX();
            int hY = this.target.getTop();
            int hW = this.target.getSpan();
            int hH = this.target.getY();
            this.hint = new TutorialHint(
                    "点击道具可查看物品的详细属性，让你更好的把握自身能力提升的方向。"
                            + "物品都有装备的限制，只有达到了条件才可以装备，特定的物品只有特定的职业可以装备。",
                    hX, hY, hW, hH, GameCanvas.screenWidth, GameCanvas.screenHeight);
            this.done = true;
        } else {
            GameMain.switchScene((Scene) null);
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        // The press reaches the panel through handlePress.
        if (this.target != null
                && this.target.containsTouch(x, y)
                && this.hint != null
                && this.hint.containsTouch(x, y)) {
            this.flow.panel.handlePress(x, y);
        }
        if (this.hint != null) {
            this.hint.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        if (this.hint != null) {
            this.hint.paint(g);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        // The step is removed first, which closes the flow and clears the screen. The panel then
        // gets the release through handleRelease, so any screen it opens is not cleared afterwards.
        if (this.target != null
                && this.target.containsTouch(x, y)
                && this.hint != null
                && this.hint.containsTouch(x, y)) {
            this.flow.removeStep(this);
            this.flow.panel.handleRelease(x, y);
        }
        if (this.hint != null) {
            this.hint.handleRelease(x, y);
        }
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public void stop() {
        if (this.hint != null) {
            this.hint.releaseResources();
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
    }
}
