package net.duohuo.magappx.video.videorecord;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "videoRecord" scheme.
 */
@SchemeName("videoRecord")
public class VideoRecordActivity extends MagBaseActivity {
}
