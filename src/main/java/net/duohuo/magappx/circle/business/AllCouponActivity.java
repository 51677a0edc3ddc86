package net.duohuo.magappx.circle.business;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "allCoupon" scheme.
 */
@SchemeName("allCoupon")
public class AllCouponActivity extends MagBaseActivity {
}
