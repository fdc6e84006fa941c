/*
 * Close-button handler that does nothing on click, so pressing it only lets the AlertDialog
 * dismiss itself as usual.
 */
package dialog;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {//关闭按钮
    CloseClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { // 关闭的时候的监听
    }
}
