package net.duohuo.magappx.circle.circle;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "praiseMember" scheme.
 */
@SchemeName("praiseMember")
public class PraiseMemberActivity extends MagBaseActivity {
}
