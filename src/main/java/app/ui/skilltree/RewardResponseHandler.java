/*
 * Handles the reply to message 84, the draw result. Response type 0 carries a popup type and a
 * reward record; the record becomes a Reward with a coloured message, which is passed to the
 * panel's showPopup. Types 1 and 2 show an error message instead. The handler unregisters itself
 * after one reply, whether or not parsing threw.
 */
package app.ui.skilltree;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.AttributeNames;
import app.data.skill.Skill;
import app.model.item.Item;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class RewardResponseHandler implements PacketHandler {
  final EquipmentPanel owner;
  
  RewardResponseHandler(EquipmentPanel owner) {
    this.owner = owner;
  }
  
  @Override
  public String getMessageId() {
    return String.valueOf(84);
  }
  
  @Override
  public void handle(ByteArrayInputStream byteStream) {
    // The screen is popped before parsing, so it is removed even if a read fails.
    GameUtil.popScreen();
    try {
      Reward reward;
      // Default text, kept wherever no case below replaces it.
      String message = "啥都没";
      DataReader reader = new DataReader(byteStream);
      byte responseType = reader.readByte();
      switch (responseType) {
        case 0:
          byte popupType = reader.readByte();
          byte rewardType = reader.readByte();
          switch (rewardType) {
            case 1:
              short heroId = reader.readShort();
              // This short is read only to keep the following fields aligned and is not used.
              reader.readShort();
              byte heroState = reader.readByte();
              int duplicateHeroCount = reader.readInt();
              String heroName = reader.readUTF();
              Skill heroEffect = 
                (Skill)this.owner.resources.get(String.valueOf(heroId));
              if (heroEffect != null) {
                StringBuffer sb = new StringBuffer();
                // In this markup, each '¤' is followed by a six-digit hex colour that applies to
                // the text after it.
                sb.append("获得" + '『');
                sb.append('¤');
                sb.append("ffcc33");
                sb.append(String.valueOf(heroEffect.getName()) + "碎片");
                sb.append('¤');
                sb.append("ffffff");
                sb.append("』能力增强：" + '『');
                sb.append('¤');
                sb.append("fafff0");
                sb.append(heroName);
                sb.append('¤');
                sb.append("ffffff");
                sb.append("』");
                // State 1 uses the text as built, state 2 appends a second part with the duplicate
                // count, and any other state keeps the default message.
                switch (heroState) {
                  case 1:
                    message = sb.toString();
                    break;
                  case 2:
                    sb.append('$');
                    sb.append('¤');
                    sb.append("ffffff");
                    sb.append("您已拥有该碎片，该碎片转换为" + '『');
                    sb.append('¤');
                    sb.append("dda0dd");
                    sb.append(duplicateHeroCount);
                    sb.append("声望");
                    sb.append('¤');
                    sb.append("ffffff");
                    sb.append("』");
                    message = sb.toString();
                    break;
                }
              } 
              reward = new ItemIdReward(this.owner, heroId, message);
              break;
            // Coin and gem rewards use PanelLabelAction; every other reward type uses TextReward,
            // except type 1.
            case 2:
              message = "获得 ¤ffd700金币 x" + reader.readInt();
              reward = new PanelLabelAction(this.owner, message);
              break;
            case 3:
              message = "获得 ¤6666cc宝石 x" + reader.readInt();
              reward = new PanelLabelAction(this.owner, message);
              break;
            case 4:
              message = "获得 ¤ff4500生命精华 x" + reader.readInt();
              reward = new TextReward(this.owner, message);
              break;
            case 5:
              message = "获得 ¤1e90ff魔力精华 x" + reader.readInt();
              reward = new TextReward(this.owner, message);
              break;
            case 6:
              reward = new TextReward(this.owner, "啥都没");
              break;
            case 7:
              message = "获得 ¤ffffff" + reader.readUTF() + " x" + 1;
              reward = new TextReward(this.owner, message);
              break;
            case 8:
              // Same field order as item entries in InventoryResponseHandler, with level and
              // quality masked to 0..255.
              Item equipmentItem = new Item();
              equipmentItem.setType(reader.readByte());
              equipmentItem.setSlot(reader.readByte());
              equipmentItem.setLevel(reader.readByte() & 0xFF);
              equipmentItem.setValue(reader.readInt());
              equipmentItem.setName(reader.readUTF());
              equipmentItem.setQuality(reader.readByte() & 0xFF);
              equipmentItem.setCount(reader.readByte());
              // The name's colour code comes from the item's quality.
              message = "获得 ¤" + AttributeNames.getColorCode(equipmentItem.getQuality()) + 
                equipmentItem.getName() + "¤ffffff" + " x" + equipmentItem.getCount();
              reward = new TextReward(this.owner, message);
              break;
            default:
              reward = new TextReward(this.owner, "啥都没");
              break;
          } 
          // popupType is passed unchanged to showPopup, together with the reward.
          this.owner.showPopup(reward, popupType);
          break;
        case 1:
          GameUtil.showMessage("抽奖出现未知错误，请联系GM", 2);
          break;
        case 2:
          GameUtil.showMessage("您的抽奖券不足哦！", 2);
          break;
        default:
          break;
      } 
      reader.close();
    } catch (Exception e) {
      e.printStackTrace();
    } 
    GameMain.loader.unregisterHandler(getMessageId());
  }
}
