package net.duohuo.magappx.video.fragment;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "videoColumn" fragment scheme.
 */
@FragmentSchemeName("videoColumn")
public class VideoContainerFragment extends MagBaseFragment {
}
