package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "topicrecommendlist" scheme.
 */
@SchemeName("topicrecommendlist")
public class RecommendTopicListActivity extends MagBaseActivity {
}
