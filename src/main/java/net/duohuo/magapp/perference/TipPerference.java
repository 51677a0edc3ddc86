/*
 * Holds UI tip flags, share-panel options, refresh timestamps and unread notice counts for the
 * current device.
 */
package net.duohuo.magapp.perference;

import net.duohuo.dhroid.util.Perference;

/**
 * @Description: 提示值的偏好设置
 *
 */
public  class TipPerference extends Perference  {
    public boolean index = false;
    public boolean discussindex = false;
    public boolean showlist = false;
    public boolean msgindex = false;
    public boolean changebg = false;
    public boolean shareSwich = true;
    public boolean shareSwichTip = true;
    public boolean is_share_style_grid = true;//是否是九宫格样式
    public boolean shareTypeHasChange = false;
    public long refreshguanzhutime = 0;
    public long refreshactivitytime = 0;
    public long refreshfriendtime = 0;
    public long viewalltopictimet = 0;
    
    /**
     * MsgNotifyReceiver sets these three on each pushed notice and then commits, replacing the old
     * values rather than adding to them.
     */
    public int systemMsgCount = 0;
    public int noticeMsgCount = 0;
    public String noticeFace = "";

}
