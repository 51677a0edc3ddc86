/*
 * Shows a web page under a navigation bar whose right-hand action icon the page itself can set up.
 * onCreate cleans up the url extra and may tint the bar from the url's navicolor query parameter.
 * It then registers a JavaScript object whose naviRight call sets the icon, its visibility and the
 * actions array, and loads the page. Each loadUrl resets actions and hides the icon with its
 * default image. onWebPageLoadFinished then shows the icon unless the url contains nomore=1, and a
 * later naviRight call from the page can change either state.
 */
package net.duohuo.magapp.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import java.util.Map;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailWebActivity extends BaseWebActivity {
    @InjectView(id = R.id.navi_action)
    ImageView actionV;
    @InjectExtra(name = "title", def = "")
    String title;

    @InjectExtra(name = "ismore", def = "true")
    Boolean ismore;

    /**
     * Navigation actions the page last sent in the navis key of naviRight. This is null until the
     * page sends them, and every loadUrl sets it back to null.
     */
    JSONArray actions;

    public JSONArray getNaviActions() {
        return actions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_detail_web_view);

        // The top spacer is shown under the same status-bar setting and KitKat condition that
        // MagBaseActivity.showStatueBlankBar uses.
        if (UIConfig.statusbar == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.top).setVisibility(View.VISIBLE);
        }
        setTitle(title);
        // An empty or null url closes the activity at once, and nothing else is set up.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            url = API.fixUrl(url);
            if (!url.contains("?")) {
                url += "?";
            }
            Map map = JumpUtil.getParamMap(url);
            // For example, navicolor=ff0000 in the query is passed on and becomes #ff0000 in
            // bindNaviColor.
            String navicolor = (String) map.get("navicolor");
            if (!TextUtils.isEmpty(navicolor)) {
                bindNaviColor(navicolor);
            }
            WebObj obj = new WebObj(this) {
                @JavascriptInterface
                public void naviRight(final String config) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(config);
                                String icon = JSONUtil.getString(jo, "icon");
                                if (!TextUtils.isEmpty(icon)) {
                                    ViewUtil.bindView(actionV, icon);
                                }
                                if (jo.has("show")) {
                                    boolean show = JSONUtil.getBoolean(jo, "show");
                                    actionV.setVisibility(show ? View.VISIBLE : View.GONE);
                                }
                                if (jo.has("navis")) {
                                    actions = jo.getJSONArray("navis");
                                } else {
                                    actions = null;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
            addWebObj(obj);
            // The icon's click always shares the page, whatever navis actions the page supplied.
            actionV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePage();
                }
            });
            MagIUtil.touchAnimAlpha(actionV);
            loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url) {
        // This reset runs before every load, so neither the icon nor the actions of the previous
        // page carry over to the new one.
        actions = null;
        actionV.setVisibility(View.GONE);
        actionV.setImageResource(R.drawable.navi_btn_more_n);
        super.loadUrl(url);
    }

    @Override
    public void onWebPageLoadFinished() {
        super.onWebPageLoadFinished();
        // This is a plain substring test on the whole current url, not a parsed parameter.
        if (!url.contains("nomore=1")) {
            actionV.setVisibility(View.VISIBLE);
        } else {
            actionV.setVisibility(View.GONE);
        }
    }

    private void bindNaviColor(String colorstr) {
        try {
            // Values such as ff0000 or 80ff0000 parse as RGB or ARGB hex. An invalid value throws,
            // the exception is swallowed, and the three views keep their colours.
            int color = Color.parseColor("#" + colorstr);
            findViewById(R.id.navi_bar).setBackgroundColor(color);
            findViewById(R.id.top).setBackgroundColor(color);
            findViewById(R.id.navi_bottom_line).setBackgroundColor(color);
        } catch (Exception e) {
        }
    }


}
