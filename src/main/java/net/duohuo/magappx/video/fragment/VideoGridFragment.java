package net.duohuo.magappx.video.fragment;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "videoHome" fragment scheme.
 */
@FragmentSchemeName("videoHome")
public class VideoGridFragment extends MagBaseFragment {
}
