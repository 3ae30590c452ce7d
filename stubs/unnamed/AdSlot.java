// Stand-in for the ad slot type of the ad SDK whose bitmap callback (unnamed.BitmapListener) the
// first commit holds; that SDK is not served here. A slot names the ad place an image is for.
package unnamed;

public class AdSlot {
}
