/*
 * Static store for billing settings and device details, with base-36 helpers that build a
 * transaction ID. Setters and getters share private static fields, so values set once persist for
 * the life of the process. setContext must run before any method that reads mContext: display
 * metrics, package info, IMSI and IMEI, and q through them. q strips letters and punctuation from
 * the channel, s, IMEI and IMSI, converts each number and the item price to base 36, and passes
 * them with a fresh timestamp to IdentifyApp.generateTransactionID.
 */
package mm.yp.purchasesdk.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.yp.purchasesdk.PayInfo;
import mm.yp.purchasesdk.fingerprint.IdentifyApp;

public class c {

	private static Context mContext;

	public static int g = -1;

	public static Boolean f = false;

	private static Boolean g_3 = true;

	private static String l = "";
	private static String m = "";

	private static int h = 1;
	private static String n = "";
	private static String o = "1.5.0";
	private static Boolean h_3 = false;

	private static String p = "15985";

	private static int i = 25;

	private static Boolean testMode = false;

	private static String q = "";
	private static String r = "";
	private static String s = "";

	private static String channel = "";

	private static String v = "";

	private static boolean e = false;

	private static boolean f_3 = true;

	/**
	 * A and B are read from Build once, when the class loads.
	 */
	public static String A = Build.VERSION.SDK;

	public static String B = Build.MODEL;

	private static String imsi = "";
	private static String imei = "";
	private static String y = "";
	private static String z = "";
	
	private static Boolean j = false;
	private static String timestamp = "";

	private static int j_2 = -1;

	public static DisplayMetrics a() {
		return getContext().getResources().getDisplayMetrics();
	}

	public static Boolean a_6() {
		return testMode;
	}

	// 将10进制数转化为36进制。返回值仍然是字符串。
	public static String a(long t) {
		d.a("MMBillingSDk", "t10=  " + t);
		String tt = t + "";
		d.a("MMBillingSDk", "tt=  " + tt);
		// Digits come out least significant first and are reversed at the end; for example t = 100
		// gives 28 ('S') and then 2, so "S2" reverses to "2S" (2*36 + 28 = 100), and t = 0 gives
		// "0".
		long high = t / 36;// 商
		long low = t % 36;// 余数
		String result = b(low);
		while (high > 0) {
			low = high % 36;
			high = high / 36;
			result += b(low);
		}
		String reresult = new StringBuffer(result).reverse().toString();
		d.a("MMBillingSDk", "result=  " + result);
		d.a("MMBillingSDk", "reresult=  " + reresult);
		d.a("MMBillingSDk", "result.length()=  " + result.length());
		return reresult;
	}

	public static void a(int value) {
		h = value;
	}

	public static Boolean b() {
		return h_3;
	}

	// 单个36进制位：0-9 为数字，10-35 为 A-Z
	public static String b(long i) {
		if (i < 10) {
			return i + "";
		} else {
			// 0x37 is 55, so 10 maps to 'A' (65) and 35 to 'Z' (90); a() only ever passes a
			// remainder mod 36.
			return String.valueOf((char) (i + 0x37));
		}
	}

	public static String b(String value) {
		v = value;
		return value;
	}

	public static void b(Boolean value) {
		testMode = value;
	}

	public static void b(boolean value) {
		f_3 = value;
	}

	public static boolean b_5() {
		return f_3;
	}

	public static int c() {
		return i;
	}

	// 去掉字母和标点符号
	public static String c(String aChar) {
		 // Digits and any characters not listed are kept; for example "ab12.3" becomes "123",
		 // ready for Long.parseLong in q.
		 String regEx="[a-zA-Z`~!@#$%^&*()+=|{}':;',.\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’，。、？]"; 
		 Pattern p = Pattern.compile(regEx); 
		 Matcher m = p.matcher(aChar); 
		 return m.replaceAll(""); 
	}

	public static void c(Boolean value) {
		h_3 = value;
	}

	public static int d() {
		return h;
	}

	public static void d(Boolean value) {
		g_3 = value;
	}

	public static void d(String value) {
		r = value;
	}

	public static int e() {
		return j_2;
	}

	public static void e(String value) {
		if (value.trim().length() == 0) {
			q = null;
		}
		q = value;
	}

	public static void f(String value) {
		// A null value is ignored and the previous l is kept.
		if (null != value) {
			l = value;
		}
	}

	public static void g(String value) {
		y = value;
	}

	public static Context getContext() {
		return mContext;
	}

