package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "securitySetting" scheme.
 */
@SchemeName("securitySetting")
public class AccountSecurityActivity extends MagBaseActivity {
}
