/*
 * Parses the game-state reply, message 216, into GameView and BattlePanel and then unregisters
 * itself, so each request from GameView.registerHandler is answered by a fresh handler. Variants 0
 * and 1 start the ticking view in mode 1; other variants only store the raw fields.
 */
package gameui;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class GameStatePacketHandler implements PacketHandler
{
    final GameView view;

    GameStatePacketHandler(final GameView view) {
        super();
        this.view = view;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(216);
    }

    @Override
    public void handle(final ByteArrayInputStream byteArrayInputStream) {
        try {
            final DataReader dataReader = new DataReader(byteArrayInputStream);
            // Fields are read in this fixed order: the variant byte, then point total, point rate,
            // money total, money rate, coins, coins per tick and level as ints.
            this.view.variant = dataReader.readByte();
            final int pointTotal = dataReader.readInt();
            final int pointRate = dataReader.readInt();
            final int moneyTotal = dataReader.readInt();
            final int moneyRate = dataReader.readInt();
            this.view.coins = dataReader.readInt();
            if (this.view.variant == 0 || this.view.variant == 1) {
                // The stage is set before the prestige value because PrestigePanel picks its
                // padding from the owner's stage.
                this.view.battlePanel.setStage(this.view.variant);
            }
            this.view.battlePanel.setPrestigeValue(this.view.coins);
            this.view.coinsPerTick = dataReader.readInt();
            this.view.level = dataReader.readInt();
            switch (this.view.variant) {
                case 0: {
                    // Variant 0 tracks the money total and money rate as the running total;
                    // variant 1 below tracks the point total and point rate.
                    this.view.points = moneyTotal;
                    this.view.battlePanel.setMoneyValue(moneyTotal);
                    this.view.battlePanel.setPointValue(pointTotal);
                    this.view.pointsPerTick = moneyRate;
                    this.view.start();
                    this.view.mode = 1;
                    this.view.battlePanel.refreshHeight();
                    break;
                }
                case 1: {
                    this.view.points = pointTotal;
                    this.view.battlePanel.setMoneyValue(moneyTotal);
                    this.view.battlePanel.setPointValue(pointTotal);
                    this.view.pointsPerTick = pointRate;
                    this.view.start();
                    this.view.mode = 1;
                    this.view.battlePanel.refreshHeight();
                    break;
                }
            }
            dataReader.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when parsing failed, and stamps lastRefresh so GameView's 60-second re-request
        // counts from this reply.
        GameMain.loader.unregisterHandler(this.getMessageId());
        this.view.lastRefresh = System.currentTimeMillis();
    }
}
