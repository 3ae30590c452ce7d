// Stand-in for the Smaato SDK's flow error helper (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public final class Exceptions {
    private Exceptions() {
    }

    /** Rethrows the errors that no operator may swallow. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
