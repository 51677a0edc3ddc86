/*
 * Static settings shared by the framework. NetJSONAdapter reads the paging parameter names and the
 * timeline key on each load, but copies the step and the data key when it is created.
 */
package net.duohuo.dhroid;

/**
 * 框架的全局设置：请求与应答的键名、分页、数据库、线程池与Ioc。应用在启动时改写它们。
 */
public class Const {

	// 分页请求的参数名
	public static String netadapter_page_no = "page";
	public static String netadapter_step = "step";
	// 每页条数
	public static int netadapter_step_default = 20;
	// 条目中的时间键，翻页时以最后一条的该值作参数同名带上
	public static String netadapter_json_timeline = "";

	// 应答的键名
	public static String response_success = "success";
	public static String response_msg = "msg";
	public static String response_data = "data";

	// 数据库版本
	public static int DATABASE_VERSION = 1;

	// 网络线程池大小
	public static int net_pool_size = 10;
	// 网络异常时是否重试一次
	public static boolean net_error_try = false;

	// Ioc为其创建的对象注入字段的包
	public static String[] ioc_instal_pkg = new String[] { "net.duohuo" };

}
