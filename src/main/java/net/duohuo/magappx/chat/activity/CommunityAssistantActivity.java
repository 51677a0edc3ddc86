package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "assistant" scheme.
 */
@SchemeName("assistant")
public class CommunityAssistantActivity extends MagBaseActivity {
}
