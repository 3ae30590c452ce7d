// Stand-in for part of the tappx SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import java.io.Serializable;

public class AdVerification implements Serializable {
}
