package net.duohuo.magappx.main;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "mainIndex" scheme.
 */
@SchemeName("mainIndex")
public class IndexTabActivity extends MagBaseActivity {
}
