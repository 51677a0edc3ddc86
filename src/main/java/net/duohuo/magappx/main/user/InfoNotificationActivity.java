package net.duohuo.magappx.main.user;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "infoNotification" scheme.
 */
@SchemeName("infoNotification")
public class InfoNotificationActivity extends MagBaseActivity {
}
