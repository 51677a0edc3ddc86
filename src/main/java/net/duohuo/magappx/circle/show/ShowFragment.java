package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "showList" fragment scheme.
 */
@FragmentSchemeName("showList")
public class ShowFragment extends MagBaseFragment {
}
