package net.duohuo.magappx.chat.activity.group;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "groupBlack" scheme.
 */
@SchemeName("groupBlack")
public class GroupBlackListActivity extends MagBaseActivity {
}
