// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import java.io.Serializable;

public class VastVideoConfiguration implements Serializable {
}
