// Stand-in for the Tencent qcloud video player SDK, which no registry serves: the handler a
// VideoRootFrame calls when its full-screen toggle is pressed.
package com.tencent.qcload.playersdk.ui;

public interface UiChangeInterface {

    void OnChange();
}
