/*
 * Does nothing while the app's WeChat API handle is null. Otherwise it builds an image message
 * with a scaled thumbnail and sends it to the chat scene.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tordafen.miao.activity.MiaoApplication;

/** Sends a picture to a WeChat chat of the user's choosing, with a 150 px thumbnail. */
public final class ShareImageTask implements Runnable {
    public final Bitmap bitmap;
    public final Activity activity;

    public ShareImageTask(Bitmap bitmap, Activity activity) {
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MiaoApplication.wxApi == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The width is fixed at 150 and the height keeps the aspect ratio: a 600 by 400 bitmap
        // gives 150 by 100. The max(1, ...) guards stop a zero width from dividing and a height
        // from reaching zero.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request a different transaction string.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MiaoApplication.wxApi.sendReq(req);
    }
}
