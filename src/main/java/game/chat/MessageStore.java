/*
 * Stores message data in parallel Vectors, saving every number as its decimal string and parsing
 * it back on read. Getters return a default when a list is empty or the index is at or past its
 * end: "" for text, 0 for width and type, 16777215 for height, and false for flags. size counts
 * texts only, so the other lists can differ in length.
 */
package game.chat;

import java.util.Vector;

public class MessageStore extends TextSource {
	private Vector texts = new Vector();
	private Vector values = new Vector();
	private Vector colors = new Vector();
	private Vector flags = new Vector();
	private Vector bytes = new Vector();

	@Override
	public int size() {
		return this.texts.size();
	}

	public void addByte(byte b) {
		bytes.addElement(String.valueOf(b));
	}

	public void addInt(int i) {
		values.addElement(String.valueOf(i));
	}

	public void removeObject(Object object) {
		if (!texts.isEmpty()) {
			texts.removeElement(object);
		}
	}

	public void addText(String s) {
		texts.addElement(s);
	}

	public void addColor(int color) {
		colors.addElement(String.valueOf(color));
	}

	public void removeValue(int value) {
		if (!values.isEmpty() && value < values.size()) {
			values.removeElementAt(value);
		}
	}

	public void removeFlag(int flagValue) {
		if (!colors.isEmpty() && flagValue < colors.size()) {
			colors.removeElementAt(flagValue);
		}
	}

	public void removeByte(int b) {
		if (!bytes.isEmpty() && b < bytes.size()) {
			bytes.removeElementAt(b);
		}
	}

	@Override
	public int getWidth(int index) {
		// getWidth reads the values list; addInt(42) followed by getWidth(0) gives 42.
		return (!this.values.isEmpty() && index < this.values.size()) ? Integer
				.parseInt((String) this.values.elementAt(index))
				: 0;
	}

	@Override
	public String getText(int textIndex) {
		return (!this.texts.isEmpty() && textIndex < this.texts.size()) ? (String) this.texts
				.elementAt(textIndex)
				: "";
	}

	@Override
	public int getHeight(int heightIndex) {
		// Reads the colors list that addColor fills; with two colors stored, getHeight(5) gives
		// 16777215.
		return (!this.colors.isEmpty() && heightIndex < this.colors.size()) ? Integer
				.parseInt((String) this.colors.elementAt(heightIndex))
				: 16777215;
	}

	@Override
	public boolean isEnabled(int flagIndex) {
		// Any stored value other than 0 reads as true.
		return (!this.flags.isEmpty() && flagIndex < this.flags.size()) ? Integer
				.parseInt((String) this.flags.elementAt(flagIndex)) != 0
				: false;
	}

	@Override
	public byte getType(int byteIndex) {
		return (!this.bytes.isEmpty() && byteIndex < this.bytes.size()) ? (byte) Integer
				.parseInt((String) this.bytes.elementAt(byteIndex))
				: (byte) 0;
	}

	@Override
	public boolean containsType(int type) {
		// Scans values for an exact match and returns at the first hit; an empty list gives false.
		boolean needUpdate = false;
		if (!(this.values == null || this.values.isEmpty())) {
			for (int i = 0; i < this.values.size(); i++) {
				if (Integer.parseInt((String) this.values.elementAt(i)) == type) {
					return true;
				}
			}
		}
		return needUpdate;
	}
}
