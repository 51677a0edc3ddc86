package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "fanslist" scheme.
 */
@SchemeName("fanslist")
public class FansActivity extends MagBaseActivity {
}
