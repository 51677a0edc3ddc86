package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "NotifyActivity" scheme.
 */
@SchemeName("NotifyActivity")
public class NotifyActivity extends MagBaseActivity {
}
