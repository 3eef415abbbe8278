/*
 * Wraps one Picasso instance behind a lazily created singleton; that instance is built with an
 * OkHttp disk cache in the image directory and an LruCache sized from the device memory class.
 * Callers reach it through getInstance, which first sets the static application context that the
 * constructor, the display methods and the blur use. Each display overload turns its arguments
 * into a Picasso request: a placeholder, a resize, and an optional blur or corner transformation
 * keyed so its result caches apart from the plain image. The request then goes into an ImageView
 * with a callback, or into a RemoteViews through a retained Target. After release, the next
 * getInstance builds a new loader.
 */
package cn.lanvelio.lyr.image2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.c.AppConstants;
import cn.lanvelio.lyr.util.DensityUtils;
import cn.lanvelio.lyr.ui.view.BlurUtils;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片加载工具类
 */
public class ImageLoader {
    /**
     * Most requests made here carry this Picasso tag; the overload that takes a placeholder
     * Drawable sets none.
     */
    private static final String TAG = ImageLoader.class.getSimpleName();
    /**
     * Set by initApplication and cleared by release; display reads it for resources and dp sizes,
     * so it must be set before any request runs.
     */
    static LyrApplication appContext;

    /**
     * Settings for the options overload of display and for preload; a zero or false value leaves a
     * setting unused, and preload reads only the two resize fields.
     */
    public static class ImageOptions {
        public int placeholderResId;
        public int errorResId;
        public int resizeWidth;
        public int resizeHeight;
        public boolean noPlaceholder = false;
        public boolean fadeAlways;
    }

    public interface LoadListener {
        public void onLoaded(String url, Bitmap bitmap);
    }

    private OkHttpDownloader downloader = null;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built loader.
     */
    private static volatile ImageLoader instance;
    private Picasso picasso;
    /**
     * Holds the same cache Picasso was built with, so it can be cleared and read directly.
     */
    private LruCache memoryCache;
    /**
     * Picasso holds a Target weakly, so each RemoteViewCallback stays here until its load ends.
     */
    final Set<Target> targets = new HashSet<Target>();

    /**
     * initApplication runs outside the lock on every call, so after release the context is
     * restored before a new loader is made; the argument matters only while appContext is null.
     */
    public static ImageLoader getInstance(Context context) {
        initApplication(context);
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Clears the memory cache only while picasso exists, since memoryCache is created together
     * with it; afterwards the static clearMemoryCache does nothing until getInstance runs again.
     */
    public synchronized void release() {
        if (picasso != null) {
            memoryCache.clear();
        }
        appContext = null;
        picasso = null;
        downloader = null;
        instance = null;
    }

    // memory class / 7 MB, at most 5 MB; 4 MB when the service is unavailable
    private static int computeMemoryCacheSize(Context context) {
        int memoryCacheSize = 0;
        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            int memoryClassBytes = am.getMemoryClass();
            // A memory class of 64 gives 64 / 7 = 9, which is capped to 5 MB; a memory class of 24
            // gives 3 MB, because the integer division rounds down.
            memoryCacheSize = 1024 * 1024 * (memoryClassBytes / 7 > 5 ? 5 : memoryClassBytes / 7);
        } else memoryCacheSize = 1024 * 1024 * 4;
        return memoryCacheSize;
    }

    private static void initApplication(Context context) {
        if (appContext == null) {
            // Stores the application context rather than the given one, and the cast requires the
            // application to be a LyrApplication.
            if (context != null) appContext = (LyrApplication) context.getApplicationContext();
            else appContext = LyrApplication.getInstance();
        }
    }

    /**
     * Only computeMemoryCacheSize reads the context argument; Picasso is built with appContext,
     * which getInstance has already set.
     */
    private ImageLoader(Context context) {
        final OkHttpClient client = new OkHttpClient();
        // The OkHttp cache lives in this directory, and its size works out as follows: a 16 GB
        // partition gives about 327 MB, clamped to 50 MB, while a 100 MB partition gives 2 MB,
        // raised to 5 MB.
        File cacheDir = new File(AppConstants.IMAGE_DIR);
        // Created here, before the HTTP cache below is sized on its partition.
        if (!(new File(AppConstants.IMAGE_DIR).exists())) {
            new File(AppConstants.IMAGE_DIR).mkdirs();
        }
        // HTTP responses, and so the images, are kept in the permanent image directory, in 2% of
        // its partition and between 5 and 50 MB.
        client.setCache(new Cache(cacheDir,
                Math.max(5L << 20, Math.min(50L << 20, cacheDir.getTotalSpace() / 50))));
        downloader = new OkHttpDownloader(client);
        // memoryCache is assigned inside the builder chain, so it is exactly the cache Picasso
        // uses.
        picasso = new Picasso.Builder(appContext)
                .memoryCache(memoryCache = new LruCache(computeMemoryCacheSize(context)))
                .downloader(downloader)
                .build();
    }

