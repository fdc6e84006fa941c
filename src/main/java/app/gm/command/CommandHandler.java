package app.gm.command;

/**
 * One GM console command; GameScreen hands it everything typed after the command's name.
 */
public interface CommandHandler {
	void execute(String params);
}
