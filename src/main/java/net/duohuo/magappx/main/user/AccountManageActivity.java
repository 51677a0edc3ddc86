package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "accountManage" scheme.
 */
@SchemeName("accountManage")
public class AccountManageActivity extends MagBaseActivity {
}