	public static String getPackageName() {
		PackageInfo info = null;
		try {
			info = getContext().getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.packageName;
	}

	public static String h() {
		return r;
	}

	public static void h(String value) {
		z = value;
	}

	public static String i() {
		return q;
	}

	public static void i(String value) {
		timestamp = value;

	}

	public static String j() {
		return "尊敬的用户，欢迎使用中国移动手机话费支付，您的支付请求将通过短信加密方式发送给中国移动支付系统。支付成功后，您可登陆mm.10086.cn或拨打10086查询购买记录。 ";
	}

	public static void j(String value) {
		n = value;
	}

	public static String k() {
		return l;
	}

	public static void k(String value) {
		s = value;
	}

	public static String l() {
		return v;
	}

	public static void l(String value) throws Exception {
		// Non-numeric text throws NumberFormatException from parseInt; accepted values run from 1
		// to 1295, and a(1295) is "ZZ", so a stored channel fits in two base-36 digits.
		int number = Integer.parseInt(value);
		if (number >= 1296 || number <= 0) {
			throw new Exception(
					"PutChannel Error! you must input 0-1295 numbers");
		}
		channel = value;
	}

	// 取不到时以 "10086" 代替
	public static String m() {
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		imsi = telephonyManager.getSubscriberId();

		// An absent or empty IMSI becomes "10086" before it is logged, so q can still parse it;
		// a(10086) gives "7S6".
		if(imsi == null || imsi.equals("")){
			imsi = "10086";
		}
		d.a(0, "MMBillingSDk", "Imsi-->" + imsi);
		return imsi;
	}

	// 取不到时以 "10086" 代替
	public static String n() {
		TelephonyManager telephonyManager = 
				(TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telephonyManager.getDeviceId();
		// Unlike m, n logs the raw IMEI before the "10086" substitution.
		d.a(0, "MMBillingSDk", "mImei-->" + imei);
		
		if(imei == null || imei.equals("")){
			imei = "10086";
		}
		
		return imei;
	}

	public static String o() {
		// Test mode overwrites the field itself, so "99999999" stays after test mode is switched
		// off; p behaves the same way for z.
		if (a_6()) {
			y = "99999999";
		}
		return y;
	}

	public static String p() {
		if (a_6()) {
			z = "99999999";
		}
		return z;
	}

	// 生成交易流水号
	public static String q() {

		// c.i(t()) must run first, because r() returns the timestamp that it stores. An empty channel
		// is passed as "" instead of being parsed.
		String chNumber = c.z();
		
		c.i(t());
		
		if (chNumber.length() > 0) {
			// The channel is stripped by c, parsed and re-encoded in base 36; for example "100"
			// becomes "2S".
			chNumber = c.a(Long.parseLong(c.c(chNumber)));
		}
		// Arguments in order: the timestamp from t, z, the price in base 36, s (returned by y),
		// the channel, the IMEI and the IMSI. Any value that c leaves empty or non-numeric makes
		// Long.parseLong throw NumberFormatException.
		return IdentifyApp.generateTransactionID(
				c.r(), 
				c.p(), 	
				c.a((long) PayInfo.getItemPrice()), 
				c.a(Long.parseLong(c.c(c.y()))),
				chNumber, 
				c.a(Long.parseLong(c.c(c.n()))), 
				c.a(Long.parseLong(c.c(c.m()))));
	}

	public static String r() {
		return timestamp;
	}

	public static String s() {
		return n;
	}
	
	
	public static void setContext(Context context){
		mContext = context;
	}
	
	// 自 2010-01-01 0:0:0 起经过的秒数，36进制
	public static String t(){
		
		// The start date is parsed in the device's default time zone; if parsing fails, date keeps
		// the current time and the result is close to "0".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			
		String start = "2010-01-01 0:0:0";
		Date date = new Date();
		try {
			date = format.parse(start);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// The millisecond difference is divided by 1000 before the base-36 conversion; for example
		// 100 seconds gives "2S".
		String ts = a((new Date().getTime() - date.getTime()) / 1000);
		return ts;
	}
	
	public static String u() {
		PackageInfo info = null;
		try {
			info = getContext().getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns the versionName of the package that owns mContext.
		return info.versionName;
	}

	public static String v() {
		return "SMS";
	}
	
	public static String w(){
		return "";
	}

	public static String x() {
		return o;
	}

	public static String y() {
		return s;
	}

	public static String z() {
		return channel;
	}
}
