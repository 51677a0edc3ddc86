package net.duohuo.magappx.video.fragment;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "videoColumnWaterfallList" fragment scheme.
 */
@FragmentSchemeName("videoColumnWaterfallList")
public class ColumnShortVideoStaggeredFragment extends MagBaseFragment {
}
