// Stand-in for ZLoading's Z_TYPE (Maven does not serve ZLoading): the loading animation kinds used.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
