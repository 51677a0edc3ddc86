/*
 * Downloads a file through FileDownLoadActivity against the Server rule and checks three effects.
 * The bytes land in the cache under a name built from the url, the attachment is reported for
 * deletion with its encryptAid and url, and the open button starts a view intent on the cached
 * file. The three extras of the launching intent feed these steps: url for the download and cache
 * name, filename for the name, and encryptAid for the delete request.
 */
package net.duohuo.magappx.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.MD5Encoder;

@RunWith(RobolectricTestRunner.class)
public class FileDownLoadActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void downloadsTheFileThenAsksTheServerToDropItAndOpensIt() throws Exception {
		// The reply is set under the url's path, doc/report.pdf. Its body is what the cached file
		// must contain.
		server.reply("doc/report.pdf", "PDF-DATA");
		Intent intent = new Intent().putExtra("url", "http://files.example/doc/report.pdf")
				.putExtra("filename", "report.pdf").putExtra("encryptAid", "aid9");
		final FileDownLoadActivity activity = Robolectric.buildActivity(FileDownLoadActivity.class, intent).setup().get();
		final View open = activity.findViewById(R.id.open);
		// The wait ends when the open button turns visible, before the cached file is read.
		Server.await(() -> open.getVisibility() == View.VISIBLE);

		// kept in the cache under the url's MD5 and the file's name
		File file = new File(FileUtil.getCacheDir(), MD5Encoder.encode("http://files.example/doc/report.pdf") + "report.pdf");
		assertEquals("PDF-DATA", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		// The delete request is awaited on its own rather than assumed from the button becoming
		// visible.
		Server.await(() -> server.log().contains("delAttachment"));
		assertTrue(server.log().contains("POST /mag/common/v1/Attachment/delAttachment {encryptAid=aid9, url=http://files.example/doc/report.pdf}"));

		open.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The view intent's data path must resolve to the same cached file the download wrote.
		assertEquals(file, new File(view.getData().getPath()));
	}
}
