package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "userCollection" scheme.
 */
@SchemeName("userCollection")
public class UserCollectActivity extends MagBaseActivity {
}
