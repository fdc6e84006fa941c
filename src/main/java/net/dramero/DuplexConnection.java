package net.dramero;

/**
 * Two-way connection that also declares sending a single byte.
 */
public abstract interface DuplexConnection extends IoEndpoint
{
    public abstract void sendByte(byte paramByte, int paramInt);
}
