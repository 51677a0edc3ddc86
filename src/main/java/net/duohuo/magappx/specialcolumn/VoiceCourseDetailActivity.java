package net.duohuo.magappx.specialcolumn;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "columnAudioView" scheme.
 */
@SchemeName("columnAudioView")
public class VoiceCourseDetailActivity extends MagBaseActivity {
}
