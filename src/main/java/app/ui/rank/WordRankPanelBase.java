/*
 * Empty abstract BaseView subclass serving as the common type of rank panels.
 */
package app.ui.rank;

import app.ui.layout.BaseView;

public abstract class WordRankPanelBase extends BaseView
{
}
