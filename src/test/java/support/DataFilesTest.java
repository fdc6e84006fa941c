package support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.data3.SkillRepository;
import app.download.MultipartFile;
import app.download.MultipartFileCache;
import ysj.main.GameActivity;

/** Job 2: the resource version list (12) and the data files asked for by name (8), in parts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataFilesTest {
	private static File file(String name) {
		return new File(GameActivity.instance.getFilesDir(), name);
	}

	private static String text(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void missingAndOutdatedFilesAreFetchedAndStored() throws Exception {
		Directory d = new Directory();
		d.until("the data files", () -> file("_config.txt").exists() && file("profess1.dat").exists()
				&& file("skill.dat").exists() && file("recipe.dat").exists() && file("restrict.dat").exists());
		d.close();
		for (String name : new String[] {"skill.dat", "recipe.dat", "restrict.dat", "profess1.dat"}) {
			assertTrue(name, text("_config.txt").contains(name + "="));
		}
		assertEquals("Fire", new SkillRepository().getSkill(18).getName());
		assertTrue(text("restrict.dat").contains("[邮件]"));

		// The next start: skill.dat, listed under another version, is fetched again; restrict.dat,
		// listed under the server's version, is not, whatever it holds.
		byte[] skills = Files.readAllBytes(file("skill.dat").toPath());
		Files.write(file("skill.dat").toPath(), new byte[] {1});
		Files.write(file("restrict.dat").toPath(), new byte[] {1});
		// Both files are cut to one byte, but only skill.dat's listed version is changed, to 7;
		// the regex also matches a negative version.
		Files.write(file("_config.txt").toPath(), text("_config.txt").replaceAll("skill.dat=-?\\d+", "skill.dat=7").getBytes());
		Directory next = new Directory();
		// Done when skill.dat is back at its first length and the client's status is 0, with
		// nothing more to ask for.
		next.until("skill.dat again, and nothing else asked for", () -> file("skill.dat").length() == skills.length && next.status() == 0);
		next.close();
		assertArrayEquals(skills, Files.readAllBytes(file("skill.dat").toPath()));
		// restrict.dat keeps the one byte: its listed version matched the server's, so it was not
		// fetched again.
		assertArrayEquals(new byte[] {1}, Files.readAllBytes(file("restrict.dat").toPath()));
	}

	/**
	 * Encodes one part as the cache reads it: UTF name, part count, zero-based index, a short
	 * length and the bytes; writeBytes keeps only the low byte of each char, so data must be
	 * ASCII.
	 */
	private static byte[] part(String name, int parts, int index, String data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(name);
		out.writeInt(parts);
		out.writeInt(index);
		out.writeShort(data.length());
		out.writeBytes(data);
		return bytes.toByteArray();
	}

	@Test
	public void partsJoinInIndexOrderOnceAllHaveArrived() throws Exception {
		new MultipartFileCache();
		MultipartFile a = MultipartFileCache.load(new ByteArrayInputStream(part("a.dat", 3, 2, "CC")));
		MultipartFileCache.load(new ByteArrayInputStream(part("b.dat", 2, 0, "x")));
		// One of a.dat's three parts has arrived, giving 33; b.dat's part is a separate file and
		// does not count toward it.
		assertEquals(33, a.getPercent());
		assertSame(a, MultipartFileCache.load(new ByteArrayInputStream(part("a.dat", 3, 0, "AA"))));
		assertFalse(a.isComplete());
		assertNull(a.assemble());
		MultipartFileCache.load(new ByteArrayInputStream(part("a.dat", 3, 1, "B")));
		// The parts arrived as 2, 0, 1 but join in index order: AA + B + CC.
		assertArrayEquals("AABCC".getBytes(), a.assemble());
		try {
			// With 3 parts the indexes run 0 to 2, so index 3 is rejected with an IOException.
			MultipartFileCache.load(new ByteArrayInputStream(part("a.dat", 3, 3, "D")));
			fail("a part past the last");
		} catch (IOException expected) {
		}
	}
}
