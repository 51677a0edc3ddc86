package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for the Luban library's OnCompressListener, which no registry serves: told when a
 * compression starts, and of the file it gives or the error it meets.
 */
public interface OnCompressListener {
	void onStart();

	void onSuccess(File file);

	void onError(Throwable e);
}
