package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "mutualConcern" scheme.
 */
@SchemeName("mutualConcern")
public class MutualConcernActivity extends MagBaseActivity {
}
