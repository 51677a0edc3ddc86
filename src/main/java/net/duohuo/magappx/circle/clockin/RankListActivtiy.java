package net.duohuo.magappx.circle.clockin;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "rankList" scheme.
 */
@SchemeName("rankList")
public class RankListActivtiy extends MagBaseActivity {
}
