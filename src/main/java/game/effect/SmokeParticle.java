package game.effect;

import platform.ui.graphics.Image;

class SmokeParticle extends AnimatedParticle {
    final SmokeEmitter emitter;

    /**
     * Shares the emitter's frame array. The frame limit and anchor are handed to the base sprite.
     */
    public SmokeParticle(SmokeEmitter emitter, Image[] frames) {
        super();
        {
            this.emitter = emitter;
            this.frames = frames;
            this.lastFrame = 1;
            this.anchor = 3;

        }
    }
}
