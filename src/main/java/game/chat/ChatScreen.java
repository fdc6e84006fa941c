/*
 * Chat panel view that places a message list, channel tabs, a send/edit toolbar, an input box, a
 * scroll bar and a title strip, and routes each touch to the part that contains it. Outgoing text
 * builds up in the static pendingMessage, either from the input prompt or through item tags added
 * by appendMessage, which also records the items in history. sendMessage serialises the channel,
 * the filtered text, the item entries and, on channel 2, the world message, sends them, then
 * clears the text and history. Layout is recomputed on every paint, but the message list height is
 * fixed only on the first paint.
 */
package game.chat;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.game2.WordFilter;
import app.graphics.ColorFilter;
import app.graphics.FrameArchive;
import app.screen.GameScreen;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ChatScreen extends BaseView {
   ChatMessageList chatBox;
   /**
    * Static, so it is shared with ChatInputPrompt and ChatEditResultListener and outlives any one
    * screen. An empty string means there is nothing to send.
    */
   static String pendingMessage = "";
   ChatBox inputBox;
   private boolean initialized;
   FrameArchive skin;
   private ImageWidget titleBar;
   /**
    * Item entries tagged into the current message. It is null until the first appendMessage, holds
    * at most 9 entries, and is reset to null after each send.
    */
   private TextSource history;
   String initialText;
   private game.ui.screen.ProgressBar background = new game.ui.screen.ProgressBar();
   private Image titleImage = this.loadBitmap("title_liaotian.png", 30);
   /**
    * Set by ChatInputHandler. It is sent as a trailing string only when the channel mask is 2.
    */
   static String pendingWorldMessage = "";
   /**
    * Field initialisers run in declaration order, so background must stay declared above this line
    * for its bar sizes to be available here.
    */
   private ChatToolbar toolbar = new ChatToolbar(this, this.background.getBarWidth() - 40, this.background.getBarY() - 48, 10);
   private ProgressBar progress;
   ChannelTabs emojiBar;

   public ChatScreen() {
      // 870 by 350 is only a starting size; the first paint replaces the height with the gap down
      // to the title strip.
      this.chatBox = new ChatMessageList(this.background.getBarX() + 40 + 0, this.background.getBarY() + 10 + 0, 870, 350, 3, new ChatInputHandler(this));
      this.chatBox.setFont(GameUtil.FONT_24);
      this.emojiBar = new ChannelTabs(this, this.background.getBarX() + 210, this.background.getBarY() + 6, 36);
      // A black image, screen-wide and 74 px tall, filtered with ColorFilter.adjustChannels,
      // becomes the title strip widget.
      Image barImage = Image.createImage(GameCanvas.screenWidth, 74);
      Graphics barGraphics = barImage.getGraphics();
      barGraphics.setColor(0);
      barGraphics.fillRect(0, 0, barImage.getWidth(), barImage.getHeight());
      this.titleBar = new ImageWidget(ColorFilter.adjustChannels(barImage, 229, 0, 0, 0));
      // The height fits two FONT_24 lines plus 2 px each; a 24 px font gives 52.
      this.inputBox = new ChatBox(this, this.background.getX() + 28, this.background.getBottom() - 65, 680, (GameUtil.FONT_24.getHeight() + 2) * 2, 20);
   }

   /**
    * Drops history entries whose tag text no longer appears in pendingMessage, for example after
    * the user deleted a tag from the input. It walks from the last index down, so removing an
    * entry never shifts an index still to be visited.
    */
   private void pruneHistory() {
      if (this.history != null) {
         int index = this.history.size() - 1;

         while(true) {
            // This inner loop only serves as the exit once index drops below zero.
            while(index < 0) {
               return;
            }

            String text = this.history.getText(index);
            // Example: with pendingMessage "hi [Sword]" and entries "[Sword]" and "[Shield]", only
            // "[Shield]" is removed from the store's text, int and byte lists.
            if (pendingMessage.indexOf(text) < 0) {
               ((MessageStore)this.history).removeValue(index);
               ((MessageStore)this.history).removeObject(text);
               ((MessageStore)this.history).removeByte(index);
            }

            --index;
         }
      }
   }

   /**
    * Does nothing when pendingMessage is null or empty. Otherwise it writes, in order, the channel
    * byte, the filtered text, the item count and entries, and the world trailer when the mask is
    * 2. The result goes out through GameMain.loader with code -101.
    */
   final void sendMessage() {
      if (pendingMessage != null && pendingMessage.length() != 0) {
         try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(stream);
            // Channel byte: mask 2 is sent as 2 only while a world message is pending, otherwise
            // as 1. Mask 0 is also sent as 1, and any other mask is sent as is.
            if (this.chatBox.getChannelMask() == 2) {
               if (pendingWorldMessage.length() == 0) {
                  writer.writeByte(1);
               } else {
                  writer.writeByte(this.chatBox.getChannelMask());
               }
            } else if (this.chatBox.getChannelMask() == 0) {
               writer.writeByte(1);
            } else {
               writer.writeByte(this.chatBox.getChannelMask());
            }

            String filtered = (new WordFilter()).filterBadWords(pendingMessage);
            // If the word filter returns null, "*" is sent in place of the text.
            if (filtered == null) {
               filtered = "*";
            }

            writer.writeUTF(filtered);
            if (this.history == null) {
               writer.writeByte(0);
            } else {
               // The count is written as one byte, then each entry's text, int value and type
               // byte, in that order.
               writer.writeByte(this.history.size());

               for(int i = 0; i < this.history.size(); ++i) {
                  writer.writeUTF(this.history.getText(i));
                  writer.writeInt(this.history.getWidth(i));
                  writer.writeByte(this.history.getType(i));
               }
            }

            // The trailer appears only for mask 2; a single space is written when no world message
            // is pending.
            if (this.chatBox.getChannelMask() == 2) {
               if (pendingWorldMessage.length() > 0) {
                  writer.writeUTF(pendingWorldMessage);
               } else {
                  writer.writeUTF(" ");
               }
            }

            byte[] data = stream.toByteArray();
            stream.close();
            writer.close();
            GameMain.loader.sendBytes((byte)-101, data);
         } catch (IOException e) {
            e.printStackTrace();
            // A failed write drops history but still falls through to clear pendingMessage below.
            this.history = null;
         }

         // Clearing happens whether or not the send succeeded, so a failed message is not kept for
         // retry.
         pendingMessage = "";
         this.inputBox.setText(pendingMessage);
         this.history = null;
      }
   }

   /**
    * The press goes only to the first part that contains the point, checked in this order: tabs,
    * toolbar, message list, input box. The toolbar is skipped while the channel mask is 64.
    */
   @Override
   public void handlePress(int x, int y) {
      if (this.emojiBar.containsTouch(x, y)) {
         this.emojiBar.handlePress(x, y);
      } else if (this.chatBox.getChannelMask() != 64 && this.toolbar.containsTouch(x, y)) {
         this.toolbar.handlePress(x, y);
      } else if (this.chatBox.containsTouch(x, y)) {
         if (this.progress != null) {
            // A press in the list restarts the scroll bar's timer before the list handles the
            // press.
            this.progress.startTimer();
         }

         this.chatBox.handlePress(x, y);
      } else if (this.inputBox.containsTouch(x, y)) {
         this.inputBox.handlePress(x, y);
      }

   }

   public void setInitialText(String text) {
      this.initialText = text;
   }

   /**
    * Adds an item tag to the message being composed. A full history of 9 is pruned first. The item
    * is added only if there is still room and its id is not already present, so the same item is
    * never tagged twice.
    */
   public void appendMessage(String name, int id, byte type) {
      if (this.history == null) {
         this.history = new MessageStore();
      }

      if (this.history.size() >= 9) {
         this.pruneHistory();
      }

      if (this.history.size() < 9 && !this.history.containsType(id)) {
         // Example: name "Sword" gives the tag "[Sword]", which is appended to pendingMessage and
         // shown in the input box.
         String tag = "[" + name + "]";
         ((MessageStore)this.history).addText(tag);
         ((MessageStore)this.history).addInt(id);
         ((MessageStore)this.history).addByte(type);
         pendingMessage = String.valueOf(pendingMessage) + tag;
         this.inputBox.setText(pendingMessage);
      }

   }

   @Override
   public void paint(Graphics graphics) {
      this.background.paint(graphics);
      graphics.drawImage(this.titleImage, this.background.getX() + 10, this.background.getBarY() - 5, 36);
      // When the background extends below the screen, the title strip is pinned 20 px above the
      // bottom edge so it stays visible.
      if (this.background.getBottom() > GameCanvas.screenHeight) {
         this.titleBar.setPosition(this.background.getX(), GameCanvas.screenHeight - 20, 36);
      } else {
         this.titleBar.setPosition(this.background.getX(), this.background.getBottom() - 16, 36);
      }

      this.toolbar.setPosition(this.titleBar.getLeft() - 30, this.titleBar.getDrawY(), 10);
      this.chatBox.setPosition(this.background.getBarX() + 50, this.background.getBarY() + 10, 20);
      this.emojiBar.setPosition(this.background.getBarX() + 210, this.background.getBarY() - 11, 36);
      this.inputBox.setPosition(this.titleBar.getX() + 28, this.titleBar.getDrawY(), 6);
      // Done once: the list height becomes the distance from its top to the title strip's top, so
      // a list top of 100 and a strip top of 520 give 420.
      if (!this.initialized) {
         this.initialized = true;
         int height = this.titleBar.getTop() - this.chatBox.getTop();
         this.chatBox.setBounds(this.chatBox.getX(), this.chatBox.getTop(), this.chatBox.getSpan(), height, 20);
         if (this.initialText != null) {
            // initialText is sent on the first paint only, after the list has its final height,
            // and GameScreen.mode is set to 1 first.
            GameScreen.mode = 1;
            this.chatBox.sendText(this.initialText);
         }
      }

      this.titleBar.paint(graphics);
      this.emojiBar.ensureInit();
      this.emojiBar.paint(graphics);
      this.chatBox.paint(graphics);
      // Created lazily here because its size depends on the list's position, which is known only
      // after layout.
      if (this.progress == null) {
         this.progress = new ProgressBar(this.background.getLeft() - 5, this.background.getTop() + 32, this.chatBox.getY(), 24);
      }

      this.progress.setPosition(this.chatBox.getLeft() + 5, this.chatBox.getTop(), 20);
      // Fed the list's scroll state on every frame, so the bar follows dragging.
      this.progress.updateBar(this.chatBox.getTop(), this.chatBox.getTopY(), this.chatBox.getContentHeight(), this.chatBox.getY(), this.chatBox.getOverflow());
      this.progress.paint(graphics);
      this.toolbar.paint(graphics);
      this.inputBox.paint(graphics);
   }

   /**
    * A release goes to every part whatever its position, so a toolbar button pressed and then
    * dragged off is still deselected.
    */
   @Override
   public void handleRelease(int x, int y) {
      this.emojiBar.handleRelease(x, y);
      this.toolbar.handleRelease(x, y);
      this.chatBox.handleRelease(x, y);
      this.inputBox.handleRelease(x, y);
   }

   @Override
   public void handleDrag(int x, int y) {
      // Only the message list scrolls on drag; the scroll bar timer restarts only while the drag
      // stays inside the list.
      this.chatBox.handleDrag(x, y);
      if (this.chatBox.containsTouch(x, y) && this.progress != null) {
         this.progress.startTimer();
      }

   }

   public ChatMessageList getChatBox() {
      return this.chatBox;
   }

   @Override
   public void onDestroy() {
      this.background.releaseResources();
      this.toolbar.releaseResources();
      this.chatBox.releaseResources();
      this.emojiBar.releaseResources();
      this.inputBox.releaseResources();
   }
}
