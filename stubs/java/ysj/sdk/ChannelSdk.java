package ysj.sdk;

import android.app.Activity;
import android.widget.Toast;

import ysj.callback.StringCallback;
import ysj.pay.PendingInfo;

/**
 * STAND-IN for the channel login/payment SDK behind GameActivity.getInstance() and
 * GameActivity.getManager(). It is not the real SDK: it stands for "no channel" (channel id 0,
 * modes and state 0), so the game logs in with its own account screens. A channel login never
 * answers, and a payment is never made: every order stays unpaid.
 */
public class ChannelSdk {
    private final Activity activity;

    public ChannelSdk(Activity activity) {
        this.activity = activity;
    }

    /** 0: no channel. */
    public int getChannelId() {
        return 0;
    }

    /** 0: the game's own account and password login. */
    public int getLoginMode() {
        return 0;
    }

    /** 0: no channel extras. */
    public int getMode() {
        return 0;
    }

    /** 0: no channel screen is showing. */
    public int getState() {
        return 0;
    }

    /** The channel's token from the last login; empty, as no channel login takes place. */
    public String getLoginInfo() {
        return "";
    }

    /** No channel account exists here, so the callback is never called. */
    public void login(StringCallback callback, int loginMode) {
        System.out.println("ChannelSdk stand-in: no channel login (mode " + loginMode + ")");
    }

    /** No payment service: the order is not paid and nothing reports success. */
    public void startPayment(PendingInfo info, int payMode) {
        System.out.println("ChannelSdk stand-in: order " + info.name + " (" + info.amount + ") left unpaid");
    }

    /** The channel's guide pages do not exist here. */
    public void showPage(int page) {
        System.out.println("ChannelSdk stand-in: no page " + page);
    }

    /** Shows a server announcement the way a channel would, as a toast. */
    public void showNotice(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
