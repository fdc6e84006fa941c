/*
 * Drives the owner along a computed tile path toward a target player or map entity, then acts once
 * it arrives. tick runs update, which steps along path while the idle timer has run out and the
 * owner is idle, and then checkTargetMoved, which re-plans when a followed player moves. mode
 * chooses what dispatchMode does on arrival: face and interact with a player, send an item action
 * for an entity, or just stop beside a followed player. path, pathIndex and the two offsets are
 * shared by the planners, update and dispatchMode. Facing changes and actions are also sent
 * through GameMain.loader.
 */
package ad.follow;

import app.lookup.ActionHolder;
import app.entity.Creature;
import app.entity.GridPathfinder;
import app.entity.MoveController;
import app.entity.Troop;
import app.entity.PathFinder;
import aa.b.a.dialog.Dialog;
import data.stream.DataWriter;
import engine.GameCanvas;
import app.game2.GameMain;
import sprite2.Renderable;
import app.game.GameResetter;
import app.game3.GameScreen;
import app.game3.MapView;
import ui.field.Actor;
import ui.field.group.GroupObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class FollowController implements MoveHandler {
   /**
    * Columns 0 and 1 of a row are compared with the owner's grid-local position (tileX and tileY
    * less the session start row or column and 3); null means there is no route.
    */
   private int[][] path;
   /**
    * Index of the next row to step; planners reset it to 0, and update drops the path once it
    * reaches the last row.
    */
   private int pathIndex;
   /**
    * Together with pathOffsetY, counts the steps dispatched along each axis since the last plan;
    * they are read only when a path row is compared with the owner's position.
    */
   private byte pathOffsetX;
   private byte pathOffsetY;
   private Creature targetPlayer;
   /**
    * Selects the arrival behavior in dispatchMode (0 to 5) and which id interactWithTarget looks
    * up; mode 5 also enables re-planning in checkTargetMoved.
    */
   private byte mode;
   private Renderable targetEntity;
   /**
    * Zero means the idle window is not running; see isTimedOut.
    */
   private long lastMoveTime;
   private boolean paused;
   private int pauseTicks;
   public final byte radius = 5;
   /**
    * Stays -1 until setTargetPosition stores a tile here.
    */
   private short targetX = -1;
   private short targetY = -1;
   private int idleTimeoutMs = 1000;
   private Troop owner;
   public MoveController listener;
   private MapView session;

   /**
    * Leaves owner and session null, so any method that reads them needs the three-argument
    * constructor instead.
    */
   public FollowController() {
   }

   public FollowController(Troop owner, MoveController listener, MapView session) {
      this.owner = owner;
      this.listener = listener;
      this.session = session;
   }

   private void sendMode(byte direction) {
      // Sends byte 20 and then the direction; a failed send is only printed, so the owner's local
      // facing, already set by the caller, still stands.
      try {
         GameMain.loader.sendBytePair((byte)20, direction);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Exceptions are swallowed, so a failed write yields whatever bytes were already in the stream,
    * possibly none.
    */
   private byte[] encodeInt(int value) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      DataWriter writer = new DataWriter(stream);

      try {
         writer.writeInt(value);
      } catch (Exception e) {
      }

      return stream.toByteArray();
   }

   private void clearItemHolder() {
      // Releases the first kind-7 object that holds a player and then stops, so at most one holder
      // is cleared per call.
      Enumeration objects = this.session.getObjects().elements();

      while(objects.hasMoreElements()) {
         Renderable object = (Renderable)objects.nextElement();
         if(object.getKind() == 7 && ((Actor)object).getPlayer() != null) {
            ((Actor)object).setPlayer((Dialog)null);
            break;
         }
      }

   }

   private void tickPause() {
      // While paused, each call adds one tick; on the 80th the input, world action and action
      // panel are reset and counting starts again from 0.
      if(this.paused) {
         ++this.pauseTicks;
         if(this.pauseTicks >= 80) {
            this.paused = false;
            this.pauseTicks = 0;
            this.session.game.resetInput();
            GameScreen.world.setAction((ActionHolder)null);
            this.session.game.hideActionPanel();
         }
      }

   }

   private void checkTargetMoved() {
      // Only mode 5 with a target player is checked, and only when the player's tile differs from
      // the stored target; mode 5's arrival drops the path, so this is what resumes following
      // after the player moves again.
      if(this.mode == 5 && this.targetPlayer != null && (this.targetPlayer.tileY != this.targetY || this.targetPlayer.tileX != this.targetX)) {
         this.setTargetPosition(this.targetPlayer.tileY, this.targetPlayer.tileX);
         this.replanPath();
         // replanPath leaves path untouched when the target is off the grid, so the message shows
         // only if path was already null or the search returned none.
         if(this.path == null) {
            // The message is centered on the screen (half width, half height) at 200 by 80, and
            // the target is dropped so following ends.
            GameMain.switchScene(new MessageDialog("\u4e0d\u80fd\u8ddf\u968f\u201d" + this.targetPlayer.title + "\u201c", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 200, 80, 3));
            this.targetPlayer = null;
         }
      }

   }

   /**
    * Works in the block map's grid, whose coordinates are tiles less the session start row or
    * column and 3; for example targetY 20 with start column 10 gives column 7.
    */
   public synchronized void replanPath() {
      GridPathfinder finder = new GridPathfinder();
      finder.setGrid(this.session.getBlockMap());
      int targetCol = this.targetY - this.session.getStartCol() - 3;
      int targetRow = this.targetX - this.session.getStartRow() - 3;
      // An out-of-bounds target skips everything, leaving path, index and offsets as they were.
      if(finder.inBounds(targetCol, targetRow, 0)) {
         this.path = null;
         this.pathIndex = 0;
         this.pathOffsetX = 0;
         this.pathOffsetY = 0;
         // The heuristic is off when the owner's tileY is greater than targetY and on otherwise.
         if(this.owner.tileY > this.targetY) {
            finder.setUseHeuristic(false);
         } else {
            finder.setUseHeuristic(true);
         }

         finder.findPath(this.owner.tileX - this.session.getStartRow() - 3, this.owner.tileY - this.session.getStartCol() - 3, targetRow, targetCol);
         this.path = finder.getPath();
      }

   }

   @Override
   public void setDirection(byte direction) {
   }

   public void resetIdleTimer(int timeoutMs) {
      // Opens an idle window: isTimedOut returns false until timeoutMs milliseconds have passed
      // since this call.
      this.lastMoveTime = System.currentTimeMillis();
      this.idleTimeoutMs = timeoutMs;
   }

   public void setTargetPosition(int y, int x) {
      // Both values are narrowed to short, so tiles outside -32768 to 32767 wrap.
      this.targetY = (short)y;
      this.targetX = (short)x;
   }

   public void approachPlayer(int y, int x, Creature player) {
      // Nothing happens when the owner already stands on the tile or shares neither its row nor
      // its column.
      if(this.owner.tileX != x || this.owner.tileY != y) {
         // The owner faces the player and the player gets a matching facing back, but only the
         // owner's code is sent; for example owner tileY 4 with y 6 on the same tileX sets owner
         // 1, player 8 and sends 1.
         if(this.owner.tileX == x) {
            if(this.owner.tileY < y) {
               this.owner.setMode(1);
               player.setMode(8);
               this.sendMode((byte)1);
            } else {
               this.owner.setMode(4);
               player.setMode(5);
               this.sendMode((byte)4);
            }
         } else if(this.owner.tileY == y) {
            if(this.owner.tileX < x) {
               this.owner.setMode(3);
               player.setMode(2);
               this.sendMode((byte)3);
            } else {
               this.owner.setMode(2);
               player.setMode(7);
               this.sendMode((byte)2);
            }
         }
      }

   }

   public void setTargetPlayer(Creature player) {
      this.targetPlayer = player;
   }

   public void setTargetEntity(Renderable entity) {
      this.targetEntity = entity;
   }

   public synchronized void planPath() {
      // Unlike replanPath this searches absolute tile coordinates, over the loaded cells with the
      // session cells overlaid at the start row and column, and it always clears the old route
      // first.
      PathFinder finder = new PathFinder();
      finder.setMap(this.session.loadedCells);
      finder.setOverlay(this.session.cells, this.session.getStartRow(), this.session.getStartCol());
      this.path = null;
      this.pathIndex = 0;
      this.pathOffsetX = 0;
      this.pathOffsetY = 0;
      if(this.owner.tileY > this.targetY) {
         finder.setDiagonal(false);
      } else {
         finder.setDiagonal(true);
      }

      finder.findPath(this.owner.tileX, this.owner.tileY, this.targetX, this.targetY);
      this.path = finder.getPath();
   }

   public void setMode(int mode) {
      this.mode = (byte)mode;
   }

   public void steerToward(int y, int x) {
      // Without a same-tile check, an owner already on (x, y) takes the tileX branch with tileY
      // not less than y, so it faces and sends 4.
      if(this.owner.tileX == x) {
         if(this.owner.tileY < y) {
            this.owner.setMode(1);
            this.sendMode((byte)1);
         } else {
            this.owner.setMode(4);
            this.sendMode((byte)4);
         }
      } else if(this.owner.tileY == y) {
         if(this.owner.tileX < x) {
            this.owner.setMode(3);
            this.sendMode((byte)3);
         } else {
            this.owner.setMode(2);
            this.sendMode((byte)2);
         }
      }

   }

   @Override
   public void onPress(int x, int y) {
   }

   public boolean isTimedOut() {
      boolean timedOut;
      // Example: resetIdleTimer(1000) at 5000 ms gives false at 5400 and true at 6000, where the
      // elapsed 1000 is not below the timeout.
      if(this.lastMoveTime != 0L && System.currentTimeMillis() - this.lastMoveTime < (long)this.idleTimeoutMs) {
         timedOut = false;
      } else {
         // Zeroing the start time makes later calls return true without reading the clock until
         // resetIdleTimer runs again.
         if(this.lastMoveTime != 0L) {
            this.lastMoveTime = 0L;
         }

         timedOut = true;
      }

      return timedOut;
   }

   public void clearPath() {
      this.path = null;
   }

   @Override
   public void onDrag(int x, int y) {
   }

   public Creature getTargetPlayer() {
      return this.targetPlayer;
   }

   public int[][] getPath() {
      return this.path;
   }

   public void update() throws IOException {
      this.tickPause();
      // Nothing moves while the idle window is open or the world is disabled; interactWithTarget
      // disables the world, which halts stepping once an interaction starts.
      if(this.isTimedOut() && GameScreen.world.getEnabled()) {
         if(this.path != null) {
            // A followed player who moved causes a re-plan in any mode, before arrival is checked.
            if(this.targetPlayer != null && (this.targetPlayer.tileY != this.targetY || this.targetPlayer.tileX != this.targetX)) {
               this.setTargetPosition(this.targetPlayer.tileY, this.targetPlayer.tileX);
               this.replanPath();
            }

            if(this.owner.isIdle()) {
               // dispatchMode may set path to null on arrival, so path is checked again before
               // use.
               this.dispatchMode();
               // The route ends when the last row is reached, before that row is stepped, so its
               // direction is never dispatched; the highlight layer is hidden and canvas flags
               // reset.
               if(this.path != null && this.pathIndex >= this.path.length - 1) {
                  this.path = null;
                  this.pathIndex = 0;
                  if(this.session.game.highlightLayer != null) {
                     this.session.game.highlightLayer.setVisible(false);
                  }

                  GameCanvas.setFlags(0);
               }
            }
         }

         // each path step carries its direction in column 2
         if(this.path != null && (this.owner.mapType == 0 || this.owner.mapType == 3 || this.owner.moves.size() <= 2)) {
            // pathIndex advances only when the owner is ready. A direction outside 1 to 4 never
            // advances it. The codes are GridPathfinder's (1 row+1, 2 col-1, 3 col+1, 4 row-1),
            // which MoveController steps as moveRight, moveUp, moveDown and moveLeft.
            switch(this.path[this.pathIndex][2]) {
            case 1:
               if(this.owner.isIdle()) {
                  // The index and offset advance even when no listener or owner controller is
                  // present.
                  if(this.listener != null && this.owner.controller != null) {
                     if(this.path[this.pathIndex][0] + this.pathOffsetY == this.owner.tileX - this.session.getStartRow() - 3 && this.path[this.pathIndex][1] + this.pathOffsetX == this.owner.tileY - this.session.getStartCol() - 3) {
                        this.listener.moveRight();
                     } else {
                        this.listener.moveRight();
                     }
                  }

                  // Per dispatched step, case 1 lowers pathOffsetX, case 2 raises pathOffsetY,
                  // case 3 lowers pathOffsetY and case 4 raises pathOffsetX.
                  --this.pathOffsetX;
                  ++this.pathIndex;
               }
               break;
            case 2:
               if(this.owner.isIdle()) {
                  if(this.listener != null && this.owner.controller != null) {
                     if(this.path[this.pathIndex][0] + this.pathOffsetY == this.owner.tileX - this.session.getStartRow() - 3 && this.path[this.pathIndex][1] + this.pathOffsetX == this.owner.tileY - this.session.getStartCol() - 3) {
                        this.listener.moveUp();
                     } else {
                        this.listener.moveUp();
                     }
                  }

                  ++this.pathOffsetY;
                  ++this.pathIndex;
               }
               break;
            case 3:
               if(this.owner.isIdle()) {
                  if(this.listener != null && this.owner.controller != null) {
                     if(this.path[this.pathIndex][0] + this.pathOffsetY == this.owner.tileX - this.session.getStartRow() - 3 && this.path[this.pathIndex][1] + this.pathOffsetX == this.owner.tileY - this.session.getStartCol() - 3) {
                        this.listener.moveDown();
                     } else {
                        this.listener.moveDown();
                     }
                  }

                  --this.pathOffsetY;
                  ++this.pathIndex;
               }
               break;
            case 4:
               if(this.owner.isIdle()) {
                  if(this.listener != null && this.owner.controller != null) {
                     if(this.path[this.pathIndex][0] + this.pathOffsetY == this.owner.tileX - this.session.getStartRow() - 3 && this.path[this.pathIndex][1] + this.pathOffsetX == this.owner.tileY - this.session.getStartCol() - 3) {
                        this.listener.moveLeft();
                     } else {
                        this.listener.moveLeft();
                     }
                  }

                  ++this.pathOffsetX;
                  ++this.pathIndex;
               }
            }
         }
      }

   }

   public synchronized void dispatchMode() throws IOException {
      // The test comes down to path being non-null, so arrival is only checked while a route
      // exists.
      if(this.path != null && (this.path != null || this.targetEntity != null || this.targetPlayer != null)) {
         switch(this.mode) {
         case 0:
            // Distances are Manhattan: owner (10,10) and player (11,10) give 1, close enough;
            // modes 0 and 5 also require the second-to-last row or a one-row path.
            if((this.pathIndex == this.path.length - 2 || this.path.length == 1) && this.targetPlayer != null && Math.abs(this.owner.tileX - this.targetPlayer.tileX) + Math.abs(this.owner.tileY - this.targetPlayer.tileY) <= 1) {
               this.approachPlayer(this.targetPlayer.tileY, this.targetPlayer.tileX, this.targetPlayer);
               this.interactWithTarget();
            }
            break;
         case 1:
            // Mode 1 acts on adjacency at any point along the route.
            if(this.targetPlayer != null && Math.abs(this.owner.tileX - this.targetPlayer.tileX) + Math.abs(this.owner.tileY - this.targetPlayer.tileY) <= 1) {
               this.approachPlayer(this.targetPlayer.tileY, this.targetPlayer.tileX, this.targetPlayer);
               this.interactWithTarget();
            }
            break;
         case 2:
            // Entity modes measure against the stored target tile; mode 2 needs exactly 1, so
            // standing on the tile itself (0) does not count.
            if(this.targetEntity != null && Math.abs(this.owner.tileX - this.targetX) + Math.abs(this.owner.tileY - this.targetY) == 1) {
               this.pathIndex = 0;
               this.path = null;
               this.steerToward(this.targetY, this.targetX);
               this.sendItemAction();
            }
            break;
         case 3:
            // Mode 3 fires from up to 3 tiles away and does not turn to face; owner (10,10) and
            // target (11,12) give 1 + 2 = 3, which mode 3 accepts and mode 2 rejects.
            if(this.targetEntity != null && Math.abs(this.owner.tileX - this.targetX) + Math.abs(this.owner.tileY - this.targetY) <= 3) {
               this.pathIndex = 0;
               this.path = null;
               this.sendItemAction();
            }
            break;
         case 4:
            // Mode 4 checks only at the second-to-last row, with mode 2's exactly-1 distance, and
            // interacts instead of sending an item action.
            if(this.pathIndex == this.path.length - 2) {
               if(this.targetEntity != null && this.targetEntity != null && Math.abs(this.owner.tileX - this.targetX) + Math.abs(this.owner.tileY - this.targetY) == 1) {
                  this.steerToward(this.targetY, this.targetX);
                  this.pathIndex = 0;
                  this.path = null;
                  this.interactWithTarget();
               }
            }
            break;
         case 5:
            // Mode 5 only drops the route beside the player and keeps targetPlayer, so
            // checkTargetMoved can resume later.
            if((this.pathIndex == this.path.length - 2 || this.path.length == 1) && this.targetPlayer != null && Math.abs(this.owner.tileX - this.targetPlayer.tileX) + Math.abs(this.owner.tileY - this.targetPlayer.tileY) <= 1) {
               this.pathIndex = 0;
               this.path = null;
            }
         }
      }

   }

   public void sendItemAction() throws IOException {
      // The entity's name must parse as an int; otherwise NumberFormatException reaches tick's
      // catch before anything is selected or sent.
      this.session.selectedId = Integer.parseInt(this.targetEntity.getName());
      // Kinds 4 and 7 select the entity, 10, 13 and 15 select a player node, a locked kind 16
      // returns early and kind 5 engages and returns; any other kind selects nothing but still
      // sends the request below.
      if(this.targetEntity.getKind() == 4) {
         this.session.game.selectEntity(this.targetEntity);
      } else if(this.targetEntity.getKind() != 10 && this.targetEntity.getKind() != 13 && this.targetEntity.getKind() != 15) {
         if(this.targetEntity.getKind() == 16) {
            if(((GroupObject)this.targetEntity).isLocked()) {
               return;
            }
         } else {
            if(this.targetEntity.getKind() == 5) {
               this.session.game.tryEngageById(this.targetEntity.getName());
               return;
            }

            if(this.targetEntity.getKind() == 7) {
               // An empty kind-7 holder first releases another holder's player, then requests a
               // pickup and returns without sending message 92.
               if(((Actor)this.targetEntity).getPlayer() == null) {
                  this.clearItemHolder();
                  Actor container = (Actor)this.targetEntity;
                  this.session.game.selectEntity(container);
                  this.session.game.requestPickup();
                  return;
               }

               ((Actor)this.targetEntity).setPlayer((Dialog)null);
               this.session.game.selectEntity(this.targetEntity);
            }
         }
      } else {
         this.session.game.selectPlayerNode(this.targetEntity);
      }

      System.out.println(new StringBuilder(String.valueOf(this.targetEntity.getKind())).append("  xxxxxxxxxxxxxxxxxxxxxsendItemFun").toString());
      GameResetter.playEvent("", 2, false);
      // Message 92 carries the encoded selected id; each early return above skips it.
      GameMain.loader.sendBytes((byte)92, this.encodeInt(this.session.selectedId));
   }

   public void interactWithTarget() throws IOException {
      // The route is dropped first, so arrival cannot fire again even when the target turns out
      // busy.
      this.pathIndex = 0;
      this.path = null;
      Creature creature;
      switch(this.mode) {
      case 4:
         // Mode 4 looks the actor up by the entity's name and every other mode by the target
         // player's id, so those modes need targetPlayer set.
         if(this.session.game.getActors().containsKey(this.targetEntity.getName())) {
            creature = (Creature)this.session.game.getActors().get(this.targetEntity.getName());
            // Only an actor that is not busy and has no dialog is engaged: it is frozen, marked
            // busy and stopped, the world is disabled, and message 28 sends its id.
            if(!creature.isBusy() && creature.getDialog() == null) {
               creature.setFrozen(true);
               creature.setBusy(true);
               creature.stopMoving();
               GameScreen.world.setEnabled(false);
               GameMain.loader.sendBytes((byte)28, this.encodeInt(Integer.parseInt(this.targetEntity.getName())));
            }
         }
         break;
      default:
         if(this.session.game.getActors().containsKey(String.valueOf(this.targetPlayer.id))) {
            creature = (Creature)this.session.game.getActors().get(String.valueOf(this.targetPlayer.id));
            if(!creature.isBusy() && creature.getDialog() == null) {
               creature.setFrozen(true);
               creature.setBusy(true);
               creature.stopMoving();
               GameScreen.world.setEnabled(false);
               GameMain.loader.sendBytes((byte)28, this.encodeInt(this.targetPlayer.id));
            }
         }
      }

      // The target player is cleared whether or not the interaction started.
      this.setTargetPlayer((Creature)null);
   }

   @Override
   public void tick() {
      // update runs before checkTargetMoved; any exception is printed and not rethrown.
      try {
         this.update();
         this.checkTargetMoved();
      } catch (IOException e) {
         e.printStackTrace();
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public Troop getOwner() {
      return this.owner;
   }
}
