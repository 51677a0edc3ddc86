package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "tagedit" scheme.
 */
@SchemeName("tagedit")
public class UserLabelActivity extends MagBaseActivity {
}
