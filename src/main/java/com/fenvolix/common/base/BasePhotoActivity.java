/*
 * Photo-picking screen. It asks for camera and storage permissions, then opens SelectPhotoDialog.
 * Each compressed image path from the parent class is split into a file name plus path for the
 * subclass.
 */
package com.fenvolix.common.base;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;

import java.io.File;

/**
 * 拍照/相册选图的页面：dialog 的结果由子类设置的 SelectCallbackListener 接收，
 * 压缩（dealWithZipImg，见 BasePhotoVideoActivity）后每张图交给 imagePath(文件名, 路径).
 */
public abstract class BasePhotoActivity extends BasePhotoVideoActivity {

    protected SelectPhotoDialog dialog;

    @Override
    protected void init() {
        super.init();
        // Built here because BaseActivity.onCreate sets context before init runs.
        dialog = new SelectPhotoDialog(context);
    }

    /**
     * 申请相机和存储权限，授予后 doDialogAction(DIALOG)
     */
    protected void openSelectDialog() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean, which is true only when all three permissions are
        // granted. On false, nothing is shown.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new BaseObserver<Boolean>(context) {
            @Override
            public void receiveResult(Boolean granted) {
                if (granted) {
                    doDialogAction(SelectPhotoDialog.OpenType.DIALOG);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtil.showShortToast("请打开相机权限");
            }
        });
    }

    /**
     * CAMERA 直接拍照，其他显示选择框
     */
    protected void doDialogAction(SelectPhotoDialog.OpenType type) {
        // Written as CAMERA.equals(type) so that a null type falls through to showing the dialog.
        if (SelectPhotoDialog.OpenType.CAMERA.equals(type)) {
            dialog.openCamera();
        } else {
            dialog.show();
        }
    }

    /**
     * 压缩后的一张图
     *
     * @param name 文件名
     * @param img  文件路径
     */
    public abstract void imagePath(String name, String img);

    @Override
    public void imagePath(String imgPath) {
        // Takes the last path segment as the name. For example, /a/b/c.jpg gives the name c.jpg
        // along with the full path.
        imagePath(new File(imgPath).getName(), imgPath);
    }
}
