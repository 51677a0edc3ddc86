package net.duohuo.magappx.circle.circle;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "groupTree" fragment scheme.
 */
@FragmentSchemeName("groupTree")
public class CircleFragmentTree extends MagBaseFragment {
}
