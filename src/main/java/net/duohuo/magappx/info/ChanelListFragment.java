package net.duohuo.magappx.info;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "channelList" fragment scheme.
 */
@FragmentSchemeName("channelList")
public class ChanelListFragment extends MagBaseFragment {
}
