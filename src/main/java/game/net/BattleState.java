package game.net;

import app.data.SceneData;
import app.data.SpriteCache;
import app.game2.GameMain;
import app.team.TeamPanel;
import app.ui.digits.FixedDigitText;
import app.model.item.Item;
import battle.menu.ActionMenu;
import battle.menu.BattleMenuPanel;
import data.stream.DataReader;
import engine.GameCanvas;
import engine.Scene;
import game.battle.skill.AutoBattleToggle;
import game.battle.skill.ReturnButton;
import game.battle.skill.SkillButtonStateHandler;
import game2.BattleScene;
import game2.BattleUnit;
import game2.HpMpGauge;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * The battle screen, opened from the field with the battle's scene data (or the stream it is read
 * from) and a snapshot of the field to draw behind it.
 */
public class BattleState extends Scene {
   private SceneData data;
   private Image background;

   /** -1 while the player commands, 1 while the server fights on its own. */
   public static byte autoBattleMode = -1;
   /** 1 when a command ends input for the turn, so the command screens close after sending. */
   public static byte mode;
   /** 1 while the action menu is open for picking a unit. */
   public static byte phase;
   /** The command index the startup reply sends back at once, or -1. */
   public static byte selectedIndex = -1;

   /** The battle's scene data; its current id is the unit the player commands. */
   public SceneData turn;
   /** The battle field: units, effects and the script queue. */
   public BattleScene field;
   /** The units by the decimal string of their id. */
   public Hashtable units;
   public BattleMenuPanel panel;
   public byte count;
   public FixedDigitText countText;
   public long startTime;
   public boolean ready;
   public Vector items = new Vector();
   private ActionMenu actionMenu;
   private TeamPanel teamPanel;
   private ReturnButton returnButton;
   private AutoBattleToggle autoToggle;
   private Vector handlers = new Vector();
   private boolean locked;

   public BattleState(SceneData data, Image background) {
      this.data = data;
      this.background = background;
      this.turn = data;
      this.field = new BattleScene(data, background);
      this.units = this.field.unitsById;
      // Positions 1-10 stand on side 0, 11-20 on side 1; each unit starts in its idle pose (or
      // fallen) and shows its hp and mp over its head.
      Enumeration all = this.units.elements();
      while (all.hasMoreElements()) {
         BattleUnit unit = (BattleUnit) all.nextElement();
         unit.setFaction((byte) (unit.getUnitKind() <= 10 ? 0 : 1));
         int pose = unit.isUnavailable() ? 28 + unit.getSide() : unit.getPower();
         unit.setSpeed(pose);
         unit.setVisible(false);
         unit.setRange(pose);
         unit.setVisible(pose != unit.getPower());
         unit.setGauge(new HpMpGauge());
      }
   }

   public BattleState(DataReader reader, Image background) {
      this(new SceneData(reader), background);
   }

   @Override
   public void show() {
      if (SpriteCache.instance == null) {
         SpriteCache.instance = new SpriteCache();
      }
      this.panel = new BattleMenuPanel(this);
      // The unit list stands at the right edge: its rows are as wide as their plate, 180.
      this.actionMenu = new ActionMenu(this, this.units, GameCanvas.screenWidth - 190, GameCanvas.screenHeight - 20, 0, 0, 40);
      this.returnButton = new ReturnButton(GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 195, 10);
      this.autoToggle = new AutoBattleToggle(this, "自动战斗", 10, GameCanvas.screenHeight - 195, 6);
      BattleUnit self = (BattleUnit) this.units.get(String.valueOf(this.turn.getCurrentId()));
      if (self != null) {
         this.teamPanel = new TeamPanel(self, 0, 0, 120, GameCanvas.screenHeight >> 1, 20);
         this.teamPanel.setListener(new NoopEventHandler(this));
      }
      GameMain.loader.registerHandler(new StartupHandler(this));
      GameMain.loader.registerHandler(new ResetHandler(this));
      GameMain.loader.registerHandler(new EntityRemoveHandler(this));
      GameMain.loader.registerHandler(new ActionHandler(this));
      GameMain.loader.registerHandler(new ItemAddHandler(this));
      GameMain.loader.registerHandler(new ListRemoveHandler(this));
      GameMain.loader.registerHandler(new MessageHandler(this));
      GameMain.loader.registerHandler(new SlotClearHandler(this));
      GameMain.loader.registerHandler(new StatsHandler(this));
      GameMain.loader.registerHandler(new LeaveHandler(this));
      this.sendReady();
   }

