package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "useredit" scheme.
 */
@SchemeName("useredit")
public class UserInformationActivity extends MagBaseActivity {
}
