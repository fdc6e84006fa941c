/*
 * Static helpers shared by the shop and game screens: slot index remapping, scene switching
 * through a remembered loading screen, chat and intro messages, a tiled background,
 * level-difference colours and a VIP expiry notice posted to the team chat. Each push method
 * stores the LoadingScreen it switches to in currentScreen. popScreen removes only that screen and
 * then clears the field, so a second pop does nothing until another push.
 */
package app.ui.shop;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.screen.LoadingScreen;
import app.team.TeamScreen;
import engine.GameCanvas;
import engine.Scene;
import game.chat.ChatMessage;
import game.chat.IncomingChatHandler;
import game.zodiac.GameUtils;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class GameUtil {
   public static boolean modalOpen;
   private static Scene currentScreen;
   private static Image backgroundImage;
   public static final Font FONT_12 = Font.getFont(0, 0, 12);
   public static final Font FONT_14 = Font.getFont(0, 0, 14);
   public static final Font FONT_15 = Font.getFont(0, 0, 15);
   public static final Font FONT_16 = Font.getFont(0, 0, 16);
   public static final Font FONT_18 = Font.getFont(0, 0, 18);
   public static final Font FONT_20_ITALIC = Font.getFont(0, 2, 20);
   public static final Font FONT_21 = Font.getFont(0, 0, 21);
   public static final Font FONT_22 = Font.getFont(0, 0, 22);
   public static final Font FONT_22_STYLE3 = Font.getFont(0, 3, 22);
   public static final Font FONT_26 = Font.getFont(0, 0, 26);
   public static final Font FONT_20 = Font.getFont(0, 0, 20);
   public static final Font FONT_20_STYLE3 = Font.getFont(0, 3, 20);
   public static final Font FONT_20_STYLE1 = Font.getFont(0, 1, 20);
   public static final Font FONT_24 = Font.getFont(0, 0, 24);
   public static final Font FONT_24_STYLE3 = Font.getFont(0, 3, 24);
   public static final Font FONT_28 = Font.getFont(0, 0, 28);
   public static final Font FONT_28_STYLE3 = Font.getFont(0, 3, 28);
   public static final Font FONT_30 = Font.getFont(0, 0, 30);
   public static final Font FONT_16_STYLE3 = Font.getFont(0, 3, 16);
   public static boolean statusFlag;
   public static IncomingChatHandler defaultHandler = new IncomingChatHandler();

   /**
    * Only the low byte selects a case: 1 to 8 map to fixed slots and the high bits are dropped, so
    * 261 (low byte 5) yields 9. Any other low byte returns the input unchanged, because the low
    * byte OR'd with the high bits rebuilds it.
    */
   public static int mapSlotIndex(int value) {
      int slot;
      switch(value & 255) {
      case 1:
         slot = 11;
         break;
      case 2:
         slot = 13;
         break;
      case 3:
         slot = 15;
         break;
      case 4:
         slot = 17;
         break;
      case 5:
         slot = 9;
         break;
      case 6:
         slot = 19;
         break;
      case 7:
         slot = 21;
         break;
      case 8:
         slot = 23;
         break;
      default:
         slot = value & 255 | value & -256;
      }

      return slot;
   }

   public static void pushMenuScreen() {
      currentScreen = new LoadingScreen();
      GameMain.switchScene(currentScreen);
   }

   public static void pushNamedScreen(String name) {
      currentScreen = new LoadingScreen(name);
      GameMain.switchScene(currentScreen);
   }

   /**
    * The message goes to the team chat whenever a chat panel exists; mode 2 also shows it as an
    * intro, and other modes do nothing more.
    */
   public static void showMessage(String message, int mode) {
      if(TeamScreen.chatPanel != null) {
         TeamScreen.chatPanel.addIfNotEmpty(new ChatMessage(64, "", message));
      }

      if(mode == 2) {
         GameUtils.showIntro(message);
      }

   }

   public static void drawBackground(Graphics g) {
      if(backgroundImage == null || backgroundImage.getBitmap().isRecycled()) {
         // The image is loaded once and kept for every later call, until a game reset
         // (ImageCache.unloadAll) has released it.
         backgroundImage = ImageCache.acquireImage("bg.png", 5);
      }

      int tileWidth = backgroundImage.getWidth();
      int tileHeight = backgroundImage.getHeight();
      // One extra column and row let a partial tile cover the edge: a screen 480 wide with
      // 64-pixel tiles gives 480/64+1 = 8 columns, reaching 512.
      int columns = GameCanvas.screenWidth / tileWidth + 1;
      int rows = GameCanvas.screenHeight / tileHeight + 1;

      for(int column = 0; column < columns; ++column) {
         for(int row = 0; row < rows; ++row) {
            g.drawImage(backgroundImage, column * tileWidth, row * tileHeight, 20);
         }
      }

   }

	public static void pushFlaggedScreen(boolean flag) {
   		currentScreen = new LoadingScreen(flag);
   		GameMain.switchScene(currentScreen);
	}

	/**
	 * Same as mapSlotIndex, except low bytes 3 and 4 swap targets and give 17 and 15.
	 */
	public static int mapSlotIndexAlt(int value) {
	   int slot;
	   switch(value & 255) {
		   case 1:
		      slot = 11;
		      break;
		   case 2:
		      slot = 13;
		      break;
		   case 3:
		      slot = 17;
		      break;
		   case 4:
		      slot = 15;
		      break;
		   case 5:
		      slot = 9;
		      break;
		   case 6:
		      slot = 19;
		      break;
		   case 7:
		      slot = 21;
		      break;
		   case 8:
		      slot = 23;
		      break;
		   default:
		      slot = value & 255 | value & -256;
	   }
	
	   return slot;
	}
	
	/**
	 * pushShopPrompt does not set currentScreen, so this never removes a shop prompt dialog.
	 */
	public static void popScreen() {
   		if(currentScreen != null) {
   			GameMain.removeScene(currentScreen);
   			currentScreen = null;
   		}
	}
	
	public static void pushShopPrompt(String itemName) {
   		GameMain.switchScene(new ShopPromptDialog(itemName));
	}
	
	public static void clearScreen(Graphics g) {
   		// Callers draw clipped first, so the clip goes back to the whole screen.
   		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
	
	/**
	 * Picks a hex colour string from the difference to the player's own level. With own level 20:
	 * 18 to 22 give ffd100, 11 to 17 give 1eff00, 23 to 24 give f58cba, 25 and up give c41e3b, and
	 * 10 or below give 9d9d9d.
	 */
	public static String levelColor(int level) {
   		int own = GameScreen.world.getLevel();
   		return level >= own - 2 && level <= own + 2?"ffd100": (level >= own - 9 && level <= own - 3?"1eff00": (own + 3 <= level && own + 4 >= level?"f58cba": (own + 5 <= level?"c41e3b": (level < own - 9?"9d9d9d":"ffffff"))));
	}

	public static boolean initialized = false;
	public static Hashtable cache = new Hashtable();
	
	public static void showVipExpiry() {
		// The expiry value is read as milliseconds since the epoch and shown in the default time
		// zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(GameScreen.world.vipExpiry));
		StringBuffer buffer = new StringBuffer();
		buffer.append("¤ffff00").append("VIP使用权限至");
		buffer.append(calendar.get(1)).append("-");
		// Calendar months start at 0, so 1 is added. Each field under 10 gets a leading zero, so
		// March 5 at 9:07 becomes 03-05 09:07.
		int month = calendar.get(2) + 1;
		if(month < 10) {
			buffer.append("0" + month);
		} else {
			buffer.append(month);
		}
	
		buffer.append("-");
		int day = calendar.get(5);
		if(day < 10) {
			buffer.append("0" + day);
		} else {
			buffer.append(day);
		}
	
		buffer.append(" ");
		// Field 11 is the 24-hour hour of day, so afternoon times read 13 to 23.
		int hour = calendar.get(11);
		if(hour < 10) {
			buffer.append("0" + hour);
		} else {
			buffer.append(hour);
		}
	
		buffer.append(":");
		int minute = calendar.get(12);
		if(minute < 10) {
			buffer.append("0" + minute);
		} else {
			buffer.append(minute);
		}
	
		buffer.append("止");
		TeamScreen.chatPanel.addMessage(64, "", buffer.toString());
	}
}
