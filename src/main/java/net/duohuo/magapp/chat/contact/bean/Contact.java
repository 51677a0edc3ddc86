/*
 * Display name and avatar of one chat contact, keyed by id and type.
 */
package net.duohuo.magapp.chat.contact.bean;

/**
 * 会话联系人：用户或群的名字和头像
 * contactType: 1 = 用户, 2 = 群
 */
public class Contact {

    public String contactId;

    public int contactType;

    public String showName;

    public String head;
}
