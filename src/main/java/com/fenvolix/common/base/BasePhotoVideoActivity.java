/*
 * Compresses picked image paths, and asks for camera and storage permission before showing the
 * photo/video chooser. dealWithZipImg runs Luban over the paths and hands each resulting file to
 * the subclass's imagePath. Photo results from the chooser take the same route, while video
 * results are ignored here. maxSize and isShowVideo configure the chooser each time
 * showChooseTypeDialog builds it.
 */
package com.fenvolix.common.base;

import android.Manifest;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;
import com.fenvolix.common.widget.SelectPhotoVideoDialog;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BasePhotoVideoActivity extends BackActivity implements SelectPhotoDialog.SelectListener, SelectPhotoVideoDialog.SelectListener {

    protected int maxSize = 1;

    protected boolean isShowVideo = true;

    protected void dealWithZipImg(List<String> paths) {

        //设置压缩规则，这里是小于100kb的文件不压缩
        Luban.with(this).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Returns false for empty paths and GIFs, so Luban does not compress those.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).load(paths).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {                //这里你也可以设置Loading加载
            }

            @Override
            public void onSuccess(File file) {//返回的是一个File，你可以根据file.getAbsolutePath()获取路径
                // Called once per output file, so a list of several paths calls imagePath several
                // times.
                imagePath(file.getPath());
            }

            // A failed compression never reaches imagePath; the user is told with a toast.
            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast("图片处理失败");
            }
        }).launch();
    }

    public abstract void imagePath(String imgPath);

    @Override
    public void photo(List<String> paths) {
        dealWithZipImg(paths);
    }

    @Override
    public void video(List<String> videos) {

    }

    protected void showChooseTypeDialog() {


        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when all three permissions are granted; on false no dialog
        // is shown.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new BaseObserver<Boolean>(context) {
            @Override
            public void receiveResult(Boolean granted) {
                if (granted) {
                    SelectPhotoVideoDialog dialog = new SelectPhotoVideoDialog(BasePhotoVideoActivity.this.context,isShowVideo);
                    dialog.setMaxsize(maxSize);
                    dialog.setListener(BasePhotoVideoActivity.this);
                    dialog.show();
                }
            }

            // Any error from the permission request ends in a toast asking the user to enable the
            // camera permission.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtil.showShortToast("请打开相机权限");
            }
        });
    }

}
