// Stand-in for the Baidu location SDK, which no registry serves: the callback a LocationClient
// hands each location to.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
