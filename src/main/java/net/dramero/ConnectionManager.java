package net.dramero;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Holds one current connection. Each connect closes the previous socket before opening another.
 */
public class ConnectionManager
{
    private static SocketConnection currentConnection;
    private static Hashtable socketCache = new Hashtable();
    
    // Opens a socket for an address of the form ".../host:port".
    public static StreamCloser connect(String paramString)
            throws IOException
    {
        // The cache is emptied first, so every call opens a new socket.
        socketCache.clear();
        if (currentConnection != null)
        {
            currentConnection.close();
            currentConnection = null;
        }
        SocketConnection localConnection;
        if (socketCache.containsKey(paramString))
            if (currentConnection == null)
            {
                currentConnection = new SocketConnection(
                        (Socket) socketCache.get(paramString));
                localConnection = currentConnection;
            }
            else
            {
                currentConnection.replaceSocket((Socket) socketCache
                        .get(paramString));
                localConnection = currentConnection;
            }
        else
        {
            // A malformed address throws here, after the previous connection has already been
            // closed.
            String str = parseHost(paramString);
            int i = parsePort(paramString);
            Socket localSocket = new Socket(str, i);
            socketCache.put(paramString, localSocket);
            if (currentConnection == null)
            {
                currentConnection = new SocketConnection(localSocket);
                localConnection = currentConnection;
            }
            else
            {
                currentConnection.replaceSocket(localSocket);
                localConnection = currentConnection;
            }
        }
        return localConnection;
    }
    
    private static String parseHost(String paramString)
    {
        int i = paramString.lastIndexOf(":");
        String str = paramString.substring(1 + paramString.lastIndexOf("/"), i);
        Log.v("" + str, "" + str);
        return str;
    }
    
    /**
     * The port is everything after the last ':'. Non-digit text throws NumberFormatException.
     */
    private static int parsePort(String paramString)
    {
        return Integer.parseInt(paramString.substring(1 + paramString
                .lastIndexOf(":"), paramString.length()));
    }
}
