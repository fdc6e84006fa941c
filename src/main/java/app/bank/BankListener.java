/*
 * Callbacks that StorageMenu fires when its store, extract or exit tab is chosen.
 */
package app.bank;

public interface BankListener {
   void onStore();

   void onExtract();

   void onExit();
}
