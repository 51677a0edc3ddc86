package net.duohuo.magappx.specialcolumn;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "columnHome" scheme.
 */
@SchemeName("columnHome")
public class ColumnInfoActivity extends MagBaseActivity {
}
