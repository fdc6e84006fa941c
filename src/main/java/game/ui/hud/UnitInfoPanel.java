/*
 * Builds the unit detail view: a name banner, an attribute summary, and a skill tree listing
 * growth rates and skills for the unit's rank. The constructor fills the tree from ProfessionData
 * and from the unit's own items. paint stacks the three children relative to the panel's edges.
 * Touch input is passed on to the tree and the summary, and onDestroy releases the children's
 * resources.
 */
package game.ui.hud;

import app.data3.ProfessionData;
import app.status.AttributeSummaryPanel;
import app.status.NameBanner;
import app.ui.layout.BaseView;
import effect.SkillEntry;
import app.model.data.Equipment;
import game.ui.jobtree.SkillTreeView;
import platform.ui.graphics.Graphics;

import java.util.Hashtable;
import java.util.Vector;

public class UnitInfoPanel extends BaseView {
   private NameBanner nameLabel;
   private AttributeSummaryPanel portrait;
   private SkillTreeView statList;
   private Hashtable skillMap;

   /**
    * unit must be non-null, since getRank and the other getters are called on it.
    */
   public UnitInfoPanel(Equipment unit, int width, int height) {
      this.setBounds(this.anchorX, this.anchorY, width, height, this.align);
      this.nameLabel = new NameBanner();
      this.nameLabel.setInfo(unit);
      this.portrait = new AttributeSummaryPanel(unit);
      this.statList = new SkillTreeView();
      this.statList.setJobInfo(unit.getRank(), unit.getLevel(), unit.getExp(), unit.getMaxExp());
      ProfessionData data = new ProfessionData();
      data.loadProfessions(unit.getRank());
      if(unit instanceof Equipment) {
         // skillMap collects the string ids of every profession and skill entry in the data, and a
         // repeated id keeps the last entry put.
         this.skillMap = new Hashtable();
         Equipment player = unit;
         // Each rate is cut to an int before printing, so a rate of 12.7 shows as 12%.
         this.statList.addGrowthRow("力量 " + (int)player.getStrRate() + "%");
         this.statList.addGrowthRow("体质 " + (int)player.getConRate() + "%");
         this.statList.addGrowthRow("精神 " + (int)player.getSpiRate() + "%");
         this.statList.addGrowthRow("睿智 " + (int)player.getWisRate() + "%");
         this.statList.addGrowthRow("敏捷 " + (int)player.getAgiRate() + "%");
         this.statList.addGrowthRow("幸运 " + (int)player.getLukRate() + "%");
         Vector professions = data.getProfessions();

         int skillCount;
         SkillEntry skill;
         for(skillCount = 0; skillCount < professions.size(); ++skillCount) {
            skill = (SkillEntry)professions.elementAt(skillCount);
            this.skillMap.put(String.valueOf(skill.getId()), skill);
         }

         Vector existing = data.getSkills();

         for(skillCount = 0; skillCount < existing.size(); ++skillCount) {
            skill = (SkillEntry)existing.elementAt(skillCount);
            this.skillMap.put(String.valueOf(skill.getId()), skill);
         }

         // Skills the player has that are not in the job's own lists
         for(skillCount = 0; skillCount < player.getItems().size(); ++skillCount) {
            // Every item is cast to SkillEntry, so each element must be one. The map check stops a
            // skill that the job lists add below from appearing twice. These extra skills reach
            // the tree first, with tier 4.
            skill = (SkillEntry)player.getItems().elementAt(skillCount);
            if(!this.skillMap.containsKey(String.valueOf(skill.getId()))) {
               this.statList.addSkill(skill, 4);
            }
         }
      }

      // Every profession entry is added with tier 4, the same tier as the player's extra skills.
      Vector list = data.getProfessions();

      int index;
      for(index = 0; index < list.size(); ++index) {
         this.statList.addSkill((SkillEntry)list.elementAt(index), 4);
      }

      list = data.getSkills();

      for(index = 0; index < list.size(); ++index) {
         SkillEntry skill = (SkillEntry)list.elementAt(index);
         // Skills above the unit's level get tier 3, and the others keep their own tier. For
         // example, skill level 20 on a level 15 unit gives 3, and on a level 20 unit gives the
         // skill's tier.
         if(skill.getLevel() > unit.getLevel()) {
            this.statList.addSkill(skill, 3);
         } else {
            this.statList.addSkill(skill, skill.getTier());
         }
      }

   }

   @Override
   public void handlePress(int x, int y) {
      // A press goes only to the first child that contains it, checking the tree before the
      // summary, so the tree wins where they overlap.
      if(this.statList.containsTouch(x, y)) {
         this.statList.handlePress(x, y);
      } else if(this.portrait.containsTouch(x, y)) {
         this.portrait.handlePress(x, y);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      // Release and drag reach both children whether or not the point is inside them.
      this.statList.handleRelease(x, y);
      this.portrait.handleRelease(x, y);
   }

   @Override
   public void handleDrag(int x, int y) {
      this.statList.handleDrag(x, y);
      this.portrait.handleDrag(x, y);
   }

   @Override
   public void paint(Graphics g) {
      // The banner goes 16 below the top at getX. The summary and the tree share the bottom edge,
      // one 24 right of getX and the other 20 left of getLeft.
      this.nameLabel.setPosition(this.getX(), this.getTop() + 16, 20);
      this.nameLabel.paint(g);
      this.portrait.setPosition(this.getX() + 24, this.getBottom(), 36);
      this.portrait.paint(g);
      this.statList.setPosition(this.getLeft() - 20, this.getBottom(), 40);
      this.statList.paint(g);
   }

   @Override
   protected void onDestroy() {
      if(this.nameLabel != null) {
         this.nameLabel.releaseResources();
      }

      if(this.portrait != null) {
         this.portrait.releaseResources();
      }

      if(this.statList != null) {
         this.statList.releaseResources();
      }

   }
}
