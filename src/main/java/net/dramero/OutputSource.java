/*
 * Closable source that supplies an output stream for writing.
 */
package net.dramero;

import java.io.IOException;
import java.io.OutputStream;

public abstract interface OutputSource extends StreamCloser
{
    public abstract OutputStream getOutputStream() throws IOException;
}
