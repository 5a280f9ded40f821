/*
 * Bottom-sheet dialog that offers a camera shot or a pick from the photo album through the
 * EasyPhotos library. Construction inflates the layout, derives the file-provider authority and
 * moves the window to the bottom. Each row click starts the matching EasyPhotos request with the
 * stored callback and then dismisses the sheet. The callback and the album count are read only
 * when a request starts, so set them before the user clicks. The context must be a
 * FragmentActivity, since it is cast both for the display size and for EasyPhotos.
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
import com.fenvolix.common.R;
import com.fenvolix.common.util.EasyPhotosEngine;

import java.util.List;

public class SelectPhotoDialog extends Dialog implements View.OnClickListener {



    public enum OpenType {
        CAMERA, DIALOG, GALLERY
    }

    private Context context;
    /**
     * Passed unchanged to EasyPhotos for both camera and album results, and stays null unless
     * setCallbackListener is called.
     */
    private SelectCallback callbackListener;

    /**
     * Album selection limit, default 1 for a single pick; the camera path does not use it.
     */
    private int count = 1;

    private String authority;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        init();
    }

    public void setCallbackListener(SelectCallback callbackListener) {
        this.callbackListener = callbackListener;
    }





    private void init() {
        setContentView(R.layout.select_pic_layout);
        // FileProvider authority made from the package name plus .provider, so for package a.b it
        // is a.b.provider.
        this.authority = context.getApplicationContext().getPackageName() + ".provider";
        setViewLocation();
        View tv_take_photo = findViewById(R.id.tv_take_photo);
        View tv_galley = findViewById(R.id.tv_galley);
        View tv_cancle = findViewById(R.id.tv_cancle);

        tv_take_photo.setOnClickListener(this);
        tv_galley.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    public void setCount(int count){
        this.count=count;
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
        // The y offset is the full display height in pixels, e.g. 2340 on a 1080x2340 screen, not
        // a fixed margin.
        p.y = height; // 新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        // Passes the edited attributes back to the window so the new width, height and offset take
        // effect.
        onWindowAttributesChanged(p);
    }

    public interface SelectListener {
        void photo(List<String> photos);
    }



    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_take_photo) {
            openCamera();

        } else if (viewId == R.id.tv_galley) {
            openGallery();

        } else if (viewId == R.id.tv_cancle) {

        }
        // Runs after every branch, so the cancel row, which starts nothing, only closes the sheet.
        dismiss();
    }

    /*打开相机*/
    public void openCamera() {
        EasyPhotos.createCamera((FragmentActivity) context)
                .setFileProviderAuthority(authority)
                .start(callbackListener);
    }

    /*打开相册*/
    public void openGallery() {
        EasyPhotos.createAlbum((FragmentActivity) context, false, EasyPhotosEngine.getInstance())
                .setFileProviderAuthority(authority)
                .setPuzzleMenu(false)
                .setCount(count)
                .start(callbackListener);
    }




}
