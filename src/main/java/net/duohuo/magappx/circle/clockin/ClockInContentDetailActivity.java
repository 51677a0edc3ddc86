package net.duohuo.magappx.circle.clockin;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "punchCardContentView" scheme.
 */
@SchemeName("punchCardContentView")
public class ClockInContentDetailActivity extends MagBaseActivity {
}
