package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "showMultiplelist" fragment scheme.
 */
@FragmentSchemeName("showMultiplelist")
public class ShowMultipleFragment extends MagBaseFragment {
}
