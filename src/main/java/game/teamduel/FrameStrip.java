package game.teamduel;

import app.loading.LoadingAnimation;

/**
 * Spinner the sports tab draws while it waits for its status reply.
 */
class FrameStrip extends LoadingAnimation {
}
