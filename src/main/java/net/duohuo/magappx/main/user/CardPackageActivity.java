package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "cardwallet" scheme.
 */
@SchemeName("cardwallet")
public class CardPackageActivity extends MagBaseActivity {
}
