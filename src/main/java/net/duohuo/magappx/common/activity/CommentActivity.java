package net.duohuo.magappx.common.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "comment" scheme.
 */
@SchemeName("comment")
public class CommentActivity extends MagBaseActivity {

	/**
	 * Handed to a comment bar, which keeps it for the comment it sends.
	 */
	public interface CommentCallBack {
	}
}
