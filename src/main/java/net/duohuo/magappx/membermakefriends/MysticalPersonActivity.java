package net.duohuo.magappx.membermakefriends;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "mysticalPerson" scheme.
 */
@SchemeName("mysticalPerson")
public class MysticalPersonActivity extends MagBaseActivity {
}
