package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.API;

/**
 * The people the user follows, opened through the "followlist" scheme: the list of FansActivity
 * from the follow address, under its own title and empty text.
 */
@SchemeName("followlist")
public class FollowsActivity extends FansActivity {

    public FollowsActivity() {
        name = "关注";
        url = API.User.listFollow;
        emptyText = "还没有关注任何人";
    }
}
