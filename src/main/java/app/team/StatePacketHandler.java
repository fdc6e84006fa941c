/*
 * Decodes message 156 into the timer it was built with: a long of remaining milliseconds, then a
 * byte where 1 means running.
 */
package app.team;

import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class StatePacketHandler implements PacketHandler {
    final OnlineRewardTimer owner;

    StatePacketHandler(OnlineRewardTimer client) {
        this.owner = client;
    }

    @Override // net.valroza.PacketHandler
    public String getMessageId() {
        return String.valueOf(156);
    }

    @Override // net.valroza.PacketHandler
    public void handle(ByteArrayInputStream _bais) {
        try {
            DataReader dis = new DataReader(_bais);
            this.owner.remainingMillis = dis.readLong();
            this.owner.running = dis.readByte() == 1;
            // lastTick records when these values arrived. If a read fails, the error is printed
            // and the fields not yet assigned keep their earlier values.
            this.owner.lastTick = System.currentTimeMillis();
            System.out.println(">>>>>" + this.owner.remainingMillis + "," + this.owner.running);
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
