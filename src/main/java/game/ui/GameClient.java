package game.ui;

import engine.Scene;

public class GameClient extends Scene {
}
