/*
 * Holds the mercenary offer for one MercenaryPanel and asks the server for it as soon as it is
 * constructed; MercenaryLoadResponse later fills the public fields and sets loaded.
 */
package app.activity.reward;

import app.data.hero.HeroData;
import java.io.ByteArrayOutputStream;
import app.game2.GameMain;
import data.stream.DataWriter;

/**
 * 加载佣兵
 */
class MercenaryLoader {
	final MercenaryPanel panel;
	public HeroData unit;
	//价格数据
	public int cost;	//召募的资费
	public byte star;	//当前为第几颗星
	public byte grade;	//共有星级
	public byte count;	//当前已经招募了多少个佣兵
	public byte capacity; //可以招募的佣兵数量
	
	public boolean loaded;

	public MercenaryLoader(MercenaryPanel panel){
		this.panel = panel;
		// The reply handler is registered before the request goes out, so the reply cannot arrive
		// with no handler in place.
		try {
			//注册消息响应
			GameMain.loader.registerHandler(new MercenaryLoadResponse(this));
			
			//加载佣兵
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataWriter out = new DataWriter(bos);
			// The body is op byte 0 then the player's id int; requestMercenary sends the same
			// shape with op byte 1.
			out.writeByte(0);
			out.writeInt(this.panel.player.getId());
			
			byte[] body = bos.toByteArray();
			bos.close();
			out.close();
			
			GameMain.loader.sendBytes((byte)0x44, body);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
