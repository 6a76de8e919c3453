/*
 * Starts push registration with the one push SDK that matches the device manufacturer and, where a
 * callback hands back an ID, stores it in AppConstants.pushToken. getPushTokenRecevier keeps one
 * shared instance and overwrites the static context on every call, so it has to run before
 * requestToken; shouldInit, requestToken and the callbacks all read that latest context.
 * requestToken branches on the lowercased Build.MANUFACTURER. The HeytapPushManager callback and
 * the PushClient listener write the token here, while the HmsMessaging and MiPushClient branches
 * only start registration and set no token in this class.
 */
package com.tordafen.miao.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.push.HmsMessaging;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import unnamed.AppConstants;

public class PushTokenRecevier {

    /**
     * Static, so every method and callback uses the context from the latest getPushTokenRecevier
     * call; it stays null until that first call.
     */
    private static Context mContext;
    private static PushTokenRecevier mPushTokenRecevier;

    /**
     * Compared with Build.MANUFACTURER after lowercasing, so each value has to be all lowercase to
     * match; a device matching none of the four gets no push registration.
     */
    private String manufacturer_huawei = "huawei";
    private String manufacturer_xiaomi = "xiaomi";
    private String manufacturer_oppo = "oppo";
    private String manufacturer_vivo = "vivo";


    /**
     * Creates the shared instance only on the first call but replaces the stored context on every
     * call, so a later call with another context changes the context that requestToken uses.
     */
    public static PushTokenRecevier getPushTokenRecevier(Context context){

        if (mPushTokenRecevier == null){
            mPushTokenRecevier = new PushTokenRecevier();
        }
        mContext = context;
        return mPushTokenRecevier;
    }


    public static Context getContext() {
        return mContext;
    }

    /**
     * Returns true only when a running-process entry has this process's pid and a name equal to
     * the package name, that is, when this runs in the app's main process; a secondary process,
     * whose name differs from the package name, gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mContext.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void requestToken(){
        // Lowercasing makes the comparison with the four lowercase constants case-insensitive.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.equals(manufacturer_huawei)){
            //  华为推送

            HmsMessaging.getInstance(mContext).setAutoInitEnabled(true);

        }else if (manufacturer.equals(manufacturer_xiaomi)){

            // Registration runs only in the main process, so the app's other processes do not
            // register again.
            if (shouldInit()){
                //小米推送
                MiPushClient.registerPush(mContext, AppConstants.xiaomiAppId, AppConstants.xiaomiAppKey);
            }
        }else if (manufacturer.equals(manufacturer_oppo)){

            // init is called before isSupportPush and register; when isSupportPush is false
            // nothing is registered and pushToken keeps its earlier value.
            HeytapPushManager.init(mContext,true);
            if (HeytapPushManager.isSupportPush(mContext)){
                //oppo推送
                ICallBackResultService iCallBackResultService = new ICallBackResultService() {
                    @Override
                    public void onRegister(int code, String s) {
                        // Only a code of 0 stores the ID; any other code leaves pushToken
                        // unchanged.
                        if (code == 0){
                            AppConstants.pushToken = s;
                        }
                    }

                    @Override
                    public void onUnRegister(int i) {

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {

                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {

                    }

                    @Override
                    public void onGetNotificationStatus(int i, int i1) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                };
                // The ID arrives later through onRegister rather than as a return value, so
                // pushToken may still be unset when requestToken returns.
                HeytapPushManager.register(mContext, AppConstants.oppoAppId, AppConstants.oppoAppKey, iCallBackResultService);
                HeytapPushManager.requestNotificationPermission();
            }
        }else if (manufacturer.equals(manufacturer_vivo)){
            //VIVO推送
            try {
                // initialize runs before turnOnPush; a VivoPushException from either is printed
                // and swallowed, which leaves pushToken unchanged.
                PushClient.getInstance(mContext).initialize();
                PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {

                    @Override
                    public void onStateChanged(int state) {
                        // Only state 0 reads the registration ID, and it goes through getContext
                        // so that the latest stored context is used when the callback fires.
                        if (state == 0){
                            AppConstants.pushToken = PushClient.getInstance(getContext()).getRegId();
                        }
                    }
                });

            } catch (VivoPushException e) {
                e.printStackTrace();
            }
        }

    }


}
