package photo;

/**
 * The parameters of a photo to take.
 */
public class PhotoParameter {
}
