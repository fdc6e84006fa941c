/*
 * Holds a scene controller and a session state through two setters; nothing in this class reads
 * them.
 */
package session;

import app.entity.SceneController;

public class SessionBinder
{
    private SceneController connection;
    private SessionState session;
    
    public void setConnection(final SceneController connection) {
        this.connection = connection;
    }
    
    public void setSession(final SessionState session) {
        this.session = session;
    }
}
