package net.duohuo.magappx.main.login;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "change_pwd" scheme.
 */
@SchemeName("change_pwd")
public class ChangePasswordActivity extends MagBaseActivity {
}
