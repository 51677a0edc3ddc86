package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "systemNotify" scheme.
 */
@SchemeName("systemNotify")
public class SystemNotifyActivity extends MagBaseActivity {
}
