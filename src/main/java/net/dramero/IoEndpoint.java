/*
 * Combines input and output stream access behind one closable endpoint.
 */
package net.dramero;

public abstract interface IoEndpoint extends InputSource, OutputSource
{
}
