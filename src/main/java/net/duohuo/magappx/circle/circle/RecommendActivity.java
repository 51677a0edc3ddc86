package net.duohuo.magappx.circle.circle;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "recommend" scheme.
 */
@SchemeName("recommend")
public class RecommendActivity extends MagBaseActivity {
}
