package com.dorratec.common.util.gson;

/**
 * The same JSON helpers as {@link GsonUtil}, under the name some classes call them by.
 */
public class GsonUtils extends GsonUtil {
}
