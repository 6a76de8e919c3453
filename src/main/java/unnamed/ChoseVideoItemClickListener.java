/*
 * Handles item taps in a video picker by writing straight into the ChoseVideoActivity's public
 * fields. In mode 0 a tap picks one video from the current list as the sole selection and enables
 * the confirm button; in any other mode a tap picks an album from the folder popup, swaps in that
 * album's videos and closes the popup. Both paths use id, not position, as the list index, then
 * call playPreview and refresh the loader adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tordafen.miao.activity.ChoseVideoActivity;
import com.tordafen.miao.model.SelectPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ChoseVideoItemClickListener implements AdapterView.OnItemClickListener {
   public final int mode;

   public final ChoseVideoActivity activity;

   public ChoseVideoItemClickListener(ChoseVideoActivity activity, int i) {
      this.mode = i;
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      switch(this.mode) {
      default:
         // A negative id ends the call with nothing changed.
         if((int)id > -1) {
            // The title is the text after the last slash, so /sdcard/DCIM/Camera shows Camera.
            this.activity.titleView.setText(((File)this.activity.albumNames.get((int)id)).getAbsolutePath().substring(((File)this.activity.albumNames.get((int)id)).getAbsolutePath().lastIndexOf("/") + 1));
            this.activity.videoItems = (List)this.activity.albums.get((int)id);
            // Reset so the preview starts at the new album's first video.
            this.activity.currentIndex = 0;
            this.activity.playPreview();
            this.activity.loader.notifyDataSetChanged();
            this.activity.folderPopup.dismiss();
            return;
         }
         break;
      case 0:
         this.activity.currentIndex = (int)id;
         this.activity.playPreview();
         this.activity.currentVideo = (SelectPhoto)this.activity.videoItems.get(this.activity.currentIndex);
         position = 0;

         // Clears every item's select flag, then marks only the tapped one, so at most one video
         // is selected and selectedVideos holds exactly that one path.
         while(true) {
            if(position >= this.activity.videoItems.size()) {
               this.activity.counter = 1;
               this.activity.currentVideo.select = true;
               this.activity.selectedVideos = new ArrayList();
               this.activity.selectedVideos.add(this.activity.currentVideo.path);
               this.activity.loader.notifyDataSetChanged();
               if(this.activity.counter > 0) {
                  this.activity.confirmButton.setOnClickListener(this.activity);
                  this.activity.confirmButton.setAlpha(1.0F);
               } else {
                  this.activity.confirmButton.setOnClickListener((View.OnClickListener)null);
                  this.activity.confirmButton.setAlpha(0.6F);
               }

               this.activity.loader.notifyDataSetChanged();
               return;
            }

            ((SelectPhoto)this.activity.videoItems.get(position)).select = false;
            ++position;
         }
      }

   }
}
