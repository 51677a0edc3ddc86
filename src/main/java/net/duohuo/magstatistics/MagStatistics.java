/*
 * Collects usage statistics in a local database and posts them as one JSON payload to a server
 * URL. A lazily created singleton holds the database and the current AppOpen session record.
 * newOpen() starts a session and onLocation and onPause fill it in; onResume and onPause add up
 * per-page visit counts and visible time, and onAction counts named events. upload() gathers every
 * stored record together with device, user and app details, deletes the records, posts the payload
 * and then tries to start a new session; an empty URL only deletes the records. onLocation and
 * onPause write to the session record, so newOpen() has to run first, and their exceptions are
 * ignored.
 */
package net.duohuo.magstatistics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magstatistics.entity.AppAction;
import net.duohuo.magstatistics.entity.AppOpen;
import net.duohuo.magstatistics.entity.AppPage;
import net.duohuo.magstatistics.entity.StatisticsInfo;

/**
 * 统计信息
 *
 */
public class MagStatistics {
    static MagStatistics magStatistics;

    /**
     * Not synchronized; the first caller creates the instance and init() looks up the database.
     */
    public static MagStatistics get() {
        if (magStatistics == null) {
            magStatistics = new MagStatistics();
            magStatistics.init();
        }
        return magStatistics;
    }

    DhDB db;

    public void init() {
        db = Ioc.get(DhDB.class);
    }

    /**
     * Start time in milliseconds of the last session. It begins at 0, so the first newOpen()
     * always opens a session.
     */
    Long lauchtime = 0l;

    /**
     * 注册用户
     *
     * @param uid
     * @param nickname
     * @param face
     */
    public void registUser(String uid, String nickname, String face) {
        // Existing values are loaded before the three fields change, so other stored values
        // survive the commit.
        StatisticsInfo info = Ioc.get(StatisticsInfo.class);
        info.load();
        info.userid = uid;
        info.nickname = nickname;
        info.faceurl = face;
        info.commit();
    }

    /**
     * start
     */
    public void newOpen() {
        // A session starts at most once every 180 s; a call 100 s after the last start is ignored
        // and the current record continues.
        if (System.currentTimeMillis() - lauchtime >= 180 * 1000) {
            // The query only matches a session never given a usetime, so wait is the time since
            // that session began: one started 600000 ms ago gives wait 600000.
            open = db.queryFrist(AppOpen.class, "usetime is null");
            Long wait = 0l;
            if (open != null) {
                Long usetime = open.getUsetime();
                wait = System.currentTimeMillis() - open.getTime()
                        - (usetime == null ? 0l : usetime);
            }
            open = new AppOpen();
            open.setWait(wait);
            open.setTime(System.currentTimeMillis());
            lauchtime = System.currentTimeMillis();
            // Saves the new session; the earlier one found above stays in the table.
            db.save(open);
        }
    }


    AppOpen open;
    //地区
    public void onLocation(String province, double lat, double lng) {
        try {
            // With no session yet, open is null and the exception is ignored, so the location is
            // not stored.
            open.area = province;
            open.lat = lat;
            open.lng = lng;
            db.save(open);
        } catch (Exception e) {

        }

    }

    String url = "";

