/*
 * Team-up button action. It checks the distance, the player's own party and the target's party. It
 * then sends a team invite under opcode 80 with the target's id, or routes it through
 * TeamQuitDialog while the arena status bar is running. A refusal for distance, an existing party
 * or a blocked member plays a short event message. Icons come from and return to ImageCache in
 * pairs.
 */
package app.duel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import app.game.GameResetter;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.Scene;
import platform.ui.graphics.Image;

class TeamAction implements DuelAction {
    final ActionButton owner;

    TeamAction(ActionButton button) {
        this.owner = button;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte)4, 1);
        // Distance is the sum of the tile differences; e.g. target (10,12) and player (11,14) give
        // 1 + 2 = 3 and pass, while (10,16) gives 4 and is too far.
        if (Math.abs(this.owner.target.tileX - GameScreen.world.tileX) + Math.abs(this.owner.target.tileY - GameScreen.world.tileY) > 3) {
            GameMain.switchScene((Scene)null);
            GameResetter.playEvent("距离太远", 0, true);
        } else {
            try {
                // A player who already has a party cannot invite.
                if (GameScreen.world.party != null) {
                    GameMain.switchScene((Scene)null);
                    GameResetter.playEvent("你已经组队", 0, true);
                } else {
                    boolean matchFound = false;
                    if (this.owner.target.party != null) {
                        // A target party can be joined only with fewer than 5 members; a full
                        // party leaves matchFound false and the menu closes with no message.
                        if (this.owner.target.party.getMemberCount() < 5) {
                            matchFound = true;
                            for (byte index = 0; index < this.owner.target.party.getMemberCount(); ++index) {
                                // Any member in state 4 or 6 blocks the invite, and the loop stops
                                // at the first such member.
                                if (this.owner.target.party.getMemberAt(index).getState() == 4 || this.owner.target.party.getMemberAt(index).getState() == 6) {
                                    matchFound = false;
                                    GameResetter.playEvent("当前不能组队！", 0, true);
                                    break;
                                }
                            }
                        }
                    } else {
                        // A target with no party can always be invited once the distance and
                        // own-party checks pass.
                        matchFound = true;
                    }

                    if (matchFound) {
                        // While the arena HUD runs, the invite routes through TeamQuitDialog, which sends the same
                        // opcode 80 request.
                        if (TeamScreen.statusBar.isRunning()) {
                            GameMain.switchScene(new TeamQuitDialog(this.owner));
                        } else {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            DataWriter writer = new DataWriter(bytes);

                            // A failed write is swallowed and the send still goes ahead.
                            try {
                                writer.writeInt(this.owner.target.id);
                            } catch (Exception ex) {
                            }

                            GameMain.loader.sendBytes((byte)80, bytes.toByteArray());
                            GameMain.switchScene((Scene)null);
                        }
                    } else {
                        GameMain.switchScene((Scene)null);
                    }
                }
            } catch (IOException ex) {
                // Only failures from sending reach this handler and are printed.
                ex.printStackTrace();
            }
        }

    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_zudui.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_zudui.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_zudui.png", 35);
        ImageCache.releaseImage("d_zudui.png", 35);
    }
}
