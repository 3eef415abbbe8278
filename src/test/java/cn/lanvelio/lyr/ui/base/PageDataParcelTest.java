/*
 * Round-trips a PageDataParcel through an android.os.Parcel and checks that both its view data and
 * its extra Bundle come back. assertSame shows that the view data is returned as the very same
 * object, not as a rebuilt copy.
 */
package cn.lanvelio.lyr.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageDataParcelTest {

    @Test
    public void pageDataSurvivesParcelling() {
        // An anonymous PageBean that only answers checkParams, enough to be stored as view data.
        PageBean bean = new PageBean() {
            @Override
            public boolean checkParams() {
                return true;
            }
        };
        Bundle extra = new Bundle();
        extra.putString("page_flag", "1");
        PageDataParcel data = new PageDataParcel();
        data.setViewData(bean);
        data.setExtraData(extra);

        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 after writing, or CREATOR would start reading at the
        // end of the data.
        parcel.setDataPosition(0);
        PageDataParcel read = PageDataParcel.CREATOR.createFromParcel(parcel);

        assertSame(bean, read.getViewData());
        assertEquals("1", read.getExtraData().getString("page_flag"));
    }
}
