package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "topicsearch" scheme.
 */
@SchemeName("topicsearch")
public class AllTopicSearchActivity extends MagBaseActivity {
}
