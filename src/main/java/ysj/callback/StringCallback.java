package ysj.callback;

/**
 * Receives the string a channel call answers with, e.g. the account from a channel login.
 */
public interface StringCallback {
    void onResult(String str);
}
