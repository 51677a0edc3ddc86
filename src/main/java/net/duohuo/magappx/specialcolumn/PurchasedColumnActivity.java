package net.duohuo.magappx.specialcolumn;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "columnPurchased" scheme.
 */
@SchemeName("columnPurchased")
public class PurchasedColumnActivity extends MagBaseActivity {
}
