package net.duohuo.magappx.circle.show.model;

import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;

/**
 * A circle of shows as its page heads it, with what a forum's head has: icon, name and
 * description, whether the user has joined it, and whether it is a business's circle.
 */
public class ShowInfo extends ThreadInfoModel {
}
