package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "threadPost" scheme.
 */
@SchemeName("threadPost")
public class ThreadPostActivity extends MagBaseActivity {
}
