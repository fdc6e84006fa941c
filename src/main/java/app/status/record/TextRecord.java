/*
 * Holds a text value and a validity flag, both read from the stream in that order. Copying takes
 * both from another record of the same type.
 */
package app.status.record;

import data.stream.DataReader;

import java.io.IOException;

public class TextRecord extends Record {
    private String text;
    private boolean valid;

    @Override
    public void read(DataReader dataInputStream) throws IOException {
        this.text = dataInputStream.readUTF();
        this.valid = dataInputStream.readBoolean();
    }

    @Override
    public void copyFrom(Record record) {
        super.copyFrom(record);
        this.text = ((TextRecord) record).getText();
        // The flag comes from the source's isValid(), which for this type returns its stored flag.
        this.valid = record.isValid();
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    public String getText() {
        return this.text;
    }
}
