package net.duohuo.magappx.circle.circle;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "circleSearch" scheme.
 */
@SchemeName("circleSearch")
public class SearchActivity extends MagBaseActivity {
}
