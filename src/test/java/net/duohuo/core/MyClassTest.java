/*
 * Runs MyClass as a separate Java process whose working folder is a temporary folder, then checks
 * that it moved images from the module drawable folders into the common one. The folder is laid
 * out in advance with the relative paths the tool uses. Only chat and video get an image, each one
 * byte long, so the bytes show which file ended up where.
 */
package net.duohuo.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyClassTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Where '/' is the separator, each joined path is a single entry directly in the temporary
	 * folder, which is why one mkdir per module succeeds.
	 */
	private static final String ROOT = ".\\app\\src\\main\\res\\";
	/**
	 * Every module listed here gets its drawable-xhdpi folder, because the tool's run must succeed
	 * with an exit code of 0.
	 */
	private static final String[] MODULES = { "chat", "circle\\business", "circle\\clockin", "circle\\common",
			"circle\\show", "find", "index", "login", "makefriends", "more", "user", "video" };

	/** Runs the tool in a folder laid out as its paths say: on this system each Windows path is one name. */
	@Test
	public void mergesModuleImagesIntoCommon() throws Exception {
		File dir = folder.getRoot();
		for (String module : MODULES) {
			assertTrue(new File(dir, ROOT + module + "\\drawable-xhdpi").mkdir());
		}
		Files.write(new File(new File(dir, ROOT + "chat\\drawable-xhdpi"), "a.png").toPath(), new byte[] { 1 });
		Files.write(new File(new File(dir, ROOT + "video\\drawable-xhdpi"), "b.png").toPath(), new byte[] { 2 });

		// The child JVM's classpath is the location MyClass was loaded from, so it runs the same
		// compiled class.
		String classes = new File(MyClass.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
				MyClass.class.getName()).directory(dir).redirectErrorStream(true).start();
		// The merged output is read to its end before waitFor, so the child never stalls on a full
		// output pipe.
		process.getInputStream().readAllBytes();
		assertEquals(0, process.waitFor());

		// After the run each image sits in common with its byte unchanged, and the original is
		// gone from its module.
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(new File(dir, ROOT + "common\\drawable-xhdpi\\a.png").toPath()));
		assertArrayEquals(new byte[] { 2 }, Files.readAllBytes(new File(dir, ROOT + "common\\drawable-xhdpi\\b.png").toPath()));
		assertFalse(new File(new File(dir, ROOT + "chat\\drawable-xhdpi"), "a.png").exists());
		assertFalse(new File(new File(dir, ROOT + "video\\drawable-xhdpi"), "b.png").exists());
	}
}
