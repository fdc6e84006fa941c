/*
 * Builds and immediately shows a single-line text prompt. Its confirm and cancel listeners each
 * keep a reference back to it. The confirm listener reads input and calls buildPayload to encode
 * the name before sending.
 */
package ysj.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import data.stream.DataWriter;

public class NameInputDialog {
	EditText input;

	public NameInputDialog(Activity ctx) {
		AlertDialog.Builder builders = new AlertDialog.Builder(ctx);
		builders.setTitle("");
		builders.setPositiveButton("", new NameConfirmListener(this));
		builders.setNegativeButton("", new NameCancelListener(this));
		input = new EditText(ctx);
		input.setSingleLine();
		builders.setView(input);
		builders.show();
	}

	/**
	 * The payload is a leading byte 1, then an empty UTF string, then the name as UTF. The writer
	 * is flushed before the byte array is taken from the underlying stream.
	 */
	final byte[] buildPayload(String name) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataWriter dx = new DataWriter(baos);
		dx.writeByte(1);

		dx.writeUTF("");
		dx.writeUTF(name + "");

		dx.flush();
		byte payload[] = baos.toByteArray();
		dx.close();
		baos.close();

		return payload;
	}
}
