/*
 * Decodes a table whose rows hold one text cell and two small numbers, read from a DataReader, and
 * reports the table valid only when no row's third cell is below its second. The table can also be
 * taken over from another record of the same kind.
 */
package app.status.record;

import data.stream.DataReader;

import java.io.IOException;

public class ByteTableRecord extends Record {
    private Object[][] rows;

    @Override
    public void read(DataReader dataInputStream) throws IOException {
        // The row count is one signed byte from the stream, so the table holds at most 127 rows.
        this.rows = new Object[dataInputStream.readByte()][];
        for (int i = 0; i < this.rows.length; i++) {
            String readUTF = dataInputStream.readUTF();
            // Two strings are read and joined into cell 0, then two bytes become the Integer cells
            // 1 and 2.
            this.rows[i] = new Object[]{new StringBuilder(String.valueOf(readUTF)).append(dataInputStream.readUTF()).toString(), new Integer(dataInputStream.readByte()), new Integer(dataInputStream.readByte())};
        }
    }

    @Override
    public void copyFrom(Record record) {
        super.copyFrom(record);
        // The source's array is shared, not copied. A source of any other Record type throws
        // ClassCastException.
        this.rows = ((ByteTableRecord) record).getRows();
    }

    @Override
    public boolean isValid() {
        for (int i = 0; i < this.rows.length; i++) {
            // For example, a row {"ab", 5, 3} makes the table invalid because 3 < 5. An empty
            // table is valid.
            if (((Integer) this.rows[i][2]).byteValue() < ((Integer) this.rows[i][1]).byteValue()) {
                return false;
            }
        }
        return true;
    }

    public Object[][] getRows() {
        return this.rows;
    }
}
