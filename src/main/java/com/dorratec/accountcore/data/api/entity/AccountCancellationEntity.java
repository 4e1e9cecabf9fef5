package com.dorratec.accountcore.data.api.entity;

import com.dorratec.net.BaseEntity;

/**
 * Answer of the cancellation request: the key of the cancellation page.
 */
public class AccountCancellationEntity extends BaseEntity {
    public String uuid;
}
