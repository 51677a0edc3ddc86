package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "threadMember" scheme.
 */
@SchemeName("threadMember")
public class ThreadMemberActivity extends MagBaseActivity {
}
