package game.teamduel;

import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Reply 238 to the sports tab's status request (-18 with the bytes 1, 0). The layout of this
 * reply is unknown, so it is not read; its arrival lets the tab build its list and buttons.
 */
class CounterEffect implements PacketHandler {
   final SportsMatchPanel panel;

   CounterEffect(SportsMatchPanel panel) {
      this.panel = panel;
   }

   public String getMessageId() {
      return String.valueOf(238);
   }

   public void handle(ByteArrayInputStream data) {
      GameMain.loader.unregisterHandler(this.getMessageId());
      // The parts are built before loaded is set, because paint uses them once it is true.
      this.panel.initComponents();
      this.panel.loaded = true;
   }
}
