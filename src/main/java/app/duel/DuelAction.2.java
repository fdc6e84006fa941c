package app.duel;

import graphics.core.image.Image;

/**
 * One menu command with a normal and a pressed icon; releaseIcons frees both.
 */
interface DuelAction {
	void execute();
	Image getIcon();
    Image getPressedIcon();
    void releaseIcons();
}
