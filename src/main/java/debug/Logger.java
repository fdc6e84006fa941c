package debug;

/**
 * Debug log: writes one line to the Android log under the tag "moveber".
 */
public class Logger {
   public static void log(String message) {
      android.util.Log.d("moveber", message);
   }
}
