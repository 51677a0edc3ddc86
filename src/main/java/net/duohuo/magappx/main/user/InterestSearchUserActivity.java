package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "findtaglist" scheme.
 */
@SchemeName("findtaglist")
public class InterestSearchUserActivity extends MagBaseActivity {
}
