package net.duohuo.magappx.specialcolumn;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "columnShare" scheme.
 */
@SchemeName("columnShare")
public class ColumnShareActivity extends MagBaseActivity {
}
