/*
 * Robolectric tests of LocationUtil: the distance in metres between two points, distance text for
 * numeric and string inputs, and hand-off of a location to a registered listener. The last test
 * depends on the LocationClient stub, which hands a test location synchronously to every started
 * client.
 */
package cn.lanvelio.lyr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    /**
     * The expected value is 6378137 × π / 180 ≈ 111319.4908, the arc of one degree of latitude.
     * Equal points must give exactly 0.
     */
    @Test
    public void distanceIsHaversineInMetres() {
        // One degree of latitude on a sphere of radius 6378137 m.
        assertEquals(111319.4908, LocationUtil.getDistance(30, 120, 31, 120), 0.001);
        assertEquals(0.0, LocationUtil.getDistance(30, 120, 30, 120), 0.0);
    }

    @Test
    public void distancesFormatAsMetresOrKilometres() {
        // With a long input, 999 stays in metres and 1234 becomes kilometres with two decimals,
        // 1.23.
        assertEquals("999m", LocationUtil.formatDistance(999L));
        assertEquals("1.23km", LocationUtil.formatDistance(1234L));
        assertEquals("999m", LocationUtil.formatDistance("999"));
        // The String overload gives 1.2 with two decimals, "1.20km", for "1234". The expectation
        // is built with String.format so the decimal separator follows the default locale.
        // Non-numeric text such as "near" gives "20km".
        assertEquals(String.format("%.2f", 1.2) + "km", LocationUtil.formatDistance("1234"));
        assertEquals("20km", LocationUtil.formatDistance("near"));
    }

    @Test
    public void startedClientHandsTheListenerTheLocation() {
        // A one-element array lets the anonymous listener hand its value back to the test.
        final BDLocation[] received = new BDLocation[1];
        LocationUtil util = LocationUtil.getInstance(RuntimeEnvironment.getApplication());
        util.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                received[0] = location;
            }
        });
        // The client is started before the location is set. The stub then delivers inside
        // setTestLocation on this thread, so received[0] is filled by the time the assertion runs.
        util.start();
        BDLocation here = new BDLocation(31.2, 121.5);
        LocationClient.setTestLocation(here);
        assertSame(here, received[0]);
    }
}
