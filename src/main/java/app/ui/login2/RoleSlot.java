/*
 * Reads one role record from the reply stream: a type byte, six attribute shorts and an int, in a
 * fixed order that must match the incoming layout.
 */
package app.ui.login2;

import data.stream.DataReader;

import java.io.IOException;

class RoleSlot {

	RoleSlot(RoleListHandler owner, DataReader input)
			throws IOException {
		this.owner = owner;
		type = input.readByte();
		strength = input.readShort();
		physique = input.readShort();
		intellect = input.readShort();
		wisdom = input.readShort();
		agility = input.readShort();
		luck = input.readShort();
		flags = input.readInt();
	}

	byte type;
	short strength;
	short physique;
	short intellect;
	short wisdom;
	short agility;
	short luck;
	int flags;
	final RoleListHandler owner;
}
