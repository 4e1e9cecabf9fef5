package com.geetest.sdk.utils;

/**
 * Stand-in for the Geetest captcha SDK's choice of servers.
 */
public enum GT3ServiceNode {
    NODE_CHINA, NODE_CUSTOM
}
