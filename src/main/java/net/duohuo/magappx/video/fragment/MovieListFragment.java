package net.duohuo.magappx.video.fragment;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "videoColumnList" fragment scheme.
 */
@FragmentSchemeName("videoColumnList")
public class MovieListFragment extends MagBaseFragment {
}
