package net.duohuo.magappx.find;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "activitylist" fragment scheme.
 */
@FragmentSchemeName("activitylist")
public class AllFindActivityFragment extends MagBaseFragment {
}
