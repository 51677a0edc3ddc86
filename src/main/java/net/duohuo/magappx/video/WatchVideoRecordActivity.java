package net.duohuo.magappx.video;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "videoHistory" scheme.
 */
@SchemeName("videoHistory")
public class WatchVideoRecordActivity extends MagBaseActivity {
}
