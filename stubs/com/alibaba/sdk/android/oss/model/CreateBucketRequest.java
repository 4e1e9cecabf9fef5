// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here): only the members the app calls.
package com.alibaba.sdk.android.oss.model;

public class CreateBucketRequest extends OSSRequest {
    public final String bucketName;
    private CannedAccessControlList bucketACL;
    private String locationConstraint;

    public CreateBucketRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setBucketACL(CannedAccessControlList bucketACL) {
        this.bucketACL = bucketACL;
    }

    public void setLocationConstraint(String locationConstraint) {
        this.locationConstraint = locationConstraint;
    }
}
