/*
 * Checks that each DataWriter form reads back through the matching DataReader call, even when the
 * stream hands out at most 1000 bytes per read. It also checks the largest block a short length
 * can carry, that one byte more is refused, and that a byte string decodes as an image.
 */
package data.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataStreamTest {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataWriter out = new DataWriter(bytes);

	private DataReader reader() {
		// hands out at most 1000 bytes a call, as a socket may
		return new DataReader(new FilterInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				// With this cap, the 32767-byte block takes many reads, so readShortBytes must
				// keep reading until its block is full.
				return super.read(b, off, Math.min(len, 1000));
			}
		});
	}

	@Test
	public void writtenFormsReadBack() throws IOException {
		out.writeBytes(new byte[] { 1, 2, 3 });
		byte[] big = new byte[32767];
		// A nonzero last byte makes the comparison fail if the block's tail is never filled.
		big[32766] = 9;
		out.writeShortBytes(big);
		// A count of 2, read by readByteArrays, followed by two blocks, the second one empty.
		out.writeShort(2);
		out.writeShortBytes(new byte[] { 4 });
		out.writeShortBytes(new byte[0]);
		// One row of two shorts, so readShortMatrix gives {{-5, 300}}: -5 checks the sign, and 300
		// needs both bytes.
		out.writeShort(1);
		out.writeShort(2);
		out.writeShort(-5);
		out.writeShort(300);
		DataReader in = reader();
		assertArrayEquals(new byte[] { 1, 2, 3 }, in.readBytes());
		assertArrayEquals(big, in.readShortBytes());
		byte[][] arrays = in.readByteArrays();
		assertArrayEquals(new byte[] { 4 }, arrays[0]);
		assertEquals(0, arrays[1].length);
		assertArrayEquals(new short[][] { { -5, 300 } }, in.readShortMatrix());
		// -1 here shows every read call took exactly what was written, with nothing left over.
		assertEquals(-1, in.read());
	}

	@Test(expected = IOException.class)
	public void shortBytesOverTheLimitAreRefused() throws IOException {
		// 32768 is one more than the 32767 bytes accepted above.
		out.writeShortBytes(new byte[32768]);
	}

	@Test
	public void byteStringReadsAnImage() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The read image's 3×2 size shows the PNG bytes were decoded, not just copied.
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		out.writeBytes(png.toByteArray());
		platform.ui.graphics.Image img = reader().readByteString();
		assertEquals(3, img.getWidth());
		assertEquals(2, img.getHeight());
	}
}
