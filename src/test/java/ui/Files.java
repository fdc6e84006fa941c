package ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Data files the resource download leaves in the app's storage, in the layouts their readers take. */
final class Files {
	/** skill.dat (app.data3.SkillRepository): i32, [i16 n] n x {i16 id, u8 tier (type), u8 rarity, u8 slot, UTF name, i16 power, UTF text}. */
	static byte[] skills(int id, String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(1);
		out.writeShort(1);
		out.writeShort(id);
		// tier 10: an occupation skill, the state tab's first list
		out.writeByte(10);
		out.writeByte(1);
		out.writeByte(1);
		out.writeUTF(name);
		out.writeShort(10);
		out.writeUTF(name);
		return bytes.toByteArray();
	}

	/**
	 * rune.dat (DestinyScreen.loadRunes): [i16 n] n x {i16 level, i16 id, UTF name, [u8 0], UTF
	 * text, [u8 1] one rune {i16 id, u8, UTF, UTF, u8, u8 attribute, u8 value, i16 cost}}.
	 */
	static byte[] runes(String... names) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(names.length);
		for (int i = 0; i < names.length; i++) {
			out.writeShort(i + 1);
			out.writeShort(i + 1);
			out.writeUTF(names[i]);
			out.writeByte(0);
			out.writeUTF(names[i]);
			out.writeByte(1);
			out.writeShort(100 + i);
			out.writeByte(0);
			out.writeUTF("");
			out.writeUTF("");
			out.writeByte(0);
			out.writeByte(2);
			out.writeByte(5);
			out.writeShort(10);
		}
		return bytes.toByteArray();
	}
}
