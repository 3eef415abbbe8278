// Stand-in for the Tencent qcloud video player SDK, which no registry serves: the player's
// callbacks for errors and state changes.
package com.tencent.qcload.playersdk.util;

public interface PlayerListener {

    void onError(Exception e);

    void onStateChanged(int state);
}
