/*
 * Holds one entry of the role-list reply, read in its constructor in a fixed order: a type byte,
 * six shorts and an experience int. The order must match the reply layout, or every later entry
 * and the type list are misread.
 */
package app.ui.role;

import data.stream.DataReader;

import java.io.IOException;

/**角色相关属性*/
class RoleRecord {
	final RoleListResponseHandler owner;
    byte type;
    short attack;
    short defense;
    short agility;
    short magic;
    short luck;
    short spirit;
    int experience;

    RoleRecord(RoleListResponseHandler roleListResponseHandler, DataReader dis) 
    throws IOException {
    	owner = roleListResponseHandler;
        this.type = dis.readByte();
        this.attack = dis.readShort();
        this.defense = dis.readShort();
        this.agility = dis.readShort();
        this.magic = dis.readShort();
        this.luck = dis.readShort();
        this.spirit = dis.readShort();
        this.experience = dis.readInt();
    }
}
