/*
 * Does the process-wide setup once, before any activity runs: it turns on the Cube library's debug
 * flags, initialises Cube, the asset directories, the pull-to-refresh display helper, Universal
 * Image Loader and the default data cache, then installs the crash handler and configures the RCS
 * upgrade, media, call, TLS, STG and login APIs. It then starts the call-in service by action,
 * limited to this package, and registers CallSessionReceiver for local INVITATION broadcasts;
 * onTerminate unregisters that receiver.
 */
package com.belladex.puzzlestar;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.RCSApplication;
import com.huawei.rcs.caassys.CaasCfg;
import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.hme.HmeAudio;
import com.huawei.rcs.hme.HmeVideo;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.stg.NatStgHelper;
import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.tls.DefaultTlsHelper;
import com.huawei.rcs.upgrade.UpgradeApi;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.belladex.puzzlestar.util.AssetHelper;

import in.srain.cube.Cube;
import in.srain.cube.cache.CacheManagerFactory;
import in.srain.cube.diskcache.lru.SimpleDiskLruCache;
import in.srain.cube.util.CubeDebug;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

public class MyApplication extends RCSApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        SimpleDiskLruCache.DEBUG = true;

        CubeDebug.DEBUG_LIFE_CYCLE = false;
        CubeDebug.DEBUG_CACHE = true;
        CubeDebug.DEBUG_IMAGE = true;
        CubeDebug.DEBUG_REQUEST = true;

        // 初始化Cube
        Cube.onCreate(this);
        AssetHelper.initDirectories(this);
        PtrLocalDisplay.init(this);

        // Half the heap limit goes to the image memory cache; for example, a 256 MB limit gives a
        // 128 MB LRU cache. The disk cache holds up to 512 × 1024 × 1024 = 536,870,912 bytes in at
        // most 5000 files. LIFO loads the most recently requested images first.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache(maxMemory / 2)).threadPoolSize(10).diskCacheSize(512 * 1024 * 1024).diskCacheFileCount(5000).build();
        ImageLoader.getInstance().init(config);

        // 初始化默认的数据缓存器
        CacheManagerFactory.initDefaultCache(this, null, -1, -1);

        CrashHandler.getInstance().init(this);

        UpgradeApi.init(getApplicationContext());
        HmeAudio.setup(this);
        HmeVideo.setup(this);

        CaasCfg.setUint(31, 5, 1);

        CallApi.init(getApplicationContext());
        CallApi.setConfig(5, 65535, "2");

        // 加载TLS和STG代理扩展
        SysApi.loadTls(new DefaultTlsHelper());
        SysApi.loadStg(new NatStgHelper());
        LoginApi.setConfig(1, Integer.MAX_VALUE,
                "203.0.113.10");
        LoginApi.setConfig(2, Integer.MAX_VALUE, "443");

        Intent intent = new Intent();
        intent.setAction("cn.sccl.app.tel.homesick.service.CallInService");
        // setPackage makes the implicit intent explicit to this app; from Android 5.0,
        // startService rejects an implicit intent with IllegalArgumentException.
        intent.setPackage(getPackageName());
        startService(intent);

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(invitationReceiver, new IntentFilter("com.huawei.rcs.call.INVITATION"));
    }

    /**
     * A field initializer runs when the object is built, before onCreate, so the receiver already
     * exists when it is registered.
     */
    BroadcastReceiver invitationReceiver = new CallSessionReceiver(this);

    @Override
    public void onTerminate() {
        super.onTerminate();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(invitationReceiver);
    }
}
