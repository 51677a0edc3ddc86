package net.duohuo.magappx.common.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "jsCallNativeShareCard" scheme.
 */
@SchemeName("jsCallNativeShareCard")
public class JsCallNativeShareCardActivity extends MagBaseActivity {
}
