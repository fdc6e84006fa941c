/*
 * Runs the lottery wheel: a highlight moves around the owner's cells by advancing
 * owner.centerIndex, speeding up, spinning at full speed, then slowing until it stops on the
 * destination cell. Each paint draws the highlight and then calls step(), so the animation
 * advances one step per painted frame. On stopping, it either shows the reward in a popup and
 * applies it, or, on a luck cell, flashes alternate cells. Both end paths replace owner.controller
 * with a new InventoryRequest.
 */
package app.ui.skilltree;

import app.ui.shop.TextUtil;
import audio.SoundEffects;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

class CycleAnimation extends Scene {
  final EquipmentPanel owner;
  
  private final byte stateNone = -1;
  
  private final byte stateStart = 0;
  
  private final byte stateSpin = 1;
  
  private final byte stateSlow = 2;
  
  private final byte stateStop = 3;
  
  private final byte stateFlash = 4;
  
  /**
   * Stage used by step(): 1 accelerating, 2 full speed, 3 slowing, 0 settling, 4 flashing, -1
   * idle.
   */
  private byte state = -1;
  
  private int step;
  
  private int timer;
  
  private int destination;
  
  private int target;
  
  private boolean flashing;
  
  private Reward reward;
  
  private PopupDialog dialog;
  
  public CycleAnimation(EquipmentPanel owner, Reward reward, int index, int destination) {
    super();
    this.owner = owner;
    start(reward, index, destination);
  }
  
  void start(Reward reward, int index, int destination) {
    this.reward = reward;
    this.state = 1;
    this.timer = 8;
    this.step = 0;
    // target is how many cells before the destination the slowdown begins; timer 8 is the first
    // gap in frames between moves.
    this.target = TextUtil.randomRange(5, 3);
    this.destination = destination;
    this.owner.centerIndex = index;
  }
  
  private void step() {
    switch (this.state) {
      case 0:
        // Pauses on the landing cell until step reaches 4 before resolving the result.
        if (this.step < 4) {
          this.step++;
          break;
        } 
        // A luck cell gives no popup and applies no reward; it starts the flash stage instead.
        if (this.owner.cells[this.owner.centerIndex].getChild() instanceof LuckItem) {
          this.timer = 0;
          this.step = 0;
          this.state = 4;
          SoundEffects.playSound((byte)8, 1);
          break;
        } 
        this.dialog = new PopupDialog(this, this.reward.getText(), GameCanvas.screenWidth >> 1, 
            GameCanvas.screenHeight >> 1, 3);
        // The controller is replaced by a fresh inventory request, and the reward is applied only
        // after its popup has been built.
        this.owner.controller = new InventoryRequest(this.owner);
        this.reward.apply();
        this.state = -1;
        break;
      case 1:
        if (this.step >= this.timer) {
          SoundEffects.playSound((byte)11, 1);
          this.step = 0;
          if (this.owner.centerIndex < this.owner.cells.length - 1) {
            this.owner.centerIndex++;
          } else {
            this.owner.centerIndex = 0;
          } 
          // The gap halves after each move (8, 4, 2, 1, 0); once a move happens with gap 0, the
          // highlight moves every frame for a random number of frames.
          if (this.timer == 0) {
            this.step = 0;
            this.timer = TextUtil.randomRange(32, 16);
            this.state = 2;
          } else {
            this.timer >>= 1;
          } 
        } 
        this.step++;
        break;
      case 2:
        SoundEffects.playSound((byte)11, 1);
        if (this.owner.centerIndex < this.owner.cells.length - 1) {
          this.owner.centerIndex++;
        } else {
          this.owner.centerIndex = 0;
        } 
        // After the countdown, spinning continues until the forward distance to destination,
        // wrapping past the last cell, equals target; with 12 cells, index 10 and destination 3,
        // the distance is 12 - 10 + 3 = 5.
        if (this.timer == 0) {
          int a = (this.owner.centerIndex > this.destination) ? (this.owner.cells.length - 
            this.owner.centerIndex + this.destination) : (this.destination - this.owner.centerIndex);
          if (a == this.target)
            this.state = 3; 
          break;
        } 
        this.timer--;
        break;
      case 3:
        if (this.step >= this.timer) {
          SoundEffects.playSound((byte)11, 1);
          this.step = 0;
          if (this.owner.centerIndex < this.owner.cells.length - 1) {
            this.owner.centerIndex++;
          } else {
            this.owner.centerIndex = 0;
          } 
          if (this.owner.centerIndex == this.destination) {
            this.step = 0;
            this.state = 0;
          } 
          // The gap grows by half after each move: from 0 it goes to 2, then 3, 4, 6 and 9, so the
          // last target moves slow down.
          this.timer = Math.max(2, this.timer * 3 / 2);
        } 
        this.step++;
        break;
      case 4:
        // Flashes for 40 frames, toggling which half of the cells is highlighted every few frames,
        // then passes the landing index to a new inventory request.
        if (this.timer < 40) {
          this.timer++;
          if (this.step > 2) {
            this.step = 0;
            this.flashing = !this.flashing;
          } 
          this.step++;
          break;
        } 
        this.state = -1;
        this.owner.controller = null;
        this.owner.controller = new InventoryRequest(this.owner, this.owner.centerIndex);
        break;
    } 
  }
  
  @Override
  public void onPress(int x, int y) {
    // Scene onPress is the finger lifting and onDrag the finger going down: releases always go
    // to the dialog, presses only when inside it.
    if (this.dialog != null)
      this.dialog.handleRelease(x, y); 
  }
  
  @Override
  public void onDrag(int x, int y) {
    if (this.dialog != null && this.dialog.contains(x, y))
      this.dialog.handlePress(x, y); 
  }
  
  @Override
  public void hide() {
    if (this.dialog != null)
      this.dialog.releaseResources(); 
  }
  
  @Override
  public void paint(Graphics g) {
    if (this.state == 4) {
      if (this.flashing) {
        for (int i = 0; i < this.owner.cells.length; i += 2) {
          this.owner.hint.setPosition(this.owner.cells[i].getDrawX(), this.owner.cells[i]
              .getDrawY(), 3);
          this.owner.hint.paint(g);
        } 
      } else {
        for (int i = 1; i < this.owner.cells.length; i += 2) {
          this.owner.hint.setPosition(this.owner.cells[i].getDrawX(), this.owner.cells[i]
              .getDrawY(), 3);
          this.owner.hint.paint(g);
        } 
      } 
    } else {
      this.owner.hint.setPosition(this.owner.cells[this.owner.centerIndex].getDrawX(), 
          this.owner.cells[this.owner.centerIndex].getDrawY(), 3);
      this.owner.hint.paint(g);
    } 
    if (this.dialog != null)
      this.dialog.paint(g); 
    // Stepping after drawing means each frame shows the state from before this step.
    step();
  }
}
