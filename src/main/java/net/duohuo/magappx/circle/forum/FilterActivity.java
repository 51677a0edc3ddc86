package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "filter_activity" scheme.
 */
@SchemeName("filter_activity")
public class FilterActivity extends MagBaseActivity {
}
