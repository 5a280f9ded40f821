package com.fenvolix.common.base;

import java.io.Serializable;

/**
 * 数据实体的基类.
 */
public class BaseBean implements Serializable {
}