   /** Tells the server the battle screen is ready for the next turn (110); it answers 111 or ends. */
   private void sendReady() {
      try {
         GameMain.loader.sendByte((byte) 110);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void hide() {
      GameMain.loader.unregisterHandler("111");
      GameMain.loader.unregisterHandler("112");
      GameMain.loader.unregisterHandler("113");
      GameMain.loader.unregisterHandler("115");
      GameMain.loader.unregisterHandler("140");
      GameMain.loader.unregisterHandler("149");
      GameMain.loader.unregisterHandler("89");
      GameMain.loader.unregisterHandler("139");
      GameMain.loader.unregisterHandler("142");
      this.field.release();
   }

   @Override
   public void update() {
      this.field.updateUnits();
      this.panel.onTick();
      Enumeration all = this.units.elements();
      while (all.hasMoreElements()) {
         BattleUnit unit = (BattleUnit) all.nextElement();
         if (unit.getGauge() != null) {
            unit.getGauge().setHpRatio(unit.getRows(), unit.getColumns());
            // Nothing in the replay spends mp: the gauge shows what the server gave after the round.
            unit.getGauge().setMpRatio(unit.getBarY(), unit.getMaxMp());
         }
      }
      // The round's script has played out: the server may open the next turn.
      if (this.ready && this.field.isIdle()) {
         this.ready = false;
         this.sendReady();
      }
      // The countdown shows the seconds left of count since the startup reply.
      if (this.countText != null) {
         long left = this.count - (System.currentTimeMillis() - this.startTime) / 1000L;
         this.countText.setText(String.valueOf(Math.max(0L, left)));
      }
   }

   @Override
   public void paint(Graphics g) {
      this.field.render(g);
      this.panel.paint(g);
      this.actionMenu.paint(g);
      this.autoToggle.paint(g);
      if (this.countText != null) {
         this.countText.paint(g);
      }
   }

   @Override
   public void onDrag(int x, int y) {
      if (!this.locked) {
         if (this.autoToggle.containsTouch(x, y)) {
            this.autoToggle.handlePress(x, y);
         } else if (this.actionMenu.hitTest(x, y)) {
            this.actionMenu.handlePress(x, y);
         } else {
            this.panel.handlePress(x, y);
         }
      }
   }

   @Override
   public void onPress(int x, int y) {
      if (!this.locked) {
         this.autoToggle.handleRelease(x, y);
         this.actionMenu.handleRelease(x, y);
         this.panel.handleRelease(x, y);
      }
   }

   @Override
   public void onRelease(int x, int y) {
      if (!this.locked) {
         this.autoToggle.handleDrag(x, y);
         this.actionMenu.handleDrag(x, y);
         this.panel.handleDrag(x, y);
      }
   }

   /** The selections remembered per command, shared by the command screens. */
   public SpriteCache getStore() {
      return SpriteCache.instance;
   }

   public ActionMenu getActionMenu() {
      return this.actionMenu;
   }

   /** The party cards beside the field; a tapped card goes to its listener. */
   public TeamPanel getTeamPanel() {
      return this.teamPanel;
   }

   public ReturnButton getReturnButton() {
      return this.returnButton;
   }

   public AutoBattleToggle getAutoToggle() {
      return this.autoToggle;
   }

   /** The unit picked in the action menu, or null. */
   public BattleUnit getTarget() {
      return this.actionMenu.getSelected();
   }

   public int getSelectedIndex() {
      return selectedIndex;
   }

   /** Forgets the command sent back at startup, so the next turn asks again; auto battle keeps it. */
   public void clearSelection() {
      if (autoBattleMode < 0) {
         selectedIndex = -1;
      }
   }

   /** Shows or hides the command menu; hidden, it takes no input. */
   public void setMenuShown(boolean shown) {
      this.panel.setFlag(shown);
   }

   /** Puts the command menu back to its first state, disabled until the next turn. */
   public void refresh() {
      this.panel.refresh();
   }

   /** Locked, no touch reaches the battle until the next turn. */
   public void setLocked(boolean locked) {
      this.locked = locked;
   }

   public boolean isAwaitingInput() {
      return !this.locked;
   }

   /** Ends the player's input for this turn: open command screens reset and the menu goes. */
   public void endTurn() {
      Vector open = (Vector) this.handlers.clone();
      for (int i = 0; i < open.size(); i++) {
         SkillButtonStateHandler handler = (SkillButtonStateHandler) open.elementAt(i);
         if (handler.isActive()) {
            handler.reset();
         }
      }
      this.setMenuShown(false);
   }

   /** Registers an open command screen, so endTurn can close it. */
   public void addHandler(SkillButtonStateHandler handler) {
      this.handlers.addElement(handler);
   }

   public void removeHandler(SkillButtonStateHandler handler) {
      this.handlers.removeElement(handler);
   }

   /** A new turn: the countdown is gone, input opens and the menu starts over. */
   public void updateView() {
      this.locked = false;
      phase = 0;
      this.autoToggle.setEnabled(true);
   }

   public void resetLayout() {
      this.panel.reset();
      this.actionMenu.setActive(false);
   }

   /** The round's scripts have arrived: every open command screen closes and the menu waits until they have played. */
   public void startBattle() {
      Vector open = (Vector) this.handlers.clone();
      for (int i = 0; i < open.size(); i++) {
         ((SkillButtonStateHandler) open.elementAt(i)).reset();
      }
      this.setMenuShown(false);
   }

   /** Drops the item with this id from the battle's item list. */
   public void removeItem(int id) {
      for (int i = 0; i < this.items.size(); i++) {
         if (((Item) this.items.elementAt(i)).getId() == id) {
            this.items.removeElementAt(i);
            return;
         }
      }
   }
}
