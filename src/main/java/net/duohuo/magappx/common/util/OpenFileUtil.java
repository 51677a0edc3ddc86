package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * Intents that open a file of this device in another app.
 */
public class OpenFileUtil {

	/**
	 * Opens the file as the type its extension names, "a.pdf" as application/pdf; a file whose
	 * extension names no known type opens as any type.
	 */
	public static Intent openFile(Context context, String path) {
		String extension = StringUtils.substringAfterLast(path, ".").toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		return view(path, type == null ? "*/*" : type);
	}

	/**
	 * Opens the file as any type, so the user picks the app.
	 */
	public static Intent getAllIntent(Context context, String path) {
		return view(path, "*/*");
	}

	static Intent view(String path, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), type);
		return intent;
	}
}
