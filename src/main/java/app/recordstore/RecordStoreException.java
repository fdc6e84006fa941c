/*
 * Checked base exception for record store errors, with no fields.
 */
package app.recordstore;

public class RecordStoreException extends Exception {
}