    public void preload(String url) {
        preload(url, null);
    }

    public void preload(String url, final LoadListener listener) {
        preload(url, null, listener);
    }

    /**
     * An empty or null url does nothing, and the listener is never called. Resize applies when
     * either dimension is positive, and fetch only warms the caches without a target.
     */
    public void preload(String url, ImageOptions options, final LoadListener listener) {
        if (!TextUtils.isEmpty(url)) {
            RequestCreator req = picasso.load(url);
            if (options != null) {
                if (options.resizeWidth > 0 || options.resizeHeight > 0)
                    req.resize(options.resizeWidth, options.resizeHeight);
            }
            req.fetch(new FetchCallback(this, listener, url));
        }
        return;
    }

    public void display(ImageView view, String url, int placeHolderResid) {
        display(view, url, placeHolderResid, false);
    }

    public void display(ImageView view, String url, int placeHolderResid, LoadListener listener) {
        display(view, url, placeHolderResid, false, listener);
    }

    public void display(ImageView view, String url, int placeHolderResid, boolean isPermanent) {
        display(view, url, placeHolderResid, isPermanent, null);
    }

    public void display(ImageView view, String url, int placeHolderResid, boolean isPermanent,
                        LoadListener listener) {
        // An empty or whitespace-only url sets the placeholder at once, or leaves the view
        // untouched when the id is -1; no listener is called in that case.
        if (TextUtils.isEmpty(url) || "".equals(url.trim())) {
            if (placeHolderResid != -1) {
                view.setImageDrawable(appContext.getResources().getDrawable(placeHolderResid));
            }
        } else {
            RequestCreator creater = picasso.load(url);
            // -1 means no placeholder, and noPlaceholder keeps Picasso from setting one before the
            // load.
            if (placeHolderResid != -1) {
                creater.placeholder(placeHolderResid);
            } else {
                creater.noPlaceholder();
            }
            if (isBlurred(view)) {
                // The blur_lightness tag must be an Integer when set; a null tag falls back to
                // -50, and a tag of 0 also ends as -50 because the transformation replaces 0.
                int lightness =
                        view.getTag(R.id.blur_lightness) == null ? -50 : (int) view
                                .getTag(R.id.blur_lightness);
                // For url a.png the key is a.png/blur, so the blurred bitmap is cached apart from
                // the unblurred one.
                String key = url + "/blur";
                creater.transform(new BlurTransformation(this, key, lightness));
            }
            creater.tag(TAG);
            creater.into(view, new ViewCallback(this, listener, url, view));
        }
        return;
    }

    public void display(ImageView view, String url, int placeHolderResid, int width, int height) {
        display(view, url, placeHolderResid, width, height, false);
    }

    /**
     * options must be non-null, and unlike the other overloads the url goes straight to Picasso.
     */
    public void display(final ImageView view, String url, final ImageOptions options,
                        final LoadListener listener) {
        // Picasso 2.5.2 fades every image not taken from memory and cannot fade memory hits, so
        // fadeAlways changes nothing.
        RequestCreator creator = picasso.load(url);
        // Resource ids of zero mean unset.
        if (options.placeholderResId > 0) {
            creator.placeholder(options.placeholderResId);
        }
        if (options.resizeWidth > 0 || options.resizeHeight > 0) {
            creator.resize(options.resizeWidth, options.resizeHeight);
        }
        if (options.errorResId > 0) {
            creator.error(options.errorResId);
        }
        if (options.noPlaceholder) {
            creator.noPlaceholder();
        }
        creator.tag(TAG);
        creator.into(view, new FadeCallback(this, listener, url, view));
    }

