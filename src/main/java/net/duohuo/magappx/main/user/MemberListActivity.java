package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "activeUserList" scheme.
 */
@SchemeName("activeUserList")
public class MemberListActivity extends MagBaseActivity {
}
