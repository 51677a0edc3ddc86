package net.duohuo.magappx.circle.clockin;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "clockInRemind" scheme.
 */
@SchemeName("clockInRemind")
public class ClockInRemindActivity extends MagBaseActivity {
}
