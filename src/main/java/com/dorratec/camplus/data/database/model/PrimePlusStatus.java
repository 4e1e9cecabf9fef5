/*
 * Prime Plus status codes run from 1 to 4, so 0 matches none of them; IntDef with SOURCE retention
 * gives lint checks only and leaves nothing at runtime.
 */
package com.dorratec.camplus.data.database.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({PrimePlusStatus.ACTIVATED, PrimePlusStatus.OVERDUE, PrimePlusStatus.REMOVED, PrimePlusStatus.INVALID})
public @interface PrimePlusStatus {

    /**
     * 已激活
     */
    int ACTIVATED = 1;
    /**
     * 过期
     */
    int OVERDUE = 2;
    /**
     * 已解绑
     */
    int REMOVED = 3;
    /**
     * 无效
     */
    int INVALID = 4;
}
