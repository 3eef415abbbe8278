/*
 * ResultReceiver that records the last result code. With no Handler, onReceiveResult runs on the
 * sending thread, and getResult returns -1 until a result arrives.
 */
package cn.lanvelio.lyr.ui.base;

import android.os.Bundle;
import android.os.ResultReceiver;

public class ResultCodeReceiver extends ResultReceiver {

    private int result = -1;

    public ResultCodeReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        this.result = resultCode;
    }


    public int getResult() {
        return result;
    }
}