    public void upload(String url) {
        this.url = url;
        // An empty or null URL discards all collected records without sending anything.
        if (TextUtils.isEmpty(url)) {
            db.deleteAll(AppOpen.class);
            db.deleteAll(AppPage.class);
            db.deleteAll(AppAction.class);
        } else {
            JSONObject data = new JSONObject();
            TelephonyManager tm = (TelephonyManager) Ioc.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceid = tm.getDeviceId();
            PackageManager packageManager = Ioc.getApplicationContext().getPackageManager();
            String pkname = Ioc.getApplicationContext().getPackageName();
            PackageInfo packInfo = null;
            try {
                packInfo = packageManager.getPackageInfo(pkname, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            StatisticsInfo info = Ioc.get(StatisticsInfo.class);
            info.load();
            data.put("mobileModel", Build.MODEL);
            data.put("mobileVersion", Build.VERSION.RELEASE);
            data.put("userid", info.userid);
            data.put("nickname", info.nickname);
            data.put("clienttype", "1");
            data.put("faceurl", info.faceurl);
            data.put("devicetoken", deviceid);
            data.put("appName", Ioc.getApplication()
                    .getApplicationInfo().loadLabel(packageManager));
            data.put("package", pkname);
            data.put("versionCode", packInfo.versionCode);
            data.put("versionName", packInfo.versionName);
            List<AppOpen> appopens = db.queryAll(AppOpen.class);
            // fastjson turns each entity list into a JSON array of the entities' bean properties.
            JSONArray opens = (JSONArray) JSONArray.toJSON(appopens);
            data.put("opens", opens);
            List<AppPage> apppages = db.queryAll(AppPage.class);
            JSONArray pages = (JSONArray) JSONArray.toJSON(apppages);
            data.put("pages", pages);
            List<AppAction> appactions = db.queryAll(AppAction.class);
            JSONArray actions = (JSONArray) JSONArray.toJSON(appactions);
            data.put("actions", actions);
            Log.d("MagStatistics", data.toJSONString());
            DhNet net = new DhNet(url);
            net.addParam("data", data.toJSONString());
            // Records are deleted as soon as the payload is built, before the post completes; the
            // response handler does nothing with the result.
            db.deleteAll(AppOpen.class);
            db.deleteAll(AppPage.class);
            db.deleteAll(AppAction.class);
            net.doPost(new NetTask(Ioc.getApplicationContext()) {
                @Override
                public void doInUI(Response response, Integer transfer) {
                    if (response.isSuccess()) {
                    }
                }
            });
            // Opens a new session only if 180 s have passed since the last one.
            newOpen();
        }
    }

    public void onResume(Object ac) {
        try {
            String name;
            // A page is keyed by the given string, or otherwise by the object's class name.
            if(ac instanceof String){
                name = (String) ac;
            }else{
                name = ac.getClass().getName();
            }
            // Each page name has one row; count rises on every resume, and onresumeTime marks the
            // start of the visible interval.
            AppPage page = db.queryFrist(AppPage.class, "page=?", name);
            if (page == null) {
                page = new AppPage();
                page.page = name;
                page.count = 0;
                page.time = 0l;
            }
            page.onresumeTime = System.currentTimeMillis();
            page.count++;
            db.save(page);
        } catch (Exception e) {

        }
    }
    
    public void onPause(Object ac) {
        try {
            String name;
            if(ac instanceof String){
                name = (String) ac;
            }else{
                name = ac.getClass().getName();
            }
            
            AppPage page = db.queryFrist(AppPage.class, "page=?", name);
            if (page != null) {
                // Adds the time since the matching onResume: resumed at 10000 and paused at 25000
                // adds 15000 ms. Pauses for pages never resumed are ignored.
                page.time = page.time
                        + (System.currentTimeMillis() - page.onresumeTime);
                db.save(page);

                // Each pause overwrites the session's usetime with the time since the session
                // began and records the current network type, so the last pause wins.
                open.setUsetime( System.currentTimeMillis() - open.time);
                // net
                ConnectivityManager connectMgr = (ConnectivityManager) Ioc
                        .getApplicationContext().getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                NetworkInfo netinfo = connectMgr.getActiveNetworkInfo();
                if (netinfo != null) {
                    open.nettype = netinfo.getTypeName();
                }
                db.save(open);
            }
        } catch (Exception e) {

        }
    }

    public void onAction(String action) {
        try {
            // Each action string has one row, and its count rises by one on every call.
            AppAction appaction = db.queryFrist(AppAction.class, "action=?",
                    action);
            if (appaction == null) {
                appaction = new AppAction();
                appaction.count = 0;
                appaction.action = action;
            }
            appaction.count++;
            db.save(appaction);
        } catch (Exception e) {

        }
    }

}
