// Stand-in for uCrop's UCropActivity (the com.yalantis:ucrop releases on Maven Central are built on
// the pre-AndroidX support library): shows the source image and, from its crop menu item, writes the
// centre of the image at the asked aspect ratio and size limit as a JPEG to the output Uri.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {
    private Uri inputUri;
    private Uri outputUri;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                    intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", 0xFF000000)));
            getSupportActionBar().setTitle(intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText"));
        }
        imageView = new ImageView(this);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            imageView.setImageDrawable(null);
        }
        setContentView(imageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // the crop item takes the id that uCrop's resources give the app
        int id = getResources().getIdentifier("menu_crop", "id", getPackageName());
        menu.add(Menu.NONE, id, Menu.NONE, android.R.string.ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == getResources().getIdentifier("menu_crop", "id", getPackageName())) {
            cropAndSaveImage();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Writes the crop to the output Uri, sets RESULT_OK (or the error) and finishes. */
    protected void cropAndSaveImage() {
        Intent intent = getIntent();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(inputUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("cannot decode " + inputUri);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            // The crop is always the centre of the image at the asked ratio: 4000x3000 with ratio
            // 1:1 keeps width 3000, giving the 3000x3000 square from x=500, y=0. uCrop instead
            // saves the area the user moved, zoomed and rotated into its frame.
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            float scale = 1f;
            if (maxX > 0 && maxY > 0) {
                scale = Math.min(1f, Math.min((float) maxX / width, (float) maxY / height));
            }
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Only the output Uri is returned in this stub; uCrop's result also carries the crop's
            // aspect ratio, size and offset.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
