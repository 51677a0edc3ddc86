package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "groupContentRank" scheme.
 */
@SchemeName("groupContentRank")
public class ShowHotListActivity extends MagBaseActivity {
}
