package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "topiclistnew" scheme.
 */
@SchemeName("topiclistnew")
public class TopicListNewActivity extends MagBaseActivity {
}
