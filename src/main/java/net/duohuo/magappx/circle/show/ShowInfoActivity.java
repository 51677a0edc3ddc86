package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "showInfodetail" scheme.
 */
@SchemeName("showInfodetail")
public class ShowInfoActivity extends MagBaseActivity {
}
