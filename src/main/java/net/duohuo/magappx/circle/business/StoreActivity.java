package net.duohuo.magappx.circle.business;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "storeActivity" scheme.
 */
@SchemeName("storeActivity")
public class StoreActivity extends MagBaseActivity {
}
