/*
 * Tests class c under Robolectric: before each test c is given the application as its Context, and
 * the shadow TelephonyManager is kept so each test can set the device and subscriber ids.
 */
package mm.yp.purchasesdk.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;

import mm.yp.purchasesdk.PayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CTest {

	private ShadowTelephonyManager phone;

	@Before
	public void setContext() {
		Context app = RuntimeEnvironment.getApplication();
		c.setContext(app);
		phone = shadowOf(app.getSystemService(TelephonyManager.class));
	}

	@Test
	public void transactionIdJoinsItsPartsInBase36() throws Exception {
		c.b(Boolean.TRUE);
		PayInfo.setItemPrice(71);
		c.k("123");
		c.l("71");
		phone.setDeviceId(null);
		phone.setSubscriberId("460001234567890");
		String id = c.q();
		assertTrue(c.r().length() > 0);
		// After the r() part, 99999999 comes from test mode, 1Z is 71 in base 36 (1×36+35), 3F is
		// 123 (3×36+15), then 1Z again for the channel value 71.
		assertEquals(c.r() + "99999999" + "1Z" + "3F" + "1Z" + "7S6" + "4J21NE6JMA", id);
	}

	@Test
	public void base36() {
		assertEquals("1Z", c.a(71L));
		// 86400 = 1×36³ + 30×36² + 24×36 + 0, where U is digit 30 and O is digit 24.
		assertEquals("1UO0", c.a(86400L));
	}

	@Test
	public void secondsSince2010() throws Exception {
		long since2010 = (System.currentTimeMillis()
				- new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2010-01-01 0:0:0").getTime()) / 1000;
		// The delta of 2 seconds allows for the clock moving between the two reads; the 2010 start
		// is parsed in the default time zone.
		assertEquals(since2010, Long.parseLong(c.t(), 36), 2);
	}

	@Test
	public void channelTakesOneTo1295() throws Exception {
		// 1295 is the largest two-digit base 36 value (ZZ = 35×36+35), and 0 and 1296, just
		// outside that range, are each expected to throw.
		for (String refused : new String[] {"0", "1296"}) {
			try {
				c.l(refused);
				fail(refused);
			} catch (Exception expected) {
			}
		}
		c.l("1");
		assertEquals("1", c.z());
		c.l("1295");
		assertEquals("1295", c.z());
	}

	@Test
	public void stripsLettersAndPunctuation() {
		assertEquals("1234", c.c("a1,B2。3！（4）"));
	}

	@Test
	public void unknownImsiAndImeiAre10086() {
		phone.setSubscriberId(null);
		phone.setDeviceId("");
		assertEquals("10086", c.m());
		assertEquals("10086", c.n());
	}

	@Test
	public void testModeForces99999999() {
		c.b(Boolean.FALSE);
		c.g("111");
		c.h("222");
		assertEquals("111", c.o());
		c.b(Boolean.TRUE);
		assertEquals("99999999", c.o());
		assertEquals("99999999", c.p());
	}

	@Test
	public void packageNameFromContext() {
		assertEquals("com.drasavia.wildman2", c.getPackageName());
	}
}
