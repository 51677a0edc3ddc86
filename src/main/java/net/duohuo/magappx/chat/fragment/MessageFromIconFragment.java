package net.duohuo.magappx.chat.fragment;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "message" fragment scheme.
 */
@FragmentSchemeName("message")
public class MessageFromIconFragment extends MagBaseFragment {
}
