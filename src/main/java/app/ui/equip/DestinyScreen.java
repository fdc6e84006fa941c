/*
 * Shows the destiny tab. When feature level 3 is reached, it loads rune groups from rune.dat into
 * one table that a scrolling list and an info panel share, adds a row of three buttons, and asks
 * the server for a count through DestinyStateHandler. Otherwise it shows only a hint label. Input
 * and painting reach the children only while no hint label exists. The screen reports itself
 * visible only when the list, the info panel and the server reply are all ready, and the owning
 * panel waits for that before it drops its loading animation.
 */
package app.ui.equip;

import app.feature.FeatureUnlocks;
import app.feature.HintLabel;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.skilltree.EquipmentPanel;
import app.ui.skilltree.SkillTreePanel;
import app.shop.select.ToggleGrid;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.io.InputStream;
import java.util.Hashtable;
import app.data.skill.Skill;
import app.data.skill.SkillRune;
import data.stream.DataReader;

public class DestinyScreen extends BaseView implements Widget {
   private GamePanel panel;
   private Image titleImage;
   /**
    * Rune groups keyed by the decimal string of the group id. The same table is passed to both
    * runeList and runeInfo.
    */
   public Hashtable runes;
   public SkillTreePanel runeList;
   EquipmentPanel runeInfo;
   CouponButton skillBar;
   private ToggleGrid buttons;
   private DestinyStateHandler stateHandler;
   private HintLabel message;
   /**
    * Set at once when the feature is locked. Otherwise checkReady sets it, and nothing clears it.
    */
   private boolean ready;

   public DestinyScreen(GamePanel panel, int x, int y, int width, int height, int anchor) {
      this.setBounds(x, y, width, height, anchor);
      this.panel = panel;
      this.titleImage = loadBitmap("screen_title_destiny_larger.png", 5);
      if (FeatureUnlocks.isLevelReached(3)) {
         this.runes = this.loadRunes();
         this.runeList = new SkillTreePanel(this.runes, this.getX() + 8, this.getTop() + 98, 20);
         this.runeInfo = new EquipmentPanel(this, this.getLeft() - 24, this.getTop() + 100, 24, this.runes);
         this.skillBar = new CouponButton(this);
         this.buttons = new ToggleGrid();
         this.buttons.add(new LuckDoubleButton(this));
         this.buttons.add(this.skillBar);
         this.buttons.add(new SoulUnlockButton(this));
         // Created after skillBar because the reply handler writes into skillBar.
         this.stateHandler = new DestinyStateHandler(this);
      } else {
         // In the locked case every other child field stays null, so each input and paint method
         // checks message first.
         this.message = new HintLabel("该功能尚未开启！", FeatureUnlocks.getUnlockHint(3));
         this.ready = true;
      }

   }

   /**
    * Polled from paint on every frame. ready flips only when all three sources report completion,
    * and stateHandler.done needs the server reply.
    */
   private void checkReady() {
      if (!this.ready && this.runeList != null && this.runeList.isDataLoaded() && this.runeInfo != null && this.runeInfo.isReady() && this.stateHandler != null && this.stateHandler.done) {
         this.ready = true;
      }

   }

   /**
    * Reads a short group count, then for each group a short level, a short id, a name, a
    * byte-counted list of skipped strings, a description and a byte-counted list of runes. Any
    * exception is printed, and the groups stored so far are returned.
    */
   private Hashtable loadRunes() {
      Hashtable runeTable = new Hashtable();

      try {
         InputStream input = GameMain.openFile("rune.dat");
         DataReader reader = new DataReader(input);
         short groupCount = reader.readShort();

         for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
            Skill group = new Skill();
            group.setLevel(reader.readShort());
            group.setId(reader.readShort());
            group.setName(reader.readUTF());
            // Counts are signed bytes, so a stored value above 127 reads as negative and its loop
            // runs zero times.
            byte skipCount = reader.readByte();

            int index;
            for(index = 0; index < skipCount; ++index) {
               reader.readUTF();
            }

            group.setDescription(reader.readUTF());
            byte entryCount = reader.readByte();

            for(index = 0; index < entryCount; ++index) {
               SkillRune entry = new SkillRune();
               // Each rune is a short id, a skipped byte, two skipped strings, a skipped byte,
               // then attribute, value and a short cost.
               entry.setId(reader.readShort());
               reader.readByte();
               reader.readUTF();
               reader.readUTF();
               reader.readByte();
               entry.setAttribute(reader.readByte());
               entry.setValue(reader.readByte());
               System.out.println(">>>>>>>>>>> " + entry.getAttribute() + "," + entry.getValue());
               entry.setCost(reader.readShort());
               group.addRune(entry);
            }

            // A later group with the same id replaces the earlier one. Id 12 is stored under "12".
            runeTable.put(String.valueOf(group.getId()), group);
         }

         reader.close();
         input.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return runeTable;
   }

   @Override
   public void handlePress(int x, int y) {
      if (this.message == null) {
         if (this.runeList.contains(x, y)) {
            this.runeList.handlePress(x, y);
         } else if (this.runeInfo.contains(x, y)) {
            this.runeInfo.handlePress(x, y);
         } else if (this.buttons.contains(x, y)) {
            this.buttons.handlePress(x, y);
         }
      }

   }

   @Override
   public void paint(Graphics g) {
      g.drawImage(this.titleImage, this.getX() + 128, this.getTop() + 54, 3);
      if (this.message == null) {
         this.runeList.paint(g);
         this.runeInfo.paint(g);
         // The buttons are repositioned from the current bounds on every frame, before they are
         // painted.
         this.buttons.setPosition(this.getLeft() - 16, this.getTop() + 96, 40);
         this.buttons.paint(g);
         this.checkReady();
      } else {
         this.message.setPosition(this.getDrawX(), this.getDrawY(), 3);
         this.message.paint(g);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      if (this.message == null) {
         this.runeList.handleRelease(x, y);
         this.runeInfo.handleRelease(x, y);
         this.buttons.handleRelease(x, y);
      }

   }

   @Override
   public void handleDrag(int x, int y) {
      // Only the rune list takes drags.
      if (this.message == null) {
         this.runeList.handleDrag(x, y);
      }

   }

   @Override
   public boolean isVisible() {
      return this.ready;
   }

   /**
    * Reloads the list's skills and leaves the info panel and buttons as they are.
    */
   public void reset() {
      this.runeList.reloadSkills();
   }

   @Override
   public void onDestroy() {
      if (this.runeList != null) {
         this.runeList.releaseResources();
      }

      if (this.runeInfo != null) {
         this.runeInfo.releaseResources();
      }

      if (this.buttons != null) {
         this.buttons.releaseResources();
      }

   }
}
