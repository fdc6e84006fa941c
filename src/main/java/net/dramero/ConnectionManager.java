/*
 * Opens a TCP socket for an address and returns it through a SocketConnection held in a static
 * field. Each connect call first clears the socket cache and closes any current connection, so
 * every call ends up creating a new Socket and a new SocketConnection, and caches that socket
 * under the address.
 */
package net.dramero;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

public class ConnectionManager
{
    private static SocketConnection currentConnection;
    private static Hashtable socketCache = new Hashtable();
    
    // Opens a socket for an address of the form ".../host:port".
    public static StreamCloser connect(String address)
            throws IOException
    {
        socketCache.clear();
        if (currentConnection != null)
        {
            currentConnection.close();
            currentConnection = null;
        }
        SocketConnection connection;
        if (socketCache.containsKey(address))
            if (currentConnection == null)
            {
                currentConnection = new SocketConnection(
                        (Socket) socketCache.get(address));
                connection = currentConnection;
            }
            else
            {
                currentConnection.replaceSocket((Socket) socketCache
                        .get(address));
                connection = currentConnection;
            }
        else
        {
            String host = parseHost(address);
            int port = parsePort(address);
            // The constructor connects immediately, and a failure is thrown to the caller as an
            // IOException.
            Socket socket = new Socket(host, port);
            socketCache.put(address, socket);
            if (currentConnection == null)
            {
                currentConnection = new SocketConnection(socket);
                connection = currentConnection;
            }
            else
            {
                currentConnection.replaceSocket(socket);
                connection = currentConnection;
            }
        }
        return connection;
    }
    
    private static String parseHost(String address)
    {
        int i = address.lastIndexOf(":");
        String host = address.substring(1 + address.lastIndexOf("/"), i);
        // Logs the host as both the tag and the message.
        Log.v("" + host, "" + host);
        return host;
    }
    
    private static int parsePort(String address)
    {
        return Integer.parseInt(address.substring(1 + address
                .lastIndexOf(":"), address.length()));
    }
}
