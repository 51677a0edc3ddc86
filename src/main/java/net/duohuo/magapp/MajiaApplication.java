/*
 * Application startup that sets app-wide state once: it initializes the map SDK and two IoC
 * containers, sets the dhroid framework's paging, response, database and network constants,
 * configures the image loader, and binds app classes to framework interfaces as singletons. It
 * then sets up push, computes a device signature into a static field, and adds an interceptor to
 * the shared HTTP client that stamps three headers on every request. Order matters: the constants
 * are set before the database is opened with Const.DATABASE_VERSION, and the preference object is
 * fetched before the interceptor that reads it is installed.
 */
package net.duohuo.magapp;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.chatuidemo.ChatApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.umeng.socialize.utils.Log;

import java.io.IOException;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Instance;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.GlobalHandler;
import net.duohuo.dhroid.net.GlobalParams;
import net.duohuo.dhroid.net.HttpManager;
import net.duohuo.dhroid.util.LogUtil;
import net.duohuo.dhroid.util.MD5;
import net.duohuo.magapp.hiyili.receiver.MyPushIntentService;
import net.duohuo.magapp.net.MyGolbalHander;
import net.duohuo.magapp.net.MyGolbalParams;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.magapp.view.dialog.MagDialogImp;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public class MajiaApplication extends ChatApplication {
	/**
	 * Device signature sent in the Mag-Mgsc header; computed once in onCreate and left null if the
	 * digest throws.
	 */
	public static String mgsc;
	/**
	 * Read by the request interceptor on every request, so the Mag-Token header carries whatever
	 * token the preference holds at send time.
	 */
	UserPerference perference;

	@Override
	public void onCreate() {
		// Runs the chat base class setup before any of the app's own configuration.
		super.onCreate();
		SDKInitializer.initialize(getApplicationContext());
		Ioc.initApplication(this);
		// the screens of net.duohuo.magappx that this app opens take their singletons from core's Ioc
		net.duohuo.core.ioc.Ioc.init(this);

		// 请求参数
		Const.netadapter_page_no = "p";
		Const.netadapter_step = "step";
		Const.response_data = "data";

		// 分页数据
		Const.netadapter_step_default = 20;
		Const.netadapter_json_timeline = "pubdate";

		// 数据库
		Const.DATABASE_VERSION = 22;
		Const.net_pool_size = 30;
		Const.net_error_try = true;
		Const.ioc_instal_pkg = new String[] { "net.duohuo.magapp" };

		LogUtil.setLogable(true);

		SDKInitializer.initialize(this);

		// Caps decoded images at 480x800 in memory and on disk, uses 3 loader threads, a
		// weak-reference memory cache sized at 1500000, keeps one size per image in memory, and
		// names disk files by the MD5 of the image URI.
		ImageLoaderConfiguration imageconfig = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null).threadPoolSize(3)
				.memoryCache(new WeakMemoryCache()).threadPriority(Thread.NORM_PRIORITY)
				.memoryCacheSize(1500000).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		// Must run before any ImageLoader display call, which needs a configuration.
		ImageLoader.getInstance().init(imageconfig);

		Ioc.get(DhDB.class).init("dhdbname", Const.DATABASE_VERSION);
		// From here, any Ioc lookup of these framework interfaces gets a single shared app
		// instance; ValueFix lookups resolve to VF, which supplies value formatting and image
		// options.
		Ioc.bind(MagDialogImp.class).to(IDialog.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		Ioc.bind(MyGolbalHander.class).to(GlobalHandler.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		Ioc.bind(VF.class).to(ValueFix.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		Ioc.bind(MyGolbalParams.class).to(GlobalParams.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		JumpUtil.initJumpAction();
		// Turns off the social SDK's logging.
		Log.LOG = false;
		PushAgent mPushAgent = PushAgent.getInstance(Ioc.getApplicationContext());
		mPushAgent.setDebugMode(false);
		mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		UIConfig.init();
		try {
			mgsc = MD5.encryptMD5(MagIUtil.getDeviceId()
					+ MD5.encryptMD5("http://app.forum.example/".replace("http://", "").replace("/", "")));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		perference = Ioc.get(UserPerference.class);

		// Every request sent through HttpManager's client gets the signature, the current user
		// token and the device id as headers.
		HttpManager.getHttpClient().addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext httpContext) throws HttpException, IOException {
				request.addHeader("Mag-Mgsc", mgsc);
				request.addHeader("Mag-Token", perference.token);
				request.addHeader("Mag-Deviceid", MagIUtil.getDeviceId());
			}
		});
	}
}
