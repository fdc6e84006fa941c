/*
 * Hosts the phone-number binding flow inside the page's activity. onCreateControl first checks
 * that a user id is set. It then builds a root layout with a centred container that holds the
 * phone-number dialog and the SMS-code dialog, each inside a ScrollView and both sharing one
 * progress view, and opens step 2. The page object holds the activity, the views and the current
 * step, and every callback reads and writes it. Back presses are ignored on steps 3, 5 and 6; on
 * any other step they record a refusal and finish with a null result.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifyPhoneNumberDialog;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifyProgress;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifySMSCodeDialog;
import com.qihoo.gamecenter.sdk.login.plugin.component.ResizeRelativeLayout;

final class BindPhoneNumberLayer extends ControllableWrapper {

    /**
     * True only between a completed onCreateControl and the next onResumeControl; an early return
     * for a missing user leaves it false.
     */
    private boolean created;

    /**
     * Passed to both dialogs as their page argument, so the layer and the dialogs share the views
     * and the step kept here.
     */
    final BindPhoneNumberPage page;

    /**
     * The callback runs before the activity finishes, so the caller gets the result first; the
     * activity must be a CallbackActivity or the cast throws.
     */
    private void finishWithResult(String result) {
        SdkUtils.beforeFinish(page.activity);
        ((CallbackActivity) page.activity).execCallback(result);
        page.activity.finish();
    }

    public BindPhoneNumberLayer(BindPhoneNumberPage page, Controllable parent) {
        super(parent);
        this.page = page;
    }

    @Override
    public final void onActivityResultControl(int i, int j, Intent intent) {
        super.onActivityResultControl(i, j, intent);
        LogUtil.log("LoginModule.", "BindPhoneNumberLayer", (new StringBuilder("requestCode=")).append(i).append(" resultCode=").append(j).toString());
    }

    @Override
    public final void onBackPressedControl() {
        // During steps 3, 5 and 6 the method returns at once, so neither the activity nor the base
        // class sees the back press.
        switch (page.step) {
            case 3: // '\003'
            case 5: // '\005'
            case 6: // '\006'
                return;
        }
        // The refusal flag is stored before finishing, so it is saved even though the result
        // passed back is null.
        PrefUtil.putBoolean(page.activity, "gamecenter_sdk_plugin_key_refuse_bind", true);
        finishWithResult(null);
        super.onBackPressedControl();
    }

    @Override
    public final void onCreateControl(Bundle bundle) {
        super.onCreateControl(bundle);
        // Without a user id the layer finishes with error 4001 and returns before any view is
        // built.
        if (TextUtils.isEmpty(UserState.getUserId())) {
            finishWithResult(SdkUtils.buildErrorResult(4001, "sdk user is not login"));
            return;
        }
        page.rootLayout = new ResizeRelativeLayout(page.activity);
        page.rootLayout.setId(ViewIds.baseId - 1);
        page.rootLayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
        
        /*初始化浮层*/
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        // In Android, rule 13 is RelativeLayout.CENTER_IN_PARENT, and -2 means WRAP_CONTENT, so
        // the dialog container is centred at its natural size.
        layoutparams.addRule(13);
        page.dialogContainer = new LinearLayout(page.activity);
        page.dialogContainer.setLayoutParams(layoutparams);
        page.rootLayout.addView(page.dialogContainer);
        
        page.activity.setContentView(page.rootLayout);
        page.verifyProgress = new VerifyProgress(page.activity, page.options);
        page.verifyProgress.reset();
        page.rootLayout.addView(page.verifyProgress);
        // Each dialog goes into its own ScrollView before it is added to the container, so tall
        // content can scroll when the keyboard takes up space.
        page.phoneNumberDialog = new VerifyPhoneNumberDialog(page.activity, page.options, page.arguments, page);
        ScrollView scrollview1 = new ScrollView(page.activity);
        scrollview1.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
        scrollview1.addView(page.phoneNumberDialog);
        page.dialogContainer.addView(scrollview1);
        // Both dialogs get the same VerifyProgress instance, which reset() cleared before it was
        // added to the root layout.
        page.phoneNumberDialog.setVerifyProgress(page.verifyProgress);
        page.smsCodeDialog = new VerifySMSCodeDialog(page.activity, page.options, page.arguments, page);
        ScrollView scrollview = new ScrollView(page.activity);
        scrollview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
        scrollview.addView(page.smsCodeDialog);
        page.dialogContainer.addView(scrollview);
        page.smsCodeDialog.setVerifyProgress(page.verifyProgress);
        // 18 is SOFT_INPUT_STATE_HIDDEN (2) or SOFT_INPUT_ADJUST_RESIZE (16): the keyboard starts
        // hidden and the window resizes when it opens.
        page.activity.getWindow().setSoftInputMode(18);
        // Step 2 is shown only after both dialogs and the progress view exist.
        page.showStep(2, null);
        created = true;
    }

    @Override
    public final void onDestroyControl() {
        super.onDestroyControl();
        LogUtil.log("LoginModule.", "BindPhoneNumberLayer", "onDestroyControl");
    }

    @Override
    public final void onPauseControl() {
        LogUtil.log("LoginModule.", "BindPhoneNumberLayer", "onPauseControl");
        super.onPauseControl();
    }

    @Override
    public final void onResumeControl() {
        super.onResumeControl();
        LogUtil.log("LoginModule.", "BindPhoneNumberLayer", "onResumeControl");
        if (created) {
            created = false;
        }
    }
}
