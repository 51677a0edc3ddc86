package net.duohuo.magappx.common.util;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Number fields.
 */
public class InputNumUtil {

	/**
	 * Makes the field take whole numbers only, without leading zeros ("007" becomes "7"); the
	 * watcher, when given, hears each change after that.
	 */
	public static void IntegerStyle(final EditText editText, final TextWatcher watcher) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (watcher != null) {
					watcher.beforeTextChanged(s, start, count, after);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (watcher != null) {
					watcher.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 1 && s.charAt(0) == '0') {
					s.delete(0, 1);
					return;
				}
				if (watcher != null) {
					watcher.afterTextChanged(s);
				}
			}
		});
	}
}
