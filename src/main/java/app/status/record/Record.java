/*
 * Base type for the records: it holds shared header fields (type, level, key, label) that are set
 * through setters, while each subclass reads its own payload in read() and decides validity in
 * isValid(). Subclass copyFrom overrides call this copyFrom first, then copy their own fields.
 */
package app.status.record;

import data.stream.DataReader;

import java.io.IOException;

public abstract class Record {
    private byte type;
    private byte level;
    private String key;
    private String label;

    public byte getType() {
        return this.type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public abstract void read(DataReader dataInputStream) throws IOException;

    /**
     * Copies only the four header fields. The label copied here is the key RecordCache uses.
     */
    public void copyFrom(Record record) {
        this.type = record.getType();
        this.level = record.getLevel();
        this.key = record.getKey();
        this.label = record.getLabel();
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public byte getLevel() {
        return this.level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public String getLabel() {
        return this.label;
    }

    public String getKey() {
        return this.key;
    }

    public abstract boolean isValid();
}
