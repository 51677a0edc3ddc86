package net.duohuo.magappx.find;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "activitylist" scheme.
 */
@SchemeName("activitylist")
public class AllFindActivity extends MagBaseActivity {
}
