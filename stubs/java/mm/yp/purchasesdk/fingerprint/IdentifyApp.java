package mm.yp.purchasesdk.fingerprint;

/** Stand-in for the MM billing SDK's transaction id: its seven parts joined in order. */
public class IdentifyApp {
	public static String generateTransactionID(String time, String appId, String price, String programId,
			String channel, String imei, String imsi) {
		return time + appId + price + programId + channel + imei + imsi;
	}
}
