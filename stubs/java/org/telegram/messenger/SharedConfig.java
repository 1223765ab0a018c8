/*
 * Host stand-in: the host app's shared settings that the feature cells read.
 */
package org.telegram.messenger;

public class SharedConfig {

    public static boolean useThreeLinesLayout;
}
