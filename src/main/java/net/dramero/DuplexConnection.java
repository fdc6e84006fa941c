package net.dramero;

/**
 * Two-way connection that also declares setting a socket option.
 */
public abstract interface DuplexConnection extends IoEndpoint
{
    public abstract void setSocketOption(byte option, int value);
}
