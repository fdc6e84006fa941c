package app.game;

import app.entity.Creature;
import app.entity.SceneController;
import app.screen.GameScreen;
import app.team.TeamScreen;
import game.sprite.UnlockEffect;
import game.text.AttributeNames;

public class Announcer {
   public static void showExperience(final int amount) {
      SceneController.eventDispatcher.post(new UnlockEffect("sexp.png", 29, "" + amount, GameScreen.world));
      TeamScreen.chatPanel.addExperience(amount);
   }

   public static void showItemGain(final int iconId, final String name, final int count, final int color) {
      SceneController.eventDispatcher.post(new UnlockEffect(iconId + ".png", 2, "" + AttributeNames.colorPrefix(color) + name + "" + count, GameScreen.world));
      TeamScreen.chatPanel.addItem(name, count, color);
      SceneController.minimap.addEntry(iconId + ".png", name, 5, count, color);
   }

   public static void showSkillUse(final Creature actor, final String skillName, final String gained) {
      SceneController.eventDispatcher.post(new UnlockEffect("starskill.png", 29, "" + skillName + "'", actor));
      TeamScreen.chatPanel.addLog(64, "", "" + actor.name + "" + skillName + "" + skillName + "" + gained + ")");
      SceneController.minimap.addEntry("skill.png", skillName, 7, 0, 0);
   }

   public static void showText(final String text) {
      SceneController.eventDispatcher.post(new UnlockEffect("", 0, "" + text, GameScreen.world));
      TeamScreen.chatPanel.addText(text);
   }

   public static void showMessage(final String name, final int level, final int colorCode, final String suffix, final String icon) {
      SceneController.eventDispatcher.post(new UnlockEffect("", 0, "" + '\u00a4' + AttributeNames.colorPrefix(colorCode) + name + "" + level, GameScreen.world));
      TeamScreen.chatPanel.addNotice(suffix, name, icon);
   }

   public static void showSkillMessage(final String channel, final Creature actor, final String skillName, final String detail) {
      TeamScreen.chatPanel.addLog(64, "", "" + channel + "" + actor.name + "" + skillName + "" + '$' + "" + skillName + "" + detail + ")");
   }

   public static void showMoney(final int amount) {
      SceneController.eventDispatcher.post(new UnlockEffect("icon_money.png", 6, "" + amount, GameScreen.world));
      TeamScreen.chatPanel.addMoney(amount);
   }

   public static void showPrestige(final int amount) {
      SceneController.eventDispatcher.post(new UnlockEffect("prestige.png", 9, "" + amount, GameScreen.world));
      TeamScreen.chatPanel.addPrestige(amount);
   }
}
