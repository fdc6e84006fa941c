/*
 * Handles message 71 replies for a MainPanel, choosing by the first byte. Status 0 carries the
 * flag int, stored as both state and initialState before the pages are built. Status 1 pops the
 * top screen, destroys both panels and leaves the scene, completing what finishOrExit started. The
 * panel is marked loaded once the reply reads without error, and the handler then removes itself,
 * so each sendState call handles one reply.
 */
package app.ui.system;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import engine.Scene;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class StateListener implements PacketHandler {
    final MainPanel owner;


    StateListener(MainPanel m) {
        this.owner=m;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(71);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        final DataReader reader = new DataReader(stream);
        try {
            switch (reader.readByte()) {
                case 0: {
                    this.owner.state = reader.readInt();
                    // This copy is what lets MainPanel tell later whether any toggle changed the
                    // flags.
                    this.owner.initialState = this.owner.state;
                    this.owner.buildPages();
                    break;
                }
                case 1: {
                    GameUtil.popScreen();
                    this.owner.top.onDestroy();
                    this.owner.bottom.onDestroy();
                    GameMain.switchScene((Scene)null);
                    break;
                }
            }
            reader.close();
            this.owner.loaded=true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Unregistered even when parsing failed.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
