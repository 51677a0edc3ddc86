package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "communityInfo" scheme.
 */
@SchemeName("communityInfo")
public class CommunityInfoActivity extends MagBaseActivity {
}
