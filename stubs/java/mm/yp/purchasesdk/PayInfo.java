package mm.yp.purchasesdk;

/** Stand-in for the MM billing SDK's item being bought: its price is unset (0) unless a test sets it. */
public class PayInfo {
	private static int itemPrice = 0;

	public static void setItemPrice(int price) {
		itemPrice = price;
	}

	public static int getItemPrice() {
		return itemPrice;
	}
}
