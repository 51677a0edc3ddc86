package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "showView" scheme.
 */
@SchemeName("showView")
public class ShowDetailActivity extends MagBaseActivity {
}
