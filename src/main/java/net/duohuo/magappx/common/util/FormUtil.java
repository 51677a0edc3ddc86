package net.duohuo.magappx.common.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Checks of form fields.
 */
public class FormUtil {

	/**
	 * True when every field holds text.
	 */
	public static boolean isNotEmpyt(TextView... fields) {
		for (TextView field : fields) {
			if (TextUtils.isEmpty(field.getText().toString())) {
				return false;
			}
		}
		return true;
	}
}
