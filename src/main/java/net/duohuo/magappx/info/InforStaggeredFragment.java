package net.duohuo.magappx.info;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "infoWaterfallList" fragment scheme.
 */
@FragmentSchemeName("infoWaterfallList")
public class InforStaggeredFragment extends MagBaseFragment {
}
