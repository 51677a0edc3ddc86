package net.duohuo.magappx.circle.business;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "photoActivity" scheme.
 */
@SchemeName("photoActivity")
public class PhotoShopActivity extends MagBaseActivity {
}
