/*
 * Single-callback interface; LogoutAction implements it, and ConfirmMenuDialog hands one to a
 * FadingSprite.
 */
package app.ui.menu;

public interface ActionHandler {
    void onClick();
}
