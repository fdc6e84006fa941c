/*
 * TeamPanel calls startDrag and then setPointer on a press, moveDragged on each drag event and
 * drop on release. Between these calls the handler keeps the card's start position and the last
 * pointer position.
 */
package app.team;

import ui.hud.PlayerCard;

/**
 * Lets a player card of TeamPanel follow the pointer and puts it back where
 * it started on drop.
 */
class DragHandler {
    private PlayerCard dragged;
    private int startX;
    private int speed;
    private int lastX;
    private int lastY;
    private int startY;
    final TeamPanel owner;

    DragHandler(TeamPanel owner) {
        this.owner = owner;
    }

    public void setPointer(int x, int y) {
        this.lastX = x;
        this.lastY = y;
    }

    public void startDrag(PlayerCard card) {
        this.dragged = card;
        this.startX = card.getX();
        this.startY = card.getTop();
        this.speed = 20;
    }

    public boolean isDragging() {
        return this.dragged != null;
    }

    public void drop() {
        this.dragged.setPosition(this.startX, this.startY, this.speed);
        this.dragged = null;
    }

    /**
     * Moves the card by the pointer's change since the last event, not to the pointer itself, so
     * the grab offset is kept: with lastX 100 and x 106 the card shifts 6 to the right.
     */
    public void moveDragged(int x, int y) {
        int deltaX = x - this.lastX;
        int dragTop = this.dragged.getTop() + y - this.lastY;
        this.dragged.setPosition(this.dragged.getX() + deltaX, dragTop, 20);
        this.lastX = x;
        this.lastY = y;
    }

    public PlayerCard getDragged() {
        return this.dragged;
    }
}
