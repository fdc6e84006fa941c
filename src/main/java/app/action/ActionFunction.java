/*
 * One bar action: what activation does, plus the two cached images it shows and releases.
 */
package app.action;

import platform.ui.graphics.Image;

public interface ActionFunction
{
	/**
	 * 激活动作
	 */
	void activate();
	
	Image getIcon();
	
	Image getImage();
	
	void releaseImages();
	
}
