package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "letterChat" scheme.
 */
@SchemeName("letterChat")
public class LetterChatActivity extends MagBaseActivity {
}
