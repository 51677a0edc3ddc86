package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "userAuthentication" scheme.
 */
@SchemeName("userAuthentication")
public class UserAuthenticationActivity extends MagBaseActivity {
}
