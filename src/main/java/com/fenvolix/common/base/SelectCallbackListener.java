package com.fenvolix.common.base;

import com.huantansheng.easyphotos.callback.SelectCallback;

/**
 * 选图结果回调（交给 SelectPhotoDialog.setCallbackListener），子类实现 onResult.
 */
public abstract class SelectCallbackListener extends SelectCallback {
}
