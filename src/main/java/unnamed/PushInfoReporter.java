/*
 * Schedules an upload job built from the app context and config values, and, as a request
 * callback, stores the region code carried by a successful response. context must be set before
 * scheduleUpload or onReqSuccess uses it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.Rego;
import com.tordafen.miao.model.ReqCallBack;

import java.lang.reflect.Type;

public final class PushInfoReporter implements ReqCallBack {
    public static volatile PushInfoReporter instance;
    public Context context;

    public final void scheduleUpload(FormBuilder builder, JobManager jobManager, boolean z) {
        // Nothing is scheduled when the upload switch reads false; it defaults to true.
        if (builder.getBoolean(ConfigKey.UploadSwitch.key(), true)) {
            Context context2 = context;
            UploadParams uploadParams = new UploadParams();
            uploadParams.context = context2;
            uploadParams.preferences = context2.getSharedPreferences("mipush_extra", 0);
            uploadParams.deviceId = FormBuilder.getDeviceId(context2);
            if (z) {
                // Periodic scheduling uses the configured frequency, default 86400, and never goes
                // below 60; otherwise scheduleNow is used.
                jobManager.schedule(uploadParams, Math.max(60, builder.getInt(ConfigKey.UploadFrequency.key(), 86400)), 0);
            } else {
                jobManager.scheduleNow(uploadParams, 0);
            }
        }
    }

    @Override
    public final void onReqFailed(Object obj) {
        String str = (String) obj;
    }

    @Override
    public final void onReqSuccess(Object obj) {
        Rego rego;
        String str = (String) obj;
        if (!StringUtils2.isEmpty(str)) {
            Log.d("wsh:", str);
            Type type = new RegoResultType().getType();
            try {
                JSONResult jSONResult = (JSONResult) new Gson().fromJson(str, type);
                // Only a code of 0 with non-null data updates the region, both in AppConstants and
                // in the userinfo preferences, and apply writes them asynchronously.
                if (jSONResult != null && jSONResult.code == 0 && (rego = (Rego) jSONResult.data) != null) {
                    AppConstants.region = rego.citycode;
                    SharedPreferences.Editor edit = context.getSharedPreferences("userinfo", 0).edit();
                    edit.putString("region", AppConstants.region);
                    edit.apply();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
