/*
 * Holds a pair of signed byte numbers and a validity flag, read from the stream in that order.
 * Copying takes all three from another record of the same type.
 */
package app.status.record;

import data.stream.DataReader;

import java.io.IOException;

public class RangeRecord extends Record {
    private int min;
    private int max;
    private boolean valid;

    @Override
    public void read(DataReader dataInputStream) throws IOException {
        // Both bounds are signed bytes, so each lies in -128..127.
        this.min = dataInputStream.readByte();
        this.max = dataInputStream.readByte();
        // Validity comes from the stream flag and is never checked against min and max.
        this.valid = dataInputStream.readBoolean();
    }

    @Override
    public void copyFrom(Record record) {
        super.copyFrom(record);
        RangeRecord rangeRecord = (RangeRecord) record;
        this.min = rangeRecord.getMin();
        this.max = rangeRecord.getMax();
        this.valid = rangeRecord.isValid();
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    public int getMin() {
        return this.min;
    }

    public int getMax() {
        return this.max;
    }
}
