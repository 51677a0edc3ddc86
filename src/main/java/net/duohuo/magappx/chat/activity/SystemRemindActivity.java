package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "systemRemind" scheme.
 */
@SchemeName("systemRemind")
public class SystemRemindActivity extends MagBaseActivity {
}
