/*
 * Reads a socket name and, only when it is non-empty, a count and that many attribute pairs
 * wrapped in SocketEntry. describe() shows a fixed empty-socket line for an empty name. Otherwise
 * it shows the name followed by the entries' format() text joined with "、".
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class SocketEffect implements ItemEffect {
	private String name;
	private SocketEntry[] entries;

	@Override
	public int getType() {
		return 6;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			name=dr.readUTF();
			// 名称为空表示未镶嵌，此时流中没有后续数据
			if(!name.equals("")){
				byte len=dr.readByte();
				entries=new SocketEntry[len];
				for(int i=0;i<len;i++){
					byte attrId=dr.readByte();
					short value=dr.readShort();
					entries[i]=new SocketEntry(this,attrId,value);
				}
			}
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(SocketEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		// Checking isEmpty() first keeps describe() away from entries, which are not read for an
		// empty socket.
		if(isEmpty()) {
			return "¤cc99ff插槽：＄¤cc99ff（未镶嵌）";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("¤cc99ff" + name + "：");
		for(int i = 0; i < entries.length; i++) {
			sb.append(entries[i].format());
			if (i < entries.length - 1) {
				sb.append("、");
			}
		}
		return sb.toString();
	}
	/**
	 * Uses the same empty-name test as readFrom, so the two agree on whether entries exist.
	 */
	public boolean isEmpty() {
		return name.equals("");
	}
}
