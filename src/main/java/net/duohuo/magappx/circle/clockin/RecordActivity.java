package net.duohuo.magappx.circle.clockin;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "recordPost" scheme.
 */
@SchemeName("recordPost")
public class RecordActivity extends MagBaseActivity {
}
