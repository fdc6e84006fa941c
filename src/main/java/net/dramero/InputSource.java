/*
 * Closable source that supplies an input stream for reading.
 */
package net.dramero;

import java.io.IOException;
import java.io.InputStream;

public abstract interface InputSource extends StreamCloser
{
    public abstract InputStream getInputStream() throws IOException;
}
