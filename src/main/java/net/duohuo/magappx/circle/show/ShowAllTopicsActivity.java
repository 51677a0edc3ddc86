package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "showAllTopics" scheme.
 */
@SchemeName("showAllTopics")
public class ShowAllTopicsActivity extends MagBaseActivity {
}
