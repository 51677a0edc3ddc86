package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "animateList" scheme.
 */
@SchemeName("animateList")
public class AnimateListActivity extends MagBaseActivity {
}
