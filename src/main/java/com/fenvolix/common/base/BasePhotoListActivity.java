/*
 * Shows picked images in a three-column grid that ends in a placeholder tile with an empty path,
 * which starts picking. Choosing photo opens the select dialog. Camera or gallery results arrive
 * at the dialog callback, which passes them to dealWithZipImg while fewer than maxsize images are
 * stored. Each processed path is then delivered to imagePath, which stores it and adds a tile.
 */
package com.fenvolix.common.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenvolix.common.R;
import com.fenvolix.common.widget.SelectPhotoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePhotoListActivity extends BasePhotoActivity implements ImageAdapter.selectPickListener {

    protected RecyclerView imgRv;
    protected Map<String, String> imgs;
    protected ImageAdapter adapter;
    protected int maxsize = 9;
    private List<ImageBean> dataImg;

    @Override
    protected void init() {
        super.init();
        dialog.setCallbackListener(new SelectCallbackListener() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean fromCamera) {
                if (imgs.size() < maxsize) {
                    dealWithZipImg(paths);
                }
            }
        });

        imgRv = findViewById(R.id.rv);
        imgs = new HashMap<>();
        dataImg = new ArrayList<>();
        ImageBean bean = new ImageBean("");
        setAddImg(bean);
        dataImg.add(bean);
        adapter = new ImageAdapter(context,R.layout.item_imge);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        imgRv.setLayoutManager(layoutManager);
        imgRv.setAdapter(adapter);
        adapter.refreshData(dataImg);
        adapter.setListener(this);
    }

    /**
     * Hook to customise the placeholder bean before it is added to the grid; empty by default.
     */
    protected void setAddImg(ImageBean img) {

    }

    @Override
    public void photo() {
        openSelectDialog();
    }


    @Override
    protected void doDialogAction(SelectPhotoDialog.OpenType type) {
        if (SelectPhotoDialog.OpenType.CAMERA.equals(type)) {
            dialog.openCamera();
        } else {
            // Limits gallery picks to the remaining slots. For example, maxsize 9 with 3 images
            // stored allows 6.
            dialog.setCount(maxsize - imgs.size());
            dialog.show();
        }
    }

    @Override
    public void imagePath(String name, String img) {
        // Keys follow the stored count (img0, img1 and so on). Inserting at index 0 keeps the
        // placeholder tile last.
        imgs.put("img" + imgs.size(), img);
        dataImg.add(0, new ImageBean(img));
        adapter.notifyItemInserted(0);
    }
}
