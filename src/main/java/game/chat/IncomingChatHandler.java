/*
 * Handles packet 155, one incoming chat line. handle reads the type byte and sender name, drops
 * the packet when FriendCache has an entry for that name, then reads the sender serial, the body
 * and a counted list of attached texts, each with a value and a quality flag. Each attached text
 * found in the body is replaced by the LOWER_OPEN marker, a speech bubble may be raised over the
 * sender, the message is filed in ChatHistory by type, and it is shown in the primary box and,
 * when the mask matches, in the secondary box.
 */
package game.chat;

import app.model.AttributeNames;
import app.ui.friends.FriendCache;
import app.entity.Creature;
import app.entity.SceneController;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import aa.b.a.dialog.MessageDialog;
import app.game3.GameScreen;
import data.stream.DataReader;
import app.game2.WordFilter;

public class IncomingChatHandler implements PacketHandler {
    /**
     * Receives every message newest-first through addMessage.
     */
    private ChatMessageList primaryBox;
    /**
     * Receives messages oldest-first through addTypedMessage, filtered by its channel mask.
     */
    private ChatMessageList secondaryBox;

    /**
     * Same colours as ChatMessageList.rgbFor; unlisted types are white.
     */
    private int colorForType(int type) {
        int color = 0xFFFFFF;
        switch (type) {
            case 64: {
                color = 16763955;
                break;
            }
            case 32: {
                color = 0xFF0000;
                break;
            }
            case 16: {
                color = 15569185;
                break;
            }
            case 8: {
                color = 64154;
                break;
            }
            case 4: {
                color = 6970061;
                break;
            }
            case 2: {
                color = 14315734;
                break;
            }
            default: {
                color = 0xFFFFFF;
            }
        }
        return color;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(155);
    }

    public void setPrimaryBox(ChatMessageList primaryBox) {
        this.primaryBox = primaryBox;
    }

    @Override
    public void handle(ByteArrayInputStream is) {
        DataReader reader = null;
        try {
            reader = new DataReader(is);
            // readByte yields -128 to 127, so kinds 128 and 256 never arrive through this packet.
            byte msgType = reader.readByte();
            String senderName = reader.readUTF();
            FriendCache.load();
            // Returning here skips history, bubble and display entirely.
            if (FriendCache.getEntry(senderName) != null) {
                reader.close();
                is.close();
                return;
            }
            ChatMessage msg = null;
            int senderSerial = 0;
            String body = "";
            String rawText = "";
            senderSerial = reader.readInt();
            body = reader.readUTF();
            // rawText collects the body plus every attached text, unfiltered, and is used only for
            // the bubble.
            rawText = new StringBuilder(String.valueOf("")).append(body).toString();
            msg = new ChatMessage(msgType, senderName, body);
            msg.setSerial(senderSerial);
            // Serial and colour go into the segment store ahead of any text.
            msg.setColor(this.colorForType(msgType));
            // A byte above 127 reads as a negative count, which skips both the loop and the
            // replacement step.
            byte attrCount = reader.readByte();
            for (int i = 0; i < attrCount; ++i) {
                String extraText = reader.readUTF();
                rawText = new StringBuilder(String.valueOf(rawText)).append(extraText).toString();
                int extraAttr = reader.readInt();
                byte extraFlag = reader.readByte();
                msg.addExtraText(extraText);
                msg.addExtraValue(extraAttr);
                msg.addExtraFlag(AttributeNames.getQualityColor(extraFlag));
            }
            if (attrCount > 0) {
                // swap each embedded item text for a marker; drop extras not found in the body
                for (int i = msg.getExtras().size() - 1; i >= 0; --i) {
                    String placeholder = msg.getExtras().getText(i);
                    int pos = body.indexOf(placeholder);
                    if (pos >= 0) {
                        // Only the first occurrence is replaced. Walking from the last index down
                        // means removing entry i never shifts the entries still to visit. Example:
                        // body "buy X now" with extra "X" becomes "buy " + LOWER_OPEN + " now".
                        body = String.valueOf(body.substring(0, pos)) + RichTextLabel.LOWER_OPEN + body.substring(placeholder.length() + pos, body.length());
                        continue;
                    }
                    msg.getExtras().removeValue(i);
                    msg.getExtras().removeFlag(i);
                    msg.getExtras().removeObject(placeholder);
                }
            }
            // The rewritten body, with markers in place of the attached texts, replaces the one
            // given to the constructor.
            msg.setBody(body);
            switch (msgType) {
                case 32:
                case 16:
                case 1: {
                    String senderKey;
                    Creature sender;
                    // A bubble appears only for types 32, 16 and 1, and only when the serial maps
                    // to a Creature in the scene and the player has a scene. It shows the filtered
                    // rawText.
                    if (SceneController.actorsById == null || !SceneController.actorsById.containsKey(senderKey = String.valueOf(senderSerial)) || (sender = (Creature)SceneController.actorsById.get(senderKey)) == null || GameScreen.world.getMap() == null) break;
                    WordFilter filter = new WordFilter();
                    String filteredText = filter.filterBadWords(rawText);
                    MessageDialog md = new MessageDialog(filteredText, sender);
                    GameScreen.world.getMap().addHitZoneItem(md);
                    sender.setDialog(md);
                }
            }
            // Types not listed here are still shown in the boxes but kept in no history list.
            switch (msgType) {
                case 64: {
                    ChatHistory.addToSystem(msg);
                    break;
                }
                case 32: {
                    ChatHistory.addToWorld(msg);
                    break;
                }
                case 16: {
                    ChatHistory.addToArea(msg);
                    break;
                }
                case 8: {
                    ChatHistory.addToGuild(msg);
                    break;
                }
                case 4: {
                    ChatHistory.addToTeam(msg);
                    break;
                }
                case 2: {
                    ChatHistory.addToSecret(msg);
                    break;
                }
                case 1: {
                    ChatHistory.addToNormal(msg);
                }
            }
            if (this.primaryBox != null) {
                this.primaryBox.addMessage(msg.getKind(), "" + RichTextLabel.UPPER_OPEN, msg.getBody(), msg.getSegments(), msg.getExtras());
            }
            if (this.secondaryBox != null) {
                // Mask 1 accepts every type; any other mask accepts only the type equal to it.
                if (this.secondaryBox.getChannelMask() == 1) {
                    this.secondaryBox.addTypedMessage(msg.getKind(), "" + RichTextLabel.UPPER_OPEN, msg.getBody(), msg.getSegments(), msg.getExtras());
                } else if (this.secondaryBox.getChannelMask() == msgType) {
                    this.secondaryBox.addTypedMessage(msg.getKind(), "" + RichTextLabel.UPPER_OPEN, msg.getBody(), msg.getSegments(), msg.getExtras());
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a short packet, is printed and ends handling at
            // that step.
            e.printStackTrace();
        }
    }

    public void clearSecondary() {
        this.secondaryBox = null;
    }

    public void setSecondaryBox(ChatMessageList box) {
        this.secondaryBox = box;
    }

    public ChatMessageList getSecondaryBox() {
        return this.secondaryBox;
    }
}
