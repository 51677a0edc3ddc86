package net.duohuo.magappx.circle.clockin;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "taskDetail" scheme.
 */
@SchemeName("taskDetail")
public class TaskDetailsActivity extends MagBaseActivity {
}
