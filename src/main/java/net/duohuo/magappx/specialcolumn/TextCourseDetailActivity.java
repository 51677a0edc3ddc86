package net.duohuo.magappx.specialcolumn;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "columnArticleView" scheme.
 */
@SchemeName("columnArticleView")
public class TextCourseDetailActivity extends MagBaseActivity {
}
