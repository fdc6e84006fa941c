/*
 * Binds one on-screen InfoLine to one field of an AccountInfo, chosen by the mode byte: 1 account,
 * 2 password, 3 confirm password, 4 verify code, 5 token. A click plays a sound and opens an
 * InputDialog prefilled with the field's current value. The dialog reports back through
 * InputConfirmListener, which calls applyText to update both the row's display and the
 * AccountInfo. InputConfirmListener also reads the optional checkPrefix byte to decide whether
 * prefix filtering applies.
 */
package app.login.register;

import app.home.profile.InfoLine;
import app.ui.shop.GameUtil;
import app.game2.WordFilter;
import audio.SoundEffects;
import dialog.InputDialog;
import game.zodiac.ClickListener;
import moveber.game.R;

public class AccountField implements ClickListener {
	InfoLine textField;
	private AccountInfo account;
	/**
	 * Selects which AccountInfo getter and setter this field uses; for values outside 1 to 5,
	 * selectValue returns an empty string and applyText does nothing.
	 */
	private byte mode;
	private WordFilter buffer;
	
	
	/**
	 * Package-visible so InputConfirmListener can read it; the three-argument constructor leaves
	 * it at 0, which turns on the prefix check there.
	 */
	byte checkPrefix;
	public AccountField(InfoLine tf, AccountInfo acc, byte module) {
		this.textField = tf;
		this.account = acc;
		this.mode = module;
		this.buffer = new WordFilter();
	}
	
	public AccountField(InfoLine tf, AccountInfo acc, byte module, byte check) {
		this.textField = tf;
		this.account = acc;
		this.mode = module;
		this.buffer = new WordFilter();
		this.checkPrefix = check;		
	}
	
	/**
	 * Returns the stored value for this field's mode, used to prefill the dialog; an unmatched
	 * mode keeps the initial empty string.
	 */
	private String selectValue() {
	    String v = "";
	    
	    switch (mode) {
	        case 1:
	            v = account.getAccount();
	            break;
	        case 2:
	            v = account.getPassword();
	            break;
	        case 3:
	            v = account.getConfirmPassword();
	            break;
	        case 4:
	            v = account.getVerifyCode();
	            break;
	        case 5:
	            v = account.getToken();
	    }
	    return v;
	}

	@Override
	public void onClick() {
		SoundEffects.playSound((byte) 4, 1);

		// The listener holds a back-reference to this field, so the entered text comes back here
		// through applyText rather than as a return value.
		new InputDialog(selectValue(), "", R.layout.logininput, R.id.loginEditText,
				16, new InputConfirmListener(this));
	}
	
	/**
	 * Non-empty input is shown in white with FONT_24 and selected state, then stored in
	 * AccountInfo; empty input only clears the selection and leaves the stored value unchanged.
	 */
	public void applyText(String val) {
	    switch (mode) {
	        case 1:
	            if (val.length() > 0) {
	                textField.setText(val);
	                textField.setColor(0xFFFFFF);
	                textField.setTextFont(GameUtil.FONT_24);
	                textField.setSelected(true);
	                account.setAccount(val);
	            } else {
	                textField.setSelected(false);
	            }
	            break;
	        case 2: {
	            if (val.length() > 0) {
	                // Modes 2 to 5 show one asterisk per character, so "abc12" displays as "*****"
	                // while the real text goes to AccountInfo.
	                String masked = "";
	                for (int i = 0; i < val.length(); i++) {
	                    masked += "*";
	                }
	                textField.setText(masked);
	                textField.setColor(0xFFFFFF);
	                textField.setTextFont(GameUtil.FONT_24);
	                textField.setSelected(true);
	                account.setPassword(val);
	            } else {
	                textField.setSelected(false);
	            }
	            break;
	        }
	        case 3: {
	            if (val.length() > 0) {
	                String masked = "";
	                for (int i = 0; i < val.length(); i++) {
	                    masked += "*";
	                }
	                textField.setText(masked);
	                textField.setColor(0xFFFFFF);
	                textField.setTextFont(GameUtil.FONT_24);
	                textField.setSelected(true);
	                account.setConfirmPassword(val);
	            } else {
	                textField.setSelected(false);
	            }
	            break;
	        }
	        case 4: {
	            if (val.length() > 0) {
	                String masked = "";
	                for (int i = 0; i < val.length(); i++) {
	                    masked += "*";
	                }
	                textField.setText(masked);
	                textField.setColor(0xFFFFFF);
	                textField.setTextFont(GameUtil.FONT_24);
	                textField.setSelected(true);
	                account.setVerifyCode(val);
	            } else {
	                textField.setSelected(false);
	            }
	            break;
	        }
	        case 5: {
	            if (val.length() > 0) {
	                String masked = "";
	                for (int i = 0; i < val.length(); i++) {
	                    masked += "*";
	                }
	                textField.setText(masked);
	                textField.setColor(0xFFFFFF);
	                textField.setTextFont(GameUtil.FONT_24);
	                textField.setSelected(true);
	                account.setToken(val);
	            } else {
	                textField.setSelected(false);
	            }
	            break;
	        }
	    }
	}

}