    /**
     * With an empty url, only a non-zero error resource is set. Otherwise the bitmap is resized to
     * width by height when both are non-zero, else to 120 dp square, so 300 by 0 becomes 120 dp by
     * 120 dp. A non-zero round adds the corner transformation.
     */
    public void display(RemoteViews view, int id, String url, int errorResid, int width,
                        int height, int round, LoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (errorResid != 0) {
                view.setImageViewResource(id, errorResid);
            }
        } else {
            RequestCreator rc = picasso.load(url);
            if (width != 0 && height != 0) {
                rc.resize(width, height);
            } else
                rc.resize(DensityUtils.dipToPx(appContext, 120),
                        DensityUtils.dipToPx(appContext, 120));
            rc.tag(TAG);
            if (round != 0) {
                rc.transform(new CornerTransformation(this, round, url));
            }
            // The callback adds itself to targets in its constructor, which keeps it reachable
            // until Picasso reports the result.
            rc.into(new RemoteViewCallback(this, listener, url, view, id));
        }
    }

    /**
     * Unlike the other ImageView overloads, resize applies when either side is non-zero, and no
     * tag or callback is set.
     */
    public void display(ImageView view, String url, Drawable placeHolder, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            if (placeHolder != null) {
                view.setImageDrawable(placeHolder);
            }
        } else {
            RequestCreator rc = picasso.load(url).placeholder(placeHolder);
            if (width != 0 || height != 0) {
                rc.resize(width, height);
            }
            rc.into(view);
        }

    }

    /**
     * Zeros select the 120 dp default size and no rounding.
     */
    public void display(RemoteViews view, int id, String url, int errorResid, LoadListener listener) {
        display(view, id, url, errorResid, 0, 0, 0, listener);
    }

    public void display(ImageView view, String url, int placeHolderResid, int reWidth,
                        int reHeight, boolean isPermanent) {
        display(view, url, placeHolderResid, reWidth, reHeight, isPermanent, null);
    }

    /**
     * Works like the tagged display above, but resize needs both sides non-zero, and only then is
     * the view's scale type mirrored.
     */
    public void display(ImageView view, String url, int placeHolderResid, int reWidth,
                        int reHeight, boolean isPermanent, LoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (placeHolderResid != -1) {
                view.setImageDrawable(appContext.getResources().getDrawable(placeHolderResid));
            }
        } else {
            RequestCreator creater = picasso.load(url);
            if (placeHolderResid != -1) {
                creater.placeholder(placeHolderResid);
            }
            creater.tag(TAG);
            // Blurs with the same lightness rule and key as the other overload, through
            // BlurTransformationAlt.
            if (isBlurred(view)) {
                int lightness =
                        view.getTag(R.id.blur_lightness) == null ? -50 : (int) view
                                .getTag(R.id.blur_lightness);
                String key = url + "/blur";
                creater.transform(new BlurTransformationAlt(this, key, lightness));
            }
            if (reWidth != 0 && reHeight != 0) {
                creater.resize(reWidth, reHeight);
                ImageView.ScaleType type = view.getScaleType();
                // Picasso's centerCrop and centerInside need a resize, which is why they sit in
                // this branch; other scale types get the plain resize to reWidth by reHeight.
                if (type == ImageView.ScaleType.CENTER_CROP) creater.centerCrop();
                else if (type == ImageView.ScaleType.CENTER_INSIDE) creater.centerInside();
            }
            creater.into(view, new ScaleCallback(this, listener, url, view));
        }
        return;
    }

    public static void clearMemoryCache() {
        // Does nothing before getInstance or after release.
        if (instance != null) instance.memoryCache.clear();
    }

    /**
     * Deletes only the top-level entries of the image directory, which holds the OkHttp cache; the
     * folder itself stays, and a subfolder goes only if it is empty.
     */
    public static void clearDiskCache() {
        File folder = new File(AppConstants.IMAGE_DIR);
        if (folder != null && folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                file.delete();
            }
        }
    }

    /**
     * The blur_image tag must be a Boolean if present; a null view or an absent tag counts as not
     * blurred.
     */
    public static boolean isBlurred(ImageView view) {
        boolean isBlurred = false;
        if (view != null) {
            Object tag = view.getTag(R.id.blur_image);
            isBlurred = tag != null && (boolean) tag;
        }
        return isBlurred;
    }

    /**
     * Looks in the memory cache, where Picasso keys a load without resize or transformation as the
     * url and a newline. Returns null when that is absent, for an empty url or after release().
     */
    public Bitmap getFromDiskCache(String url) {
        if (!TextUtils.isEmpty(url) && picasso != null) {
            return memoryCache.get(url + "\n");
        } else return null;
    }

    /**
     * Needs a live instance, because picasso is null after release(). Only the memory copies go;
     * the HTTP cache entry stays until it is evicted.
     */
    public void removeFromDiskCache(String url) {
        picasso.invalidate(url);
    }

}
