package net.duohuo.magappx.video.fragment;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "videoColumnCardList" fragment scheme.
 */
@FragmentSchemeName("videoColumnCardList")
public class VideoDoubleColumnFragment extends MagBaseFragment {
}
