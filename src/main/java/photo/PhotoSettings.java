package photo;

/**
 * The photo settings of a photo mode.
 */
public class PhotoSettings {
}
