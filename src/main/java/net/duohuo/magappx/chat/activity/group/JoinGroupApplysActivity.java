package net.duohuo.magappx.chat.activity.group;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "groupchatapplylist" scheme.
 */
@SchemeName("groupchatapplylist")
public class JoinGroupApplysActivity extends MagBaseActivity {
}
