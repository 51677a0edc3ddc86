/*
 * Keeps chat contacts, users and groups, in a memory map backed by the chat database, and
 * refreshes them from the network. getContact checks the map, then the database, and caches any
 * database hit. updateContact writes a contact to the database and the map when it is new or its
 * name or image changed. fetchContact asks one of two endpoints, chosen by contact type, for a
 * name and image, then passes them to updateContact before calling back. Map keys of type 2 are
 * prefixed with "MAGAPPGROUP", so a user and a group sharing an id stay apart.
 */
package net.duohuo.magapp.chat.contact;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.contact.bean.Contact;
import net.duohuo.magapp.chat.database.DbUtil;

/**
 * 会话联系人（好友/群）的管理类
 * contactType: 1 = 用户, 2 = 群
 */

public class ContactManager {

    /**
     * 缓存所有会话当中的Contact
     */
    HashMap<String, Contact> contactMap = new HashMap<>();

    /**
     * Key example: group "88" gives "MAGAPPGROUP88", user "88" gives "88". A database miss is not
     * cached, so an unknown contact hits the database on every call.
     */
    public Contact getContact(String contactId, int contactType){
        if (contactMap.containsKey((contactType == 2?"MAGAPPGROUP":"")+contactId)){
            return contactMap.get((contactType == 2?"MAGAPPGROUP":"")+contactId);
        }
        Contact contact = getContactFromDb(contactId, contactType);
        if (contact != null){
            contactMap.put((contactType == 2?"MAGAPPGROUP":"")+contactId, contact);
        }
        return contact;
    }


    private Contact getContactFromDb(String contactId, int contactType){
        // Matches on both id and type, so the same id stored as user and as group are separate
        // rows.
        return DbUtil.getInstance().getDb().queryFrist(Contact.class, "contactId=? and contactType=?",contactId,contactType);
    }

    /**
     * 根据id 和type 去更新 缓存
     * @param contactId
     * @param contactType
     * @param showName
     * @param head
     */
    public void updateContact(String contactId, int contactType, String showName, String head){
        // All three values are required; if any is empty nothing is written, so a contact is never
        // stored with a blank name or image.
        if (TextUtils.isEmpty(contactId) || TextUtils.isEmpty(showName)|| TextUtils.isEmpty(head)){
            return;
        }
        // This may load the contact from the database into the map before it is compared.
        Contact contact = getContact(contactId, contactType);
        if (contact == null){
            Contact newContact = new Contact();
            newContact.contactId = contactId;
            newContact.contactType = contactType;
            newContact.showName = showName;
            newContact.head = head;
            DbUtil.getInstance().getDb().save(newContact);
            contactMap.put((contactType == 2?"MAGAPPGROUP":"")+contactId, newContact);
        }else{
            // Saves only when the name or image differs, so an unchanged refresh costs no database
            // write.
            if (!head.equals(contact.head) || !showName.equals((contact.showName))){
                contact.showName = showName;
                contact.head = head;
                DbUtil.getInstance().getDb().save(contact);
                contactMap.put((contactType == 2?"MAGAPPGROUP":"")+contactId, contact);
            }
        }
    }

    /**
     * 从网络获取信息并更新
     * @param contactId
     * @param contactType
     */
    public void fetchContact(final String contactId, int contactType, final FetchContactCallback contactCallback){
        // Type 2 uses the group endpoint; every other type value goes to the user endpoint.
        if (contactType == 2){
            Net request = Net.url("https://m.app-site.example/mag/easemob/ChatGroups/getChatGroupPic");
            request.showProgress(false);
            request.param("groupid",contactId);
            request.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        // Reads the first item of the result list; a group's image comes from the
                        // "pic" field.
                        JSONObject jsonObject = SafeJsonUtil.getJSONObjectFromArray(result.getList(), 0);
                        String name = SafeJsonUtil.getString(jsonObject, "name");
                        String head = SafeJsonUtil.getString(jsonObject, "pic");
                        // onSuccess fires only when the first list item has both a name and an
                        // image. Otherwise onFailure is invoked.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(head)) {
                            // The cache and database are updated before onSuccess, so the callback
                            // already sees the new values.
                            updateContact(contactId, 2, name, head);
                            contactCallback.onSuccess();
                        } else {
                            contactCallback.onFailure();
                        }
                    } else {
                        contactCallback.onFailure();
                    }

                }
            });
        }else{
            // An empty id returns without calling either callback.
            if (TextUtils.isEmpty(contactId)){
                return;
            }
            Net request = Net.url("https://m.app-site.example/mag/user/v1/User/LoadUsers");
            // The user prefix is removed only for the request; updateContact still gets the
            // prefixed id, so cache and database keys keep the prefix.
            request.param("user_ids", contactId.replace(MagappChatCore.user_prefix, ""));
            request.showToast(false);
            request.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        JSONObject jsonObject = SafeJsonUtil.getJSONObjectFromArray(result.getList(), 0);
                        String name = SafeJsonUtil.getString(jsonObject, "name");
                        // A user's image comes from the "head" field, not "pic".
                        String head = SafeJsonUtil.getString(jsonObject, "head");
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(head)) {
                            // Stores the contact as type 1, even when the caller passed some other
                            // non-2 type.
                            updateContact(contactId, 1 , name, head);
                            contactCallback.onSuccess();
                        } else {
                            contactCallback.onFailure();
                        }
                    } else {
                        contactCallback.onFailure();
                    }
                }
            });
        }
    }

    public interface FetchContactCallback{
        /**
         * 会话好友/群信息获取更新成功 同步更新了数据库。
         */
        void onSuccess();

        /**
         * 获取信息失败，后台返回出错
         */
        void onFailure();
    }
}
