package net.duohuo.magappx.main.login;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "registerPhone" scheme.
 */
@SchemeName("registerPhone")
public class RegisterPhoneActivity extends MagBaseActivity {
}
