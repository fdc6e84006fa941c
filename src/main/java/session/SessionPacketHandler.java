/*
 * Handles message 133, which carries an actor id and that actor's lines of speech. When the line
 * count is nonzero the world is marked busy, and if the controller knows the actor it stops moving
 * and is stored as the state's handler. A positive count then reads the lines, joins them, fixes
 * their colour codes and shows them as a dialog on the actor and in the team chat.
 */
package session;

import aa.b.a.dialog.MessageDialog;
import app.game3.GameScreen;
import app.team.TeamScreen;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

public class SessionPacketHandler implements PacketHandler
{
    final SessionState state;
    
    public SessionPacketHandler(final SessionState state) {
        super();
        this.state = state;
    }
    
    @Override
    public String getMessageId() {
        return String.valueOf(133);
    }
    
    @Override
    public void handle(final ByteArrayInputStream byteArrayInputStream) {
        final DataReader dataReader = new DataReader(byteArrayInputStream);
        try {
            final int actorId = dataReader.readInt();
            // A count of 0 leaves everything as it is; a negative count marks the world busy and
            // stops the actor but reads no lines.
            final byte lineCount = dataReader.readByte();
            if (lineCount != 0) {
                GameScreen.world.setBusy(true);
                // The actor found here is stored in the shared state, where SessionState.clear
                // later uses it.
                if (this.state.connection.getActors().containsKey(String.valueOf(actorId)) && (this.state.handler = this.state.connection.getActor(String.valueOf(actorId))) != null) {
                    this.state.handler.stopMoving();
                    final StringBuffer sb = new StringBuffer();
                    if (lineCount > 0) {
                        for (int i = 0; i < lineCount; ++i) {
                            sb.append(dataReader.readUTF());
                            if (i < lineCount - 1) {
                                // Lines are joined with '$' and none is put after the last, so
                                // "a", "b" and "c" become "a$b$c".
                                sb.append('$');
                            }
                        }
                        final String fixColorCodes = this.state.fixColorCodes(sb.toString());
                        final MessageDialog dialog = new MessageDialog(fixColorCodes, this.state.handler);
                        this.state.connection.addHitZoneItem(dialog);
                        this.state.handler.setDialog(dialog);
                        // The chat entry gets the same colour-fixed text as the dialog, under the
                        // actor's title.
                        TeamScreen.chatPanel.addSpeakerMessage(this.state.handler.title, fixColorCodes);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
