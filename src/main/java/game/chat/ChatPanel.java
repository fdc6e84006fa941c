/*
 * Loads the frame images from the chatui archive, creates a ChatMessageList sized to four rows of
 * FONT_20 and registers it through GameUtil.defaultHandler.setPrimaryBox. Every add method wraps
 * its text in a ChatMessage, files it in ChatHistory's system or normal list, then shows it
 * through the box's newest-first addMessage. Touch input reaches only the ScrollBar, and paint
 * either draws the frame with the box or, when hidden, only a bottom strip while the rows are
 * still laid out.
 */
package game.chat;

import app.model.AttributeNames;
import app.ui.listener.Interactive;
import app.game.widget.menu.ScrollBar;
import app.ui.shop.GameUtil;
import app.graphics.FrameArchive;
import java.io.IOException;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

/**
 * Framed chat panel wrapping a ChatMessageList in the newest-first layout, plus a ScrollBar. Each add
 * method files the message in ChatHistory and shows it in the box.
 */
public class ChatPanel extends BaseView implements Interactive {
   private ImageWidget frame;
   private FrameArchive resources;
   private ChatMessageList chatBox;
   private ScrollBar scrollBar;
   private Image bottomImage;
   private boolean visible = true;

   public ChatPanel(int x, int y, int align) {
      try {
         this.resources = new FrameArchive("/res/hd/chatui.img");
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.frame = new ImageWidget(this.resources.getImage("chat_window.png"));
      this.bottomImage = this.resources.getImage("chat_bottom.png");
      // Box height is four rows of FONT_20 height plus 4: a font height of 20 gives 96, centred by
      // (frame.getY() - 96) / 2, with an 80 inset on the left and 140 taken off the frame's width.
      // null is passed as the input handler.
      this.chatBox = new ChatMessageList(this.frame.getX() + 80, (this.frame.getY() - (GameUtil.FONT_20.getHeight() + 4) * 4) / 2, this.frame.getSpan() - 140, (GameUtil.FONT_20.getHeight() + 4) * 4, 20, null);
      this.chatBox.setFont(GameUtil.FONT_20);
      this.setBounds(x, y, this.frame.getSpan(), this.frame.getY(), align);
      GameUtil.defaultHandler.setPrimaryBox(this.chatBox);
      this.chatBox.setChannelMask(0);
      this.scrollBar = new ScrollBar(this.resources, this.getLeft() - 56, this.getBottom() - 12, 10);
   }

   @Override
   public void handlePress(int x, int y) {
      this.scrollBar.handlePress(x, y);
   }

   /**
    * Always builds a kind-64 message with sender as its text and files it under system; passing
    * null as the name gives the row no name prefix.
    */
   public void addMessage(int type, String sender, String text) {
      ChatMessage msg = new ChatMessage(64, sender, text);
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   /**
    * The empty name adds no prefix; the message's segments travel with the row.
    */
   public void addPlayerMessage(ChatMessage msg) {
      ChatHistory.addToNormal(msg);
      this.chatBox.addMessage(msg.getKind(), "", msg.getBody(), msg.getSegments(), msg.getExtras());
   }

   public void addNotice(String text) {
      ChatMessage msg = new ChatMessage(256, "", text);
      ChatHistory.addToNormal(msg);
      this.chatBox.addMessage(256, null, msg.getBody(), null, msg.getExtras());
   }

   /**
    * color selects the item's colour code through AttributeNames, and the amount follows the item
    * name.
    */
   public void addGainMessage(String item, int amount, int color) {
      ChatMessage msg = new ChatMessage(64, "", "获得¤ffffff[¤" + AttributeNames.getColorCode(color) + item + "¤ffffff]¤fafff0×" + amount);
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   /**
    * buildHeader gives kind 128 only a colour code, so the sender name is joined into the body
    * with ':' to appear on the row.
    */
   public void addSpeakerMessage(String sender, String content) {
      ChatMessage msg = new ChatMessage(128, sender, content);
      ChatHistory.addToNormal(msg);
      this.chatBox.addMessage(128, "", sender + ":" + msg.getBody(), msg.getSegments(), msg.getExtras());
   }

   public void addEnlightenment(String npc, String target, String value) {
      ChatMessage msg = new ChatMessage(64, "", "领悟¤ffffff'¤6666cc" + npc + "之" + target + "¤ffffff'。$¤00b050" + target + "：$¤ffffff" + value);
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   /**
    * Visible: the frame is drawn at the panel's anchor and the box is moved 12 below the frame top
    * before paintAll. Hidden: layoutMessages keeps the first row easing and only the bottom image
    * is drawn. The scroll bar is repositioned and drawn in both cases.
    */
   @Override
   public void paint(Graphics g) {
      if(this.visible) {
         this.frame.setPosition(this.anchorX, this.anchorY, this.align);
         this.frame.paint(g);
         this.chatBox.setPosition(this.frame.getDrawX(), this.frame.getTop() + 12, 17);
         this.chatBox.paintAll(g);
      } else {
         this.chatBox.layoutMessages();
         g.drawImage(this.bottomImage, this.frame.getDrawX(), this.frame.getBottom(), 33);
      }

      this.scrollBar.setPosition(this.getLeft() - 56, this.getBottom() - 12, 10);
      this.scrollBar.paint(g);
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   @Override
   public void handleRelease(int x, int y) {
      this.scrollBar.handleRelease(x, y);
   }

   /**
    * Files under normal history whatever the kind, and shows the row without segments.
    */
   public void addMessage(ChatMessage msg) {
      ChatHistory.addToNormal(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   public void addAcquire(String item) {
      StringBuffer buf = (new StringBuffer()).append("获得").append('¤').append("FFFFFF").append("『").append('¤').append("E3170D").append(item).append('¤').append("FFFFFF").append("』");
      ChatMessage msg = new ChatMessage(64, "", buf.toString());
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   /**
    * A null or empty body is ignored; any other message goes to system history whatever its kind.
    */
   public void addIfNotEmpty(ChatMessage msg) {
      if(msg.getBody() != null && msg.getBody().length() > 0) {
         ChatHistory.addToSystem(msg);
         this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
      }

   }

   /**
    * The panel claims only touches on the scroll bar; the chat box's own touch handlers are not
    * called from here.
    */
   @Override
   public boolean containsTouch(int x, int y) {
      return this.scrollBar.containsTouch(x, y);
   }

   public void startScroll() {
      this.scrollBar.startScroll();
   }

   public void stopScroll() {
      this.scrollBar.stopScroll();
   }

   public void resetScroll() {
      this.scrollBar.resetScroll();
   }

   public void clearScroll() {
      this.scrollBar.clearScroll();
   }

   /**
    * Experience, gold, prestige and skill-point messages share one pattern: a kind-64 system
    * message with the amount in a bracketed, colour-coded span.
    */
   public void addExperienceMessage(int amount) {
      ChatMessage msg = new ChatMessage(64, "", (new StringBuffer()).append("获得").append('¤').append("FFFFFF").append("『").append('¤').append("FAFFF0").append(amount).append("经验").append('¤').append("FFFFFF").append("』").toString());
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   /**
    * Each resource is released only when it was created.
    */
   @Override
   public void onDestroy() {
      if(this.frame != null) {
         this.frame.releaseResources();
      }

      if(this.chatBox != null) {
         this.chatBox.clear();
      }

      if(this.resources != null) {
         this.resources.releaseAll();
      }

   }

   public void addGoldMessage(int amount) {
      StringBuffer buf = (new StringBuffer()).append("获得").append('¤').append("FFFFFF").append("『").append('¤').append("FFD700").append(amount).append("金币").append('¤').append("FFFFFF").append("』");
      ChatMessage msg = new ChatMessage(64, "", buf.toString());
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   public boolean isVisible() {
      return this.visible;
   }

   public void addPrestigeMessage(int amount) {
      StringBuffer buf = (new StringBuffer()).append("获得").append('¤').append("FFFFFF").append("『").append('¤').append("DDA0DD").append(amount).append("声望").append('¤').append("FFFFFF").append("』");
      ChatMessage msg = new ChatMessage(64, "", buf.toString());
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }

   public void addSkillPointMessage(int amount) {
      StringBuffer buf = (new StringBuffer()).append("获得").append('¤').append("FFFFFF").append("『").append('¤').append("6666CC").append(amount).append("点竞技点").append('¤').append("FFFFFF").append("』");
      ChatMessage msg = new ChatMessage(64, "", buf.toString());
      ChatHistory.addToSystem(msg);
      this.chatBox.addMessage(msg.getKind(), null, msg.getBody(), null, msg.getExtras());
   }
}
