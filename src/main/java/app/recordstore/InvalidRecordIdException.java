/*
 * Member-less subtype of RecordStoreException, not referenced by RecordStore here.
 */
package app.recordstore;

public class InvalidRecordIdException extends RecordStoreException {
}
