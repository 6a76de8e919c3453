/*
 * Extends the uCrop crop screen so that pressing the crop menu item shows a reminder dialog until
 * the role_avatar_reminded preference is true. onCreate reads that flag from the userinfo
 * preferences, and onOptionsItemSelected either shows the dialog and skips cropping or crops
 * straight away. This class only reads the flag.
 */
package com.tordafen.miao.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.yalantis.ucrop.UCropActivity;

import unnamed.BackClickListener;

public class MyUCropActivity extends UCropActivity {
    public boolean roleAvatarReminded = false;
    public SharedPreferences preferences;
    public AlertDialog reminderDialog = null;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    // The default is false, so on first use the crop button shows the reminder instead of
    // cropping.
    roleAvatarReminded = preferences.getBoolean("role_avatar_reminded",false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.menu_crop){
            // With the reminder shown, false is returned and no crop happens yet; the confirm
            // button's BackClickListener is built with 3.
            if(!roleAvatarReminded){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                @SuppressLint("InflateParams") RelativeLayout content = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.role_avatar_reminder,null);
                TextView confirmButton = content.findViewById(R.id.confirm);
                confirmButton.setOnClickListener(new BackClickListener(this, 3));
                builder.setView(content);
                reminderDialog = builder.create();
                reminderDialog.show();
                // The size is set after show(), once the dialog window exists. 156 dp is converted
                // to pixels by DensityUtils.dip2px.
                reminderDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this,156.0F));
                return false;
            }else {
                cropAndSaveImage();
                return true;
            }
        }
        // Every menu item other than menu_crop keeps uCrop's own handling.
        return super.onOptionsItemSelected(item);
    }

    /** Opened to the reminder dialog's confirm button, which crops once it is read. */
    @Override
    public void cropAndSaveImage() {
        super.cropAndSaveImage();
    }
}
