package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "history" scheme.
 */
@SchemeName("history")
public class BrowseRecordsActivity extends MagBaseActivity {
}
