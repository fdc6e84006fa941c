/*
 * Announces gains and events in two places. Every method except showSkillMessage adds an
 * UnlockEffect sprite to SceneController.eventDispatcher, and every method writes a line to
 * TeamScreen.chatPanel. Item gains and skill uses also add a minimap entry. All of this goes
 * through static fields that must already be set up. GameResetter.resetAll nulls these fields, so
 * calls made after it fail until the fields are rebuilt.
 */
package app.game;

import app.entity.Creature;
import app.entity.SceneController;
import app.game3.GameScreen;
import app.team.TeamScreen;
import game.sprite.UnlockEffect;
import app.model.AttributeNames;

public class Announcer {
   public static void showExperience(final int amount) {
      SceneController.eventDispatcher.addSprite(new UnlockEffect("sexp.png", 29, "" + amount, GameScreen.world));
      TeamScreen.chatPanel.addExperienceMessage(amount);
   }

   public static void showItemGain(final int iconId, final String name, final int count, final int color) {
      SceneController.eventDispatcher.addSprite(new UnlockEffect(iconId + ".png", 2, "" + '\u00a4' + AttributeNames.getColorCode(color) + name + "" + count, GameScreen.world));
      TeamScreen.chatPanel.addGainMessage(name, count, color);
      SceneController.minimap.addEntry(iconId + ".png", name, 5, count, color);
   }

   public static void showSkillUse(final Creature actor, final String skillName, final String gained) {
      // This effect is attached to the acting creature rather than to GameScreen.world.
      SceneController.eventDispatcher.addSprite(new UnlockEffect("starskill.png", 29, "" + skillName + "'", actor));
      TeamScreen.chatPanel.addMessage(64, "", "" + actor.title + "" + skillName + "" + skillName + "" + gained + ")");
      SceneController.minimap.addEntry("skill.png", skillName, 7, 0, 0);
   }

   public static void showText(final String text) {
      // An empty icon name with 0 is passed, the same pair that showMessage uses.
      SceneController.eventDispatcher.addSprite(new UnlockEffect("", 0, "" + text, GameScreen.world));
      TeamScreen.chatPanel.addNotice(text);
   }

   public static void showMessage(final String name, final int level, final int colorCode, final String suffix, final String icon) {
      SceneController.eventDispatcher.addSprite(new UnlockEffect("", 0, "" + '\u00a4' + AttributeNames.getColorCode(colorCode) + name + "" + level, GameScreen.world));
      TeamScreen.chatPanel.addEnlightenment(suffix, name, icon);
   }

   public static void showSkillMessage(final String channel, final Creature actor, final String skillName, final String detail) {
      // Writes only to the chat panel, with no sprite and no minimap entry.
      TeamScreen.chatPanel.addMessage(64, "", "" + channel + "" + actor.title + "" + skillName + "" + '$' + "" + skillName + "" + detail + ")");
   }

   public static void showMoney(final int amount) {
      SceneController.eventDispatcher.addSprite(new UnlockEffect("icon_money.png", 6, "" + amount, GameScreen.world));
      TeamScreen.chatPanel.addGoldMessage(amount);
   }

   public static void showPrestige(final int amount) {
      SceneController.eventDispatcher.addSprite(new UnlockEffect("prestige.png", 9, "" + amount, GameScreen.world));
      TeamScreen.chatPanel.addPrestigeMessage(amount);
   }
}
