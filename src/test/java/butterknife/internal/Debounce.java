package butterknife.internal;

/**
 * ButterKnife takes no tap after a tap until the main looper has run; a test's looper may end
 * before that, so a test that taps starts by taking taps again.
 */
public class Debounce {

	public static void reset() {
		DebouncingOnClickListener.enabled = true;
	}
}
