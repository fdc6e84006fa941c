/*
 * Plain mutable holder for two byte values in public fields.
 */
package app.entity;

public class BytePair
{
	public byte first;
	public byte second;
}
