/*
 * Empty class with no fields or methods.
 */
package faceverify.webank;

public class FaceVerifyPlaceholder {
}
