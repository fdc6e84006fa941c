/*
 * Reads a name, a kind byte, a count, and that many (id byte, short value) pairs, wrapping each
 * pair in a PropertyEntry. describe() joins the entries' format() text with "、" after a colored
 * name.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class PropertyGroupEffect implements ItemEffect {
	private String name;
	private byte kind;
	private PropertyEntry[] entries;

	@Override
	public int getType() {
		return 9;
	}

	@Override
	public void readFrom(DataReader dr) {
		try {
			name = dr.readUTF();
			kind = dr.readByte();
			byte len = dr.readByte();
			entries = new PropertyEntry[len];
			for (int i = 0; i < len; i++) {
				byte attrId = dr.readByte();
				short value = dr.readShort();
				entries[i] = new PropertyEntry(this, attrId, value);
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(PropertyGroupEffect.class + " 读取错误");
		}
	}

	@Override
	public String describe() {
		StringBuffer sb = new StringBuffer();
		// Kind 2 returns a fixed unknown-property line before the name or entries are used.
		if (this.kind == 2) {
			return "¤ff9933???未知特性";
		}
		sb.append("¤99ff33" + name + "：");
		for (int i = 0; i < entries.length; i++) {
			sb.append(entries[i].format());
			if (i < entries.length - 1) {
				sb.append("、");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns true for any nonzero kind, including 2, which describe() treats as unknown.
	 */
	public boolean hasKind(){
		return kind!=0;
	}
}
