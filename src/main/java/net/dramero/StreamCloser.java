/*
 * Single close operation shared by the input and output source interfaces.
 */
package net.dramero;

import java.io.IOException;

public abstract interface StreamCloser
{
  public abstract void close() throws IOException;
}
