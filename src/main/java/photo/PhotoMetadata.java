package photo;

/**
 * What a photo mode writes into each photo taken.
 */
public class PhotoMetadata {
}
