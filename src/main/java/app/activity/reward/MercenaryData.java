/*
 * Decodes one mercenary offer from a server message into a new HeroData, followed by the recruit
 * price and the star, grade, count and capacity bytes stored at the end. All parsing happens in
 * the constructor, in strict wire order, so each read must match the sender's field sequence
 * exactly. Any read failure is printed, and the remaining fields keep their defaults with unit
 * only partly filled.
 */
package app.activity.reward;

import game.util.ColorUtil;
import app.data.hero.HeroData;
import app.data.hero.SkillEntry;
import java.io.ByteArrayInputStream;
import data.stream.DataReader;

/**
 * 佣兵数据
 */
class MercenaryData {
	final ItemListDialog owner;
	public HeroData unit;
	//价格数据
	public int cost;	//召募的资费
	public byte star;	//当前为第几颗星
	public byte grade;	//共有星级
	public byte count;	//当前已经招募了多少个佣兵
	public byte capacity; //可以招募的佣兵数量

	/**
	 * The stream must start at the flag byte; unlike MercenaryLoadResponse, this layout carries a
	 * flag byte and an id int before the name.
	 */
	public MercenaryData(ItemListDialog owner, ByteArrayInputStream message){
		this.owner = owner;
		
		this.unit = new HeroData();
		
		try {
			DataReader in  = new DataReader(message);
			
			// Only the value 1 sets the flag; 0 or any other byte clears it.
			this.unit.setFlag(in.readByte() == 1);
			this.cost = in.readInt();
			
			this.unit.setId(in.readInt());
			this.unit.setName(in.readUTF());
			// The three ints after the name are the sprite x, y and frame, as in the unit record of
			// ItemDataReceiver.
			this.unit.setSpriteX(in.readInt());
			this.unit.setSpriteY(in.readInt());
			this.unit.setSpriteFrame(in.readInt());
			
			this.unit.setStr(in.readShort());
			this.unit.setAgi(in.readShort());
			this.unit.setIntel(in.readShort());
			this.unit.setVit(in.readShort());
			this.unit.setDex(in.readShort());
			this.unit.setLuk(in.readShort());
			
			this.unit.setTitle(in.readUTF());
			
			this.unit.setValue(ColorUtil.parse(in.readUTF()));
			this.unit.setGroup(in.readByte());
			this.unit.setLevel(in.readByte());
			this.unit.setStars(in.readInt());
			this.unit.setPower(in.readInt());
			this.unit.setAtk(in.readShort());
			this.unit.setDef(in.readShort());
			this.unit.setSpd(in.readShort());
			this.unit.setLuck(in.readShort());
			
			//设置相关能力的最大值
			this.unit.setAtkMax(in.readShort());
			this.unit.setSpdMax(in.readShort());
			this.unit.setDefMax(in.readShort());
			this.unit.setLuckMax(in.readShort());
			this.unit.setExpMax(in.readShort());
			this.unit.setMpMax(in.readShort());
			this.unit.setRes(in.readShort());
			// The power maximum and the eight skill slots arrive as ints but are stored as shorts,
			// keeping only the low 16 bits: 70000 becomes 4464.
			this.unit.setPowerMax((short)in.readInt());
			
			//设置技能
			this.unit.setSkill1((short)in.readInt());
			this.unit.setSkill2((short)in.readInt());
			this.unit.setSkill3((short)in.readInt());
			this.unit.setSkill4((short)in.readInt());
			this.unit.setSkill5((short)in.readInt());
			this.unit.setSkill6((short)in.readInt());
			this.unit.setSkill7((short)in.readInt());
			this.unit.setSkill8((short)in.readInt());
			
			//技能集
			byte skillSize = in.readByte();
			// The count is a signed byte, so 0 or a byte above 127 (read as negative) adds no
			// skills; each entry is id, name, level, cooldown and target, in that order.
			for(int i = 0; i < skillSize; i++){
				SkillEntry skill = new SkillEntry();
				skill.setId(in.readShort());
				skill.setName(in.readUTF());
				skill.setLevel(in.readByte());
				skill.setCooldown(in.readShort());
				skill.setTarget(in.readByte());
				// Range is not on the wire; every skill parsed here gets range 1.
				skill.setRange((short)1);
				this.unit.addSkill(skill);
			}
			
			this.unit.setBonus(in.readShort());
			this.unit.setRank(in.readShort());
			this.unit.setIndex(in.readShort());
			this.unit.setTier(in.readShort());
			this.unit.setTrait(in.readShort());
			this.unit.setWeight(in.readShort());
			this.unit.setType(in.readByte());
			this.unit.setAlign(in.readByte());
			this.unit.setMode(in.readByte());
			this.unit.setHome(in.readByte());
			this.unit.setSlotNo(in.readByte());
			
			//收编按钮参数
			this.star = in.readByte();
			// count and capacity are signed bytes, so they only hold values from -128 to 127.
			this.grade = in.readByte();
			this.count = in.readByte();
			this.capacity = in.readByte();
			
			//关闭输入流
			in.close();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
