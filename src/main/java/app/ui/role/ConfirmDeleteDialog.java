package app.ui.role;

/**
 * 删除角色确认对话框处理
 */
public class ConfirmDeleteDialog implements ClickListener {
	ConfirmDeleteDialogPopup dialog;

	public ConfirmDeleteDialog(ClickListener handler, String text, int posX,
			int posY, int anchor) {
		this.target = handler;
		this.dialog = new ConfirmDeleteDialogPopup(this, text, posX, posY,
				anchor);
	}

	// 点击确定的时候
	@Override
	public void onClick() {
		// Forwards to the wrapped handler. A null handler makes the click do nothing.
		if (target != null) {
			target.onClick();
		}
	}

	ClickListener target;
}
