package game;

import app.screen.LoadingScreen;

/**
 * The waiting-queue dialog: shown over the login while the server keeps the account queued
 * (login reply 1), removed when the login goes through.
 */
public class WaitingDialog extends LoadingScreen {
}
