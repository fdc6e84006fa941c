/*
 * Decodes a table of rows, each made of a string and three ints, read from a DataReader. The table
 * is valid only when, in every row, the last int is not below the one before it.
 */
package app.status.record;

import data.stream.DataReader;

import java.io.IOException;

public class IntTableRecord extends Record {
    private Object[][] rows;

    @Override
    public void read(DataReader dataInputStream) throws IOException {
        this.rows = new Object[dataInputStream.readByte()][];
        for (int i = 0; i < this.rows.length; i++) {
            // Row layout is {text, int, int, int}, all read in stream order after a signed count
            // byte.
            this.rows[i] = new Object[]{dataInputStream.readUTF(), new Integer(dataInputStream.readInt()), new Integer(dataInputStream.readInt()), new Integer(dataInputStream.readInt())};
        }
    }

    @Override
    public void copyFrom(Record record) {
        super.copyFrom(record);
        this.rows = ((IntTableRecord) record).getRows();
    }

    @Override
    public boolean isValid() {
        for (int i = 0; i < this.rows.length; i++) {
            // Cell 1 plays no part in validity. A row {"x", 9, 10, 4} fails because 4 < 10.
            if (((Integer) this.rows[i][3]).intValue() < ((Integer) this.rows[i][2]).intValue()) {
                return false;
            }
        }
        return true;
    }

    public Object[][] getRows() {
        return this.rows;
    }
}
