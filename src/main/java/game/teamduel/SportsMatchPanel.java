/*
 * Sports tab panel, gated on FeatureUnlocks level 8. Below that level it paints only a hint label
 * and reports itself ready at once. Otherwise it registers a CounterEffect handler and sends a
 * status request. initComponents builds the list, the buttons and an optional overlay, and starts
 * a MatchTask; loaded decides whether the full view or the pending FrameStrip is painted.
 * isVisible reports done, which becomes true when the MatchTask finishes, and the first ready
 * paint may switch to a MatchScene.
 */
package game.teamduel;

import app.feature.FeatureUnlocks;
import app.feature.HintLabel;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.shop.select.ToggleGrid;
import app.team.TeamScreen;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.widget.button.base.TextButton;
import data.stream.DataWriter;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.io.ByteArrayOutputStream;

public class SportsMatchPanel extends BaseView implements Widget {
   TeamMainScreen screen;
   private Image backgroundImage;
   private ToggleGrid buttons;
   MatchListView matchList;
   MatchTask task;
   /**
    * Painted centred in place of the list until loaded is set.
    */
   FrameStrip pending;
   boolean done;
   private MatchOverlay overlay;
   private HintLabel notice;
   int index;
   /**
    * Latch, so checkReady tries to open MatchScene at most once per panel.
    */
   private boolean rankLoaded;
   /**
    * Gates painting of the full view and all input handling.
    */
   boolean loaded;
   TextButton playerList;
   private final byte type = 10;

   public SportsMatchPanel(TeamMainScreen screen, int x, int y, int width, int height, int anchor) {
      this.setBounds(x, y, width, height, anchor);
      this.screen = screen;
      this.backgroundImage = this.loadBitmap("screen_title_sports_larger.png", 5);
      if (FeatureUnlocks.isLevelReached(8)) {
         this.requestStatus();
      } else {
         this.notice = new HintLabel("该功能尚未开启！", FeatureUnlocks.getUnlockHint(8));
         // Marks the panel ready immediately, so TeamMainScreen removes its loading animation and
         // the hint stays visible.
         this.done = true;
      }

   }

   final synchronized void initComponents() {
      this.matchList = new MatchListView(this, this.getDrawX(), this.getTop() + 98, 876, 356, 17);
      this.playerList = new PlayerListButton(this);
      this.buttons = new ToggleGrid();
      this.buttons.add(new TabBar(this));
      this.buttons.add(this.playerList);
      this.buttons.add(new ListHeader(this));
      // An overlay is created when a roster exists and the player is not its first member.
      // While the overlay exists, input is ignored and MatchScene is not opened automatically.
      if (GameScreen.world.roster != null && !GameScreen.world.isRosterLeader()) {
         this.overlay = new MatchOverlay(this);
      }

      TeamScreen.statusBar.registerHandler();
      // reset raises the loading animation again and starts a fresh MatchTask at index 0, so done
      // stays false until that task finishes.
      this.reset();
   }

   private void requestStatus() {
      try {
         // The handler is registered before the request is sent, so the reply cannot arrive before
         // anything listens for it.
         GameMain.loader.registerHandler(new CounterEffect(this));
         ByteArrayOutputStream os = new ByteArrayOutputStream();
         DataWriter serializationDataWriter = new DataWriter(os);
         // The payload is two bytes, 1 then 0, sent under command -18; TeamInfoRequest sends a
         // longer payload under the same command.
         serializationDataWriter.writeByte((byte)1);
         serializationDataWriter.writeByte((byte)0);
         byte[] data = os.toByteArray();
         serializationDataWriter.close();
         os.close();
         GameMain.loader.sendBytes((byte)-18, data);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void checkReady() {
      // done only moves from false to true here; reset is the only place that clears it.
      if (!this.done && this.task != null && this.task.finished) {
         this.done = true;
      }

      // runs once on the first ready paint
      if (!this.rankLoaded) {
         this.rankLoaded = true;
         // MatchScene is opened only when the status bar is in its match mode and no overlay exists.
         if (TeamScreen.statusBar.mode != 0 && this.overlay == null) {
            GameMain.switchScene(new MatchScene(this, false));
         }
      }

   }

   /**
    * Each call replaces task, so the finished flag of an earlier MatchTask no longer counts.
    */
   final void reset() {
      this.done = false;
      this.screen.ensureMessageBox();
      this.index = 0;
      this.task = new MatchTask(this, 0);
   }

   public void handlePress(int x, int y) {
      // Input is dropped while the hint shows, before loaded is set, and for as long as an overlay
      // exists; the list takes priority over the buttons when both contain the point.
      if (this.notice == null && this.loaded && this.overlay == null) {
         if (this.matchList.containsTouch(x, y)) {
            this.matchList.handlePress(x, y);
         } else if (this.buttons.containsTouch(x, y)) {
            this.buttons.handlePress(x, y);
         }
      }

   }

   public void paint(Graphics g) {
      g.drawImage(this.backgroundImage, this.getX() + 128, this.getTop() + 54, 3);
      if (this.notice == null) {
         if (this.loaded) {
            this.matchList.paint(g);
            // The buttons are repositioned every frame, 16 pixels left of the panel's left edge
            // and 96 below its top.
            this.buttons.setPosition(this.getLeft() - 16, this.getTop() + 96, 40);
            this.buttons.paint(g);
            if (this.overlay != null) {
               this.overlay.setPosition(this.getDrawX(), this.getDrawY(), 3);
               this.overlay.paint(g);
            }

            // Called only from this branch, so done and the MatchScene switch wait until the full
            // view has been painted once.
            this.checkReady();
         } else if (this.pending != null) {
            this.pending.setPosition(this.getDrawX(), this.getDrawY(), 3);
            this.pending.paint(g);
         }
      } else {
         this.notice.setPosition(this.getDrawX(), this.getDrawY(), 3);
         this.notice.paint(g);
      }

   }

   public void handleRelease(int x, int y) {
      if (this.notice == null && this.loaded && this.overlay == null) {
         this.matchList.handleRelease(x, y);
         this.buttons.handleRelease(x, y);
      }

   }

   public void handleDrag(int x, int y) {
      if (this.notice == null && this.loaded && this.overlay == null) {
         // Drags go only to the list; the button grid receives none.
         this.matchList.handleDrag(x, y);
      }

   }

   public boolean isVisible() {
      return this.done;
   }
}
