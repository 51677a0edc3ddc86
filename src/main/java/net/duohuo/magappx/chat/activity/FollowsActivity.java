package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "followlist" scheme.
 */
@SchemeName("followlist")
public class FollowsActivity extends MagBaseActivity {
}
