package net.duohuo.magappx.main.login;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "wxBind" scheme.
 */
@SchemeName("wxBind")
public class WxBindActivity extends MagBaseActivity {
}
