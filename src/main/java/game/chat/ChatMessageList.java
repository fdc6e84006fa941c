/*
 * Keeps up to 100 RichTextLabel rows in a Vector, in one of two layouts. addMessage inserts the
 * newest row at index 0 and paint stacks the older rows beneath it. addTypedMessage appends rows,
 * sums their getY() values in contentHeight and keeps the newest row against the bottom edge once
 * the rows overflow. paintAll and layoutMessages restack that typed layout every frame, and the
 * press, drag and release handlers scroll it or pass a tap to a highlighted row; loadChannel
 * refills it from ChatHistory.
 */
package game.chat;

import engine.GameCanvas;
import app.ui.shop.GameUtil;
import java.util.Vector;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class ChatMessageList extends BaseView {
   private Font font;
   private Vector messages;
   /**
    * Sum of getY() over rows added by addTypedMessage; addMessage leaves it alone, and clear and
    * loadChannel reset it to 0.
    */
   private int contentHeight;
   private int scrollDelta;
   private int channelMask;
   private final byte maxMessages = 100;
   private ChatInputHandler sender;
   private boolean dragging;
   /**
    * Set once a drag moves more than 16 from pressY, which turns the gesture from a tap into a
    * scroll.
    */
   private boolean scrolled;
   // y where the current touch started
   private int pressY;
   // y of the previous drag event
   private int lastTouchY;

   public ChatMessageList(int x, int y, int width, int height, int align, ChatInputHandler sender) {
      this.setBounds(x, y, width, height, align);
      this.messages = new Vector();
      this.sender = sender;
   }

   private Image iconFor(int kind) {
      Image icon = null;
      switch(kind) {
      case 1:
      case 128:
         icon = this.loadBitmap("word_zhonghe.png", 30);
         break;
      case 2:
         icon = this.loadBitmap("word_miyu.png", 30);
         break;
      case 4:
         icon = this.loadBitmap("word_zudui.png", 30);
         break;
      case 8:
         icon = this.loadBitmap("word_gonghui.png", 30);
         break;
      case 16:
         icon = this.loadBitmap("word_quyu.png", 30);
         break;
      case 32:
         icon = this.loadBitmap("word_shijie.png", 30);
         break;
      case 64:
         icon = this.loadBitmap("word_xitong.png", 30);
         break;
      case 256:
         icon = this.loadBitmap("word_haojiao.png", 30);
      }

      return icon;
   }

   /**
    * Prefix for addMessage rows: a bracketed label in the kind's colour code. Kind 128 returns
    * only its colour code, and an unlisted kind gets the brackets around nothing.
    */
   private String buildHeader(int kind) {
      StringBuffer buf = new StringBuffer();
      buf.append('¤');
      buf.append("FFFFFF");
      buf.append("『");
      buf.append(this.colorCodeFor(kind));
      switch(kind) {
      case 1:
         buf.append("普通");
         break;
      case 2:
         buf.append("密语");
         break;
      case 4:
         buf.append("队伍");
         break;
      case 8:
         buf.append("公会");
         break;
      case 16:
         buf.append("区域");
         break;
      case 32:
         buf.append("世界");
         break;
      case 64:
         buf.append("系统");
         break;
      case 128:
         return this.colorCodeFor(kind);
      case 256:
         buf.append("号角");
      }

      buf.append('¤');
      buf.append("FFFFFF");
      buf.append("』");
      return buf.toString();
   }

   private String colorCodeFor(int kind) {
      String code = "¤ffffff";
      switch(kind) {
      case 1:
         code = "¤ffffff";
         break;
      case 2:
         code = "¤DA70D6";
         break;
      case 4:
         code = "¤6a5acd";
         break;
      case 8:
         code = "¤00FA9A";
         break;
      case 16:
         code = "¤ed9121";
         break;
      case 32:
         code = "¤ff0000";
         break;
      case 64:
         code = "¤FFFFFF";
         break;
      case 128:
         code = "¤ffffff";
         break;
      case 256:
         code = "¤ffcc33";
      }

      return code;
   }

   private int rgbFor(int kind) {
      int rgb = 16777215;
      switch(kind) {
      case 2:
         rgb = 14315734;
         break;
      case 4:
         rgb = 6970061;
         break;
      case 8:
         rgb = 64154;
         break;
      case 16:
         rgb = 15569185;
         break;
      case 32:
         rgb = 16711680;
         break;
      case 64:
         rgb = 16763955;
      }

      return rgb;
   }

   /**
    * Highlights the first row, in index order, that contains the touch. pressY is recorded even
    * when the touch is outside the view, and handleDrag measures from it.
    */
   @Override
   public void handlePress(int x, int y) {
      this.pressY = y;
      this.lastTouchY = y;
      if(this.containsTouch(x, y)) {
         this.dragging = true;
         int size = this.messages.size();

         for(int i = 0; i < size; ++i) {
            RichTextLabel label = (RichTextLabel)this.messages.elementAt(i);
            if(label.containsTouch(x, y)) {
               label.setHighlighted(true);
               return;
            }
         }
      }

   }

   /**
    * Newest-first: on an empty list the line is placed with its bottom at the view's top,
    * otherwise directly above the current first row, and it then becomes index 0. The String
    * parameter sender shadows the field; this.sender is the ChatInputHandler handed to each
    * RichTextLabel.
    */
   public void addMessage(int channel, String sender, String body, TextSource segments, TextSource extras) {
      if(this.messages.size() >= this.maxMessages) {
         this.messages.removeElement(this.messages.lastElement());
      }

      StringBuffer buf = new StringBuffer();
      buf.append(this.buildHeader(channel));
      if(sender != null && !sender.equals("")) {
         buf.append(sender + "：");
      }

      buf.append(body);
      RichTextLabel line = new RichTextLabel(this.font, buf.toString(), this.getSpan(), segments, extras, this.sender);
      if(this.messages.isEmpty()) {
         line.setBounds(this.getX(), this.getTop() - line.getY(), this.getSpan(), line.getY(), 20);
      } else {
         line.setTop(((RichTextLabel)this.messages.firstElement()).getTop() - line.getY());
      }

      this.messages.insertElementAt(line, 0);
   }

   public void sendText(String text) {
      this.sender.accept(text);
   }

   public void setFont(Font font) {
      this.font = font;
   }

   /**
    * Index 0 keeps its own top and each later row is placed at the previous row's bottom; only
    * rows overlapping the band from getTop() to getBottom() are painted.
    */
   @Override
   public void paint(Graphics g) {
      g.setClip(this.getX(), this.getTop(), this.getSpan() + 2, this.getY());
      g.setFont(this.font);
      int size = this.messages.size();

      for(int i = 0; i < size; ++i) {
         RichTextLabel label = (RichTextLabel)this.messages.elementAt(i);
         label.setAlign(20);
         label.setLeft(this.getX());
         if(i > 0) {
            label.setTop(((RichTextLabel)this.messages.elementAt(i - 1)).getBottom());
         }

         if(label.getBottom() > this.getTop() && label.getTop() < this.getBottom()) {
            label.paint(g);
         }
      }

      GameUtil.clearScreen(g);
   }

   /**
    * A release counts as a tap only when the press began inside the view and the drag never passed
    * 16; the first highlighted row is cleared and given the point. Both flags reset either way.
    */
   @Override
   public void handleRelease(int x, int y) {
      if(this.dragging && !this.scrolled) {
         int size = this.messages.size();

         for(int i = 0; i < size; ++i) {
            RichTextLabel label = (RichTextLabel)this.messages.elementAt(i);
            if(label.getHighlighted()) {
               label.setHighlighted(false);
               label.hitTestLower(x, y);
               label.hitTestUpper(x, y);
               break;
            }
         }
      }

      this.scrolled = false;
      this.dragging = false;
   }

   /**
    * Oldest-first layout. The new row is appended without a top of its own; paintAll or
    * layoutMessages later stacks it under the previous row.
    */
   public void addTypedMessage(int channel, String sender, String body, TextSource segments, TextSource extras) {
      // When full, the first row is removed, contentHeight drops by its getY() and every remaining
      // top moves up by the same amount.
      if(this.messages.size() >= this.maxMessages) {
         RichTextLabel first = (RichTextLabel)this.messages.firstElement();
         this.contentHeight -= first.getY();
         this.messages.removeElement(first);

         for(int i = 0; i < this.messages.size(); ++i) {
            RichTextLabel label = (RichTextLabel)this.messages.elementAt(i);
            label.setTop(label.getTop() - first.getY());
         }
      }

      StringBuffer buf = new StringBuffer();
      if(sender != null && !sender.equals("")) {
         buf.append(sender + "：");
      }

      buf.append(this.colorCodeFor(channel)).append(body);
      RichTextLabel line = new RichTextLabel(this.iconFor(channel), this.font, buf.toString(), this.getSpan(), segments, extras, this.sender);
      line.setSelectedIndex(this.rgbFor(channel));
      if(this.messages.isEmpty()) {
         line.setBounds(this.getX(), this.getTop(), this.getSpan(), line.getY(), 20);
      } else if(this.contentHeight > this.getY()) {
         if(((RichTextLabel)this.messages.lastElement()).getBottom() <= this.getBottom() && ((RichTextLabel)this.messages.lastElement()).getBottom() + line.getY() > this.getBottom()) {
            ((RichTextLabel)this.messages.firstElement()).setTop(this.getBottom() - this.contentHeight - line.getY());
         }
      } else if(this.contentHeight <= this.getY() && this.contentHeight + line.getY() > this.getY()) {
         ((RichTextLabel)this.messages.firstElement()).setTop(this.getBottom() - this.contentHeight - line.getY());
      }

      this.messages.addElement(line);
      this.contentHeight += line.getY();
   }

   /**
    * Each call moves the first row down by 8 while it sits more than 8 above the view's top, then
    * pins it there: a top of -20 with view top 0 goes to -12, then -4, then 0. The loop stops at
    * the first row starting at or below the bottom, and the font is switched back to
    * GameCanvas.font.
    */
   public void paintAll(Graphics g) {
      g.setClip(this.getX(), this.getTop(), this.getSpan(), this.getY());
      g.setFont(this.font);
      int size = this.messages.size();

      for(int i = 0; i < size; ++i) {
         RichTextLabel label = (RichTextLabel)this.messages.elementAt(i);
         label.setAlign(20);
         label.setLeft(this.getX());
         if(i == 0) {
            if(label.getTop() + 8 < this.getTop()) {
               label.setTop(label.getTop() + 8);
            } else {
               label.setTop(this.getTop());
            }
         } else {
            label.setTop(((RichTextLabel)this.messages.elementAt(i - 1)).getBottom());
         }

         if(label.getTop() >= this.getBottom()) {
            break;
         }

         label.paint(g);
      }

      g.setFont(GameCanvas.font);
      GameUtil.clearScreen(g);
   }

   /**
    * Scrolls only when the press began inside and contentHeight exceeds getY(). If the move would
    * lift the last row above the bottom, the first top is preset so that adding scrollDelta ends
    * the content exactly at the bottom: bottom 96, contentHeight 150 and delta -10 give -44, then
    * -54, and -54 + 150 = 96. A move past the top pins the first row to the top.
    */
   @Override
   public void handleDrag(int x, int y) {
      if(!this.scrolled && Math.abs(this.pressY - y) > 16) {
         this.scrolled = true;
         int size = this.messages.size();

         for(int i = 0; i < size; ++i) {
            RichTextLabel label = (RichTextLabel)this.messages.elementAt(i);
            label.setHighlighted(false);
         }
      }

      if(this.dragging && !this.messages.isEmpty() && this.contentHeight > this.getY()) {
         this.scrollDelta = y - this.lastTouchY;
         this.lastTouchY = y;
         RichTextLabel first = (RichTextLabel)this.messages.firstElement();
         if(((RichTextLabel)this.messages.lastElement()).getBottom() + this.scrollDelta < this.getBottom()) {
            first.setTop(this.getBottom() - this.contentHeight - this.scrollDelta);
         }

         if(first.getTop() + this.scrollDelta > this.getTop()) {
            first.setTop(this.getTop());
         } else {
            ((RichTextLabel)this.messages.firstElement()).setTop(((RichTextLabel)this.messages.firstElement()).getTop() + this.scrollDelta);
         }
      }

   }

   public int getChannelMask() {
      return this.channelMask;
   }

   /**
    * Same placement as paintAll without drawing, so the first row keeps easing toward the top
    * while nothing is painted.
    */
   public void layoutMessages() {
      int size = this.messages.size();

      for(int i = 0; i < size; ++i) {
         RichTextLabel label = (RichTextLabel)this.messages.elementAt(i);
         label.setAlign(20);
         label.setLeft(this.getX());
         if(i == 0) {
            if(label.getTop() + 8 < this.getTop()) {
               label.setTop(label.getTop() + 8);
            } else {
               label.setTop(this.getTop());
            }
         } else {
            label.setTop(((RichTextLabel)this.messages.elementAt(i - 1)).getBottom());
         }

         if(label.getTop() >= this.getBottom()) {
            break;
         }
      }

   }

   public void clear() {
      this.contentHeight = 0;
      this.messages.removeAllElements();
      System.gc();
   }

   /**
    * How far the first row sits above the view's top while the rows overflow, else 0; a first top
    * of -54 with view top 0 gives 54.
    */
   public int getOverflow() {
      return !this.messages.isEmpty() && this.contentHeight > this.getY()?this.getTop() - ((RichTextLabel)this.messages.firstElement()).getTop():0;
   }

   public void setChannelMask(int channelMask) {
      // A mask of 0 is stored as 1; IncomingChatHandler treats mask 1 as accepting every type.
      this.channelMask = channelMask == 0?1:channelMask;
   }

   @Override
   public void onDestroy() {
      this.clear();
   }

   public int getTopY() {
      return this.messages.isEmpty()?this.getTop():((RichTextLabel)this.messages.firstElement()).getTop();
   }

   /**
    * Only contentHeight restarts at 0; rows already in the Vector are kept and the channel's
    * messages are appended after them.
    */
   public void loadChannel(int channel) {
      this.setChannelMask(channel);
      Vector messages = ChatHistory.getChannel(channel);
      int size = messages.size();
      this.contentHeight = 0;

      for(int i = 0; i < size; ++i) {
         ChatMessage msg = (ChatMessage)messages.elementAt(i);
         if(msg.getText() == null || msg.getText() != null && msg.getText().length() == 0) {
            this.addTypedMessage(msg.getKind(), "", msg.getBody(), null, msg.getExtras());
         } else {
            this.addTypedMessage(msg.getKind(), "" + RichTextLabel.UPPER_OPEN, msg.getBody(), msg.getSegments(), msg.getExtras());
         }
      }

      // An overflowing list is then placed so that its last row ends at the view's bottom.
      if(this.contentHeight > this.getY()) {
         ((RichTextLabel)this.messages.firstElement()).setTop(this.getBottom() - this.contentHeight);
      }

   }

   public int getContentHeight() {
      return this.contentHeight;
   }
}
