/*
 * Holds a final reference to a RoleSelectScreen and nothing else.
 */
package game.ui;

class ScreenRef {
    final RoleSelectScreen screen;

    public ScreenRef(RoleSelectScreen screen) {
        this.screen = screen;
    }
}
