/*
 * A scene for one friend entry that owns a FriendPanel and passes touches to it. Construction
 * registers a FriendPacketHandler and then sends the name with code -7, so the reply finds its
 * handler. panel is assigned from outside, and until it is set, paint and the touch methods do
 * nothing. show creates a ChatSession only for type 1, which FriendActionBar later checks; hide
 * releases the friend menu and hides the minimap.
 */
package app.ui.friends;

import app.entity.SceneController;
import app.game2.GameMain;
import data.stream.DataWriter;
import game.session.ChatSession;
import engine.Scene;
import game.chat.TextListener;
import platform.ui.graphics.Graphics;
import java.io.ByteArrayOutputStream;

public class FriendEntry extends Scene
{
    private int rowHeight;
    String name;
    FriendPanel panel;
    FriendListView friendMenu;
    ChatSession chatSession;
    private int x;
    private int y;
    private int index;
    byte type;
    TextListener nameListener;
    boolean online;
    
    /**
     * This constructor leaves online false, so the transfer dialogs write 0 rather than 2 as their
     * first byte.
     */
    public FriendEntry(final TextListener nameListener, final String name, final int x, final int y, final int index, final int type) {
        this.rowHeight = 100;
        this.name = "";
        this.x = x;
        this.y = y;
        this.index = index;
        // type is narrowed to a byte. show and FriendActionBar act only on values 0 and 1.
        this.type = (byte)type;
        this.nameListener = nameListener;
        this.name = name;
        // sendName runs after the name is assigned, because it writes the name.
        this.sendName();
    }
    
    public FriendEntry(final TextListener nameListener, final String name, final int x, final int y, final int index, final int type, final boolean online) {
        this.rowHeight = 100;
        this.name = "";
        this.x = x;
        this.y = y;
        this.index = index;
        this.type = (byte)type;
        this.nameListener = nameListener;
        this.name = name;
        this.online = online;
        this.sendName();
    }
    
    private void sendName() {
        // Registered before sending so that an early reply still finds its handler.
        GameMain.loader.registerHandler(new FriendPacketHandler(this));
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            dataWriter.writeUTF(this.name);
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataWriter.close();
            GameMain.loader.sendBytes((byte)(-7), byteArray);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    final void closeWindow() {
        GameMain.removeScene(this);
    }
    
    @Override
    public void update() {
    }
    
    @Override
    public void onDrag(final int touchX, final int touchY) {
        // A drag inside the panel marks the panel selected and lets it select the button under the
        // touch; a drag outside changes nothing.
        if (this.panel != null && this.panel.containsTouch(touchX, touchY)) {
            this.panel.setSelected(true);
            this.panel.handlePress(touchX, touchY);
        }
    }
    
    @Override
    public void paint(final Graphics graphics) {
        if (this.panel != null) {
            // index is passed as the third argument of setPosition, the place where other callers
            // put an anchor value.
            this.panel.setPosition(this.x, this.y, this.index);
            this.panel.paint(graphics);
        }
    }
    
    @Override
    public void onPress(final int touchX, final int touchY) {
        if (this.panel != null) {
            // The panel activates a button only if it was selected on drag and is still under the
            // touch, and then clears all button selections.
            this.panel.handleRelease(touchX, touchY);
            // a release that the panel did not take closes the window
            if (!this.panel.isSelected()) {
                this.closeWindow();
            }
            // Clearing after every release means each new touch sequence starts unselected; a
            // touch that never dragged inside the panel therefore closes the window.
            this.panel.setSelected(false);
        }
    }
    
    @Override
    public void show() {
        if (this.type == 1) {
            this.chatSession = new ChatSession();
        }
    }
    
    @Override
    public void hide() {
        if (this.friendMenu != null) {
            this.friendMenu.releaseResources();
        }
        if (SceneController.minimap != null) {
            SceneController.minimap.setVisible(false);
        }
    }
}
