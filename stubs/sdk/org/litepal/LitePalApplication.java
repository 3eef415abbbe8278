// Stand-in for LitePal's LitePalApplication, which no registry serves: the app's Application
// extends it; the in-memory DataSupport stand-in needs no setup, so it adds nothing.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
