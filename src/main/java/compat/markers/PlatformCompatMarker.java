/*
 * Declares an empty annotation that itself carries PlatformCompat with both flags left false.
 */
package compat.markers;

@PlatformCompat
public @interface PlatformCompatMarker {
}
