/*
 * Bottom-sheet dialog that lets the user take a photo, pick photos or pick videos through
 * EasyPhotos, with the video row optional. The constructor inflates the layout, sets the video
 * row's visibility from isShowVideo, derives the file-provider authority and moves the window to
 * the bottom. A click first checks for cancel, then checks the remaining quota, then starts the
 * matching EasyPhotos request. That request's callback forwards the chosen paths to the listener's
 * photo or video method. The context must be a FragmentActivity, since it is cast both for display
 * metrics and for EasyPhotos.
 */
package com.fenvolix.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenvolix.common.R;
import com.fenvolix.common.util.EasyPhotosEngine;
import com.fenvolix.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoVideoDialog extends Dialog implements View.OnClickListener {



    /**
     * Adds video results to the photo callback, so a single implementor receives both kinds of
     * paths.
     */
    public interface SelectListener extends SelectPhotoDialog.SelectListener {
        void video(List<String> videos);
    }


    private SelectListener listener;
    private Context context;
    /**
     * Selection limit passed to every EasyPhotos request; a value of zero or less blocks all picks
     * in onClick.
     */
    private int maxsize = 1;
    private String authority;
    /**
     * Read by init during construction, which is why the two-argument constructor assigns it
     * before calling init.
     */
    private boolean isShowVideo = true;

    public SelectPhotoVideoDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        init();

    }

    /**
     * 是否显示视频选择
     *
     * @param isShowVideo
     */
    public SelectPhotoVideoDialog(Context context, boolean isShowVideo) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.isShowVideo = isShowVideo;
        init();

    }

    /**
     * Shows or hides the video row, as the constructor's flag does.
     */
    public void setShowVideo(boolean showVideo) {
        isShowVideo = showVideo;
        // Works after construction because init has already set the content view that holds
        // tv_video.
        findViewById(R.id.tv_video).setVisibility(isShowVideo ? View.VISIBLE : View.GONE);
    }

    public void setMaxsize(int maxsize) {
        this.maxsize = maxsize;
    }

    private void init() {
        setContentView(R.layout.select_pic_video_layout);
        // FileProvider authority made from the package name plus .provider, e.g. a.b.provider for
        // package a.b.
        this.authority = context.getApplicationContext().getPackageName() + ".provider";
        setViewLocation();
        View tv_take_photo = findViewById(R.id.tv_take_photo);
        View tv_galley = findViewById(R.id.tv_galley);
        View tv_video = findViewById(R.id.tv_video);
        tv_video.setVisibility(isShowVideo ? View.VISIBLE : View.GONE);
        View tv_cancle = findViewById(R.id.tv_cancle);

        tv_take_photo.setOnClickListener(this);
        tv_galley.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }





    /**
     * 设置dialog显示在屏幕下方
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int height = dm.heightPixels;

        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        p.x = 0; // 新位置X坐标
        // The y offset equals the display height in pixels, e.g. 2340 on a 1080x2340 screen.
        p.y = height; // 新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        onWindowAttributesChanged(p);
    }

    @Override
    public void onClick(View v) {
        // Cancel is tested before the quota check so the sheet can still be closed when maxsize is
        // 0.
        if (v.getId() == R.id.tv_cancle) {
            dismiss();
            return;
        }
        // With no quota left, e.g. maxsize 0, a message is shown and the method returns before
        // dismiss, so the sheet stays open.
        if (maxsize <= 0) {
            ToastUtil.showShortToast("不能再选了");
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.tv_take_photo) {

            takePhoto();
        } else if (viewId == R.id.tv_galley) {
            selectLocalPic();

        } else if (viewId == R.id.tv_video) {
            // Uses the same album setup as selectLocalPic, plus video mode and a video filter, so
            // only videos are offered and their paths go to listener.video.
            EasyPhotos.createAlbum((FragmentActivity) context, false, EasyPhotosEngine.getInstance())
                    .setFileProviderAuthority(authority)
                    .setPuzzleMenu(false)
                    .setVideo(true)
                    .setCount(maxsize)
                    .filter("video")
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal) {

                            // Reads the field when the result arrives; with no listener set the
                            // paths are dropped.
                            if (listener != null) {
                                listener.video(paths);
                            }
                        }
                    });

        }
        // Reached only after one of the three requests has started, so the sheet closes as the
        // picker opens.
        dismiss();
    }

    private void selectLocalPic() {
        // Lets the user pick up to maxsize images and forwards their paths to listener.photo.
        EasyPhotos.createAlbum((FragmentActivity) context, false, EasyPhotosEngine.getInstance())
                .setFileProviderAuthority(authority)
                .setPuzzleMenu(false)
                .setCount(maxsize)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal) {

                        if (listener != null) {
                            listener.photo(paths);
                        }
                    }
                });

    }

    private void takePhoto() {
        // Camera results also go to listener.photo, so the listener gets the same call for a shot
        // as for an album pick.
        EasyPhotos.createCamera((FragmentActivity) context)
                .setFileProviderAuthority(authority)
                .setCount(maxsize)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal) {
                        if (listener != null) {
                            listener.photo(paths);
                        }
                    }


                });

    }

    /**
     * Can be set at any time before results arrive, since the callbacks read the field only then.
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

}
