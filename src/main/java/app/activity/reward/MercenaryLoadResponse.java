/*
 * Handles the server's reply to the mercenary load request that MercenaryLoader sends, filling
 * that loader's unit, price and recruit bytes or showing an error message. The handler unregisters
 * itself on entry, so it answers at most one message per registration. When parsing ends without
 * an exception the loader's loaded flag is set, which MercenaryPanel polls on each paint to
 * replace its loading view with the button window.
 */
package app.activity.reward;

import game.util.ColorUtil;
import app.data.hero.HeroData;
import app.data.hero.SkillEntry;
import app.ui.shop.GameUtil;
import java.io.ByteArrayInputStream;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class MercenaryLoadResponse implements PacketHandler {
	final MercenaryLoader loader;
	
	MercenaryLoadResponse(MercenaryLoader loader){
		this.loader = loader;
	}
	
	/**
	 *	处理招募佣兵的消息 
	 */
	@Override
	public String getMessageId() {
		// The id is the decimal text of 68, the same value as the 0x44 op code MercenaryLoader and
		// requestMercenary send with, so request and reply share one id.
		return String.valueOf((byte)68);
	}

	@Override
	public void handle(ByteArrayInputStream message) {
		//通知加载器处理完毕
		GameMain.loader.unregisterHandler(getMessageId());
		
		// Unregistering happens before any read, so even a reply that fails to parse frees the id
		// for the next registration.
		try {
			DataReader in  = new DataReader(message);
			// The leading byte is read and discarded; the type byte that picks the branch follows
			// it.
			in.readByte();
			
			byte type = in.readByte();
			
			switch(type){
			case 0://加载佣兵
				// Only this branch creates a unit; after type 1, 2 or any other value unit stays
				// as it was, null on a fresh loader, and MercenaryPanel then closes itself.
				this.loader.unit = new HeroData();
				
				// This layout has no flag byte and no id int before the name, unlike
				// MercenaryData, so the two parsers are not interchangeable.
				this.loader.unit.setFlag(true);
				// Cost comes straight after the type here; a cost of 0 later lets ConfirmButton
				// recruit without a confirmation dialog and leaves out the price label.
				this.loader.cost = in.readInt();
				this.loader.unit.setName(in.readUTF());
				// The three ints after the name are the sprite x, y and frame, as in the unit record of
				// ItemDataReceiver.
				this.loader.unit.setSpriteX(in.readInt());
				this.loader.unit.setSpriteY(in.readInt());
				this.loader.unit.setSpriteFrame(in.readInt());
				
				this.loader.unit.setStr(in.readShort());
				this.loader.unit.setAgi(in.readShort());
				this.loader.unit.setIntel(in.readShort());
				this.loader.unit.setVit(in.readShort());
				this.loader.unit.setDex(in.readShort());
				this.loader.unit.setLuk(in.readShort());
				
				this.loader.unit.setTitle(in.readUTF());
				
				this.loader.unit.setValue(ColorUtil.parse(in.readUTF()));
				this.loader.unit.setGroup(in.readByte());
				this.loader.unit.setLevel(in.readByte());
				this.loader.unit.setStars(in.readInt());
				this.loader.unit.setPower(in.readInt());
				this.loader.unit.setAtk(in.readShort());
				this.loader.unit.setDef(in.readShort());
				this.loader.unit.setSpd(in.readShort());
				this.loader.unit.setLuck(in.readShort());
				
				//设置相关能力的最大值
				this.loader.unit.setAtkMax(in.readShort());
				this.loader.unit.setSpdMax(in.readShort());
				this.loader.unit.setDefMax(in.readShort());
				this.loader.unit.setLuckMax(in.readShort());
				this.loader.unit.setExpMax(in.readShort());
				this.loader.unit.setMpMax(in.readShort());
				this.loader.unit.setRes(in.readShort());
				// The int is cast to short, keeping only its low 16 bits: 70000 would be stored as
				// 4464.
				this.loader.unit.setPowerMax((short)in.readInt());
				
				//设置技能
				this.loader.unit.setSkill1((short)in.readInt());
				this.loader.unit.setSkill2((short)in.readInt());
				this.loader.unit.setSkill3((short)in.readInt());
				this.loader.unit.setSkill4((short)in.readInt());
				this.loader.unit.setSkill5((short)in.readInt());
				this.loader.unit.setSkill6((short)in.readInt());
				this.loader.unit.setSkill7((short)in.readInt());
				this.loader.unit.setSkill8((short)in.readInt());
				
				//技能集
				byte skillSize = in.readByte();
				// A skill count of 0 or a negative byte skips the loop entirely.
				for(int i = 0; i < skillSize; i++){
					SkillEntry skill = new SkillEntry();
					skill.setId(in.readShort());
					skill.setName(in.readUTF());	
					skill.setLevel(in.readByte());
					skill.setCooldown(in.readShort());
					skill.setTarget(in.readByte());
					// Range is not sent; each skill gets 1.
					skill.setRange((short)1);
					
					this.loader.unit.addSkill(skill);
				}
				
				this.loader.unit.setBonus(in.readShort());
				this.loader.unit.setRank(in.readShort());
				this.loader.unit.setIndex(in.readShort());
				this.loader.unit.setTier(in.readShort());
				this.loader.unit.setTrait(in.readShort());
				this.loader.unit.setWeight(in.readShort());
				this.loader.unit.setType(in.readByte());
				this.loader.unit.setAlign(in.readByte());
				this.loader.unit.setMode(in.readByte());
				this.loader.unit.setHome(in.readByte());
				this.loader.unit.setSlotNo(in.readByte());
				
				//收编按钮参数
				this.loader.star = in.readByte();
				// ConfirmButton reads count and capacity and allows recruiting only while count is
				// below capacity.
				this.loader.grade = in.readByte();
				this.loader.count = in.readByte();
				this.loader.capacity = in.readByte();
				break;
			// The failure branches leave the loader's fields untouched and only show a message.
			case 1://魂石数量不足
				GameUtil.showMessage("魂石数量不足", 2);
				break;
			case 2://魂石合成失败
				GameUtil.showMessage("魂石合成失败", 2);
				break;
			default://操作失败
				GameUtil.showMessage("操作失败", 2);
				break;
			}
			
			//关闭输入流
			in.close();
			
			// loaded is set for every type, failures included, so the panel stops waiting either
			// way; an exception skips this line and the panel keeps showing its loading view.
			this.loader.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
